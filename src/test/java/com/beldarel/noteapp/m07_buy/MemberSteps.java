package com.beldarel.noteapp.m07_buy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.m02_main.widget.MainMyTabTitleView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.prefs.AppPrefs;
import launch.AppHost;
import server.NoteServer;

/** Steps the membership tests share: the app's start, its SMS login screen, a member's expiry. */
public class MemberSteps {
    public final NoteServer server;
    public final AppHost host = new AppHost(false);

    /** Starts the server and the app from its launcher, agrees to the privacy terms, opens the 我的 tab. */
    public MemberSteps() throws Exception {
        server = AppHost.startServer();
        host.launch();
        host.click("同意");
        // 我的 is the main screen's first tab; its title shows an icon only
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < 200 && tabs.isEmpty(); i++) {
            host.run(100);
            for (View root : host.windows()) collect(root, v -> v instanceof MainMyTabTitleView, tabs);
        }
        tabs.get(0).performClick();
        host.run(1000);
    }

    /** Goes through the app's SMS login screen, which must be in front. */
    public void login(String mobile) throws Exception {
        Activity a = host.front;
        ((EditText) a.findViewById(R.id.tvMobile)).setText(mobile);
        click(R.id.btnSendSmsCode);
        ((EditText) a.findViewById(R.id.tvSmsCode)).setText(server.getStore().verifyCode(mobile, 1));
        ((CheckBox) a.findViewById(R.id.chkAgreement)).setChecked(true);
        click(R.id.btnLogin);
        for (int i = 0; i < 50 && host.front == a; i++) host.run(100);
    }

    /** What a test needing a member does itself: sets the stored user's VIP expiry. */
    public static void setVipExpiry(long expiry) {
        UserInfo user = AppPrefs.getUserInfo();
        user.setVipExpirationTime(expiry);
        AppPrefs.setUserInfo(user);
    }

    /** Clicks the last shown view with the text (popups come last), or its parent that takes clicks. */
    public void tap(String text) throws Exception {
        await(text);
        View v = find(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.run(1000);
    }

    /** The last shown view with the text in the front activity's windows (popups come last). */
    public View find(String text) {
        List<View> found = findAll(text);
        return found.get(found.size() - 1);
    }

    /**
     * Shown views, on screen or not: under Robolectric a ViewPager's smooth scroll never runs (no
     * drawing), so a tab's page stays beside the screen after its tab is clicked.
     */
    public List<View> findAll(String text) {
        List<View> found = new ArrayList<>();
        for (View root : host.windows()) {
            collect(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        }
        return found;
    }

    private static void collect(View v, Predicate<View> match, List<View> out) {
        if (!v.isShown()) return;
        if (match.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, out);
        }
    }

    public void click(int id) throws Exception {
        host.front.findViewById(id).performClick();
        host.run(1000);
    }

    /** Whether a view of the class shows in the front activity's windows (popups are views there). */
    public boolean showsView(Class<? extends View> type) {
        List<View> found = new ArrayList<>();
        for (View root : host.windows()) collect(root, type::isInstance, found);
        return !found.isEmpty();
    }

    public boolean shows(String text) {
        return !findAll(text).isEmpty();
    }

    /** Runs the app until a toast with the text has shown, for at most ten seconds of its clock. */
    public boolean awaitToast(String text) throws Exception {
        for (int i = 0; i < 100 && !ShadowToast.showedToast(text); i++) host.run(100);
        return ShadowToast.showedToast(text);
    }

    /** Runs the app until the text shows, for at most ten seconds of its clock. */
    public boolean await(String text) throws Exception {
        for (int i = 0; i < 100 && !shows(text); i++) host.run(100);
        return shows(text);
    }

    public void stop() {
        server.stop();
    }
}
