package com.beldarel.noteapp.m17_calendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.m00_launch.SplashActivity;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m05_editor.DeviceCalendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountStatus;
import app.prefs.AppPrefs;
import app.schedule.ScheduleManager;
import dao.DaoManager;
import server.NoteServer;

/**
 * Test host: starts the note server stand-in, the app from its launcher (privacy 同意), follows it
 * to MainActivity and opens the 日历 tab. The note tab's tips count as seen: their bounce repeats
 * for ever and the main looper would never get idle.
 */
public class CalendarTabHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public NoteServer server;
    public MainActivity main;
    public final List<ActivityController<?>> controllers = new ArrayList<>();

    public CalendarTabHost() {
        // one JVM runs every test of the run: the app's singletons would keep an earlier test's
        // database and listeners
        try {
            Field dao = DaoManager.class.getDeclaredField("instance");
            dao.setAccessible(true);
            dao.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ScheduleManager.mInstance = null;
    }

    public CalendarFragment start() throws Exception {
        AppPrefs.setTipsPositiveHideCount("Note", 3);
        server = new NoteServer(NoteServer.DEFAULT_NATIVE_KEY);
        server.start(0);
        AppPrefs.setApiBaseUrl(server.baseUrl());
        controllers.add(Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup());
        click("同意");
        for (int i = 0; i < 200 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
                controllers.add(c);
                main = c.get();
            }
        }
        if (main == null) throw new IllegalStateException("MainActivity not started");
        // the 日历 tab: third title of the main screen's tab strip (icons only)
        ViewGroup nav = (ViewGroup) ((ViewGroup) main.findViewById(R.id.magic_indicator)).getChildAt(0);
        ((ViewGroup) nav.getChildAt(nav.getChildCount() - 1)).getChildAt(2).performClick();
        idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) return (CalendarFragment) f;
        }
        throw new IllegalStateException("no calendar tab");
    }

    /** The calendar list row that shows that text. */
    public View rowOf(String text) {
        View row = find(text);
        while (row.findViewById(R.id.tvDataSyncNo) == null) row = (View) row.getParent();
        return row;
    }

    /** The stored user's membership runs 30 more days. */
    public void becomeVip() {
        UserInfo user = AppPrefs.getUserInfo();
        user.setVipExpirationTime(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        AppPrefs.setUserInfo(user);
    }

    /** The device gets a calendar (the tests' DeviceCalendar) and the app calendar permission. */
    public void grantCalendar() {
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** Opens AddScheduleActivity with the calendar tab's "+" (starting the app first if needed). */
    public AddScheduleActivity openAdd() throws Exception {
        if (main == null) start();
        main.calendarSmartButton.performClick();
        idle(100);
        return started(AddScheduleActivity.class);
    }

    /** Hands the result of the finished screen done back to caller, which started it for a result. */
    public void returnResult(Activity caller, Activity done) throws Exception {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (request.intent.getComponent() == null || !request.intent.getComponent().getClassName().equals(done.getClass().getName()));
        shadowOf(caller).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle(100);
    }

    /** Logs in through the app's SMS login screen, with the code the server sent. */
    public void login(String mobile) throws Exception {
        ActivityController<MobileLoginActivity> c = Robolectric.buildActivity(MobileLoginActivity.class).setup();
        controllers.add(c);
        MobileLoginActivity login = c.get();
        ((EditText) login.findViewById(R.id.tvMobile)).setText(mobile);
        login.findViewById(R.id.btnSendSmsCode).performClick();
        for (int i = 0; i < 100 && !"短信已发送".equals(ShadowToast.getTextOfLatestToast()); i++) idle(50);
        ((EditText) login.findViewById(R.id.tvSmsCode)).setText(server.getStore().verifyCode(mobile, 1));
        ((CheckBox) login.findViewById(R.id.chkAgreement)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        for (int i = 0; i < 100 && !AccountStatus.isLoggedIn(); i++) idle(50);
        idle(500);
    }

    public void stop() {
        for (ActivityController<?> c : controllers) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        if (server != null) server.stop();
    }

    /** Runs the main looper's due work and gives background threads ms of real time. */
    public void idle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            for (ActivityController<?> c : controllers) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for, if it is of that class; idle() destroys it once finished. */
    public <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("not started: " + cls.getSimpleName() + ", got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Clicks the shown view whose text is that text, in any window (popups, dialogs). */
    public void click(String text) throws Exception {
        View v = find(text);
        if (v == null) throw new IllegalStateException("nothing shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(100);
    }

    public View find(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = find(wm.getRootView(names[i]), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view with that id in the top-most window that has one. */
    public View byId(int id) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = wm.getRootView(names[i]).findViewById(id);
            if (found != null && found.isShown()) return found;
        }
        return null;
    }

    public static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
