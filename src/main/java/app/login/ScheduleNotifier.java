/*
 * A singleton that sends each event as a key and a value through PostbackApi.uploadEvent: the
 * counter events send "1", and a purchase sends its real cost. Every call goes through report,
 * which silently drops the event until init has supplied an application and a guest token is
 * stored.
 */
package app.login;

import android.app.Application;

import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.common.user.UserInfo;

import api.PostbackApi;
import app.prefs.AppPrefs;

/**
 * Reports marketing events (first login, note update, schedule changes, purchase) to the
 * postback endpoint. Nothing is sent before a guest token exists.
 */
public class ScheduleNotifier {
    public static final String EVENT_FIRST_LOGIN = "firstLogin";
    public static final String EVENT_UPDATE = "noteUpdate";
    public static final String EVENT_SCHEDULE_CHANGED = "scheduleChanged";
    public static final String EVENT_SCHEDULE_ADDED = "scheduleAdded";
    public static final String EVENT_PURCHASE = "purchase";

    private static ScheduleNotifier instance;
    private Application application;

    public static synchronized ScheduleNotifier getInstance() {
        if (instance == null) {
            instance = new ScheduleNotifier();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void onFirstLogin() {
        report(EVENT_FIRST_LOGIN, "1");
    }

    public void notifyUpdate() {
        report(EVENT_UPDATE, "1");
    }

    public void notifyScheduleChanged() {
        report(EVENT_SCHEDULE_CHANGED, "1");
    }

    public void notifyScheduleAdded() {
        report(EVENT_SCHEDULE_ADDED, "1");
    }

    public void notifyPurchase(String realCost) {
        report(EVENT_PURCHASE, realCost);
    }

    private void report(String key, String value) {
        if (application == null) {
            return;
        }
        GuestInfo guestInfo = AppPrefs.getGuestInfo();
        if (guestInfo == null) {
            return;
        }
        UserInfo userInfo = AppPrefs.getUserInfo();
        // The user token is added only for a logged-in user; otherwise the event is reported as
        // the guest alone, with a null user token.
        String userToken = userInfo != null && userInfo.isLogin() ? userInfo.getToken() : null;
        // No callback is passed, so a failed upload is neither retried nor reported here.
        PostbackApi.uploadEvent(guestInfo.getGuestToken(), userToken, key, value, null);
    }
}
