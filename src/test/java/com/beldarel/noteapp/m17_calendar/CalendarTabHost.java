/*
 * The constructor resets process state, start follows the splash screen to MainActivity and picks
 * the calendar tab, and the other methods open screens, hand back results and find views.
 * Activities the app asks for are built by started or start from Robolectric's recorded next
 * intent and kept in controllers. run destroys those that have finished, so a test must run after
 * an action that closes a screen. find, click and byId search every window root newest first, so
 * dialogs and popups win over the activity below them.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m00_launch.SplashActivity;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m05_editor.DeviceCalendar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.account.AccountStatus;
import app.prefs.AppPrefs;
import launch.AppHost;

/**
 * Test host: starts the note server stand-in, the app from its launcher (privacy 同意), follows it
 * to MainActivity and opens the 日历 tab. The note tab's tips count as seen: their bounce repeats
 * for ever and the main looper would never get idle. It starts the activities the app asks for
 * itself (started), and its run leaves them to it.
 */
public class CalendarTabHost extends AppHost {
    /**
     * Set once start has reached the main screen; openAdd takes null to mean the app is not
     * started yet.
     */
    public MainActivity main;

    public CalendarTabHost() {
        try {
            // The tests create the host in a field initializer, where a checked exception cannot
            // be thrown, so it is rethrown unchecked.
            freshProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public CalendarFragment start() throws Exception {
        AppPrefs.setTipsPositiveHideCount("Note", 3);
        server = startServer();
        controllers.add(Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup());
        click("同意");
        // Up to 200 rounds of 100 ms looper time and 20 ms real sleep, about 4 s of real time,
        // until the splash asks for MainActivity; other intents met on the way are dropped.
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
        run(100);
        return fragment(CalendarFragment.class);
    }

    /** The calendar list row that shows that text. */
    public View rowOf(String text) {
        // Walks up from the text until a parent contains tvDataSyncNo, which every list row has; a
        // text outside a row, or one not found, ends in an exception.
        View row = find(text);
        while (row.findViewById(R.id.tvDataSyncNo) == null) row = (View) row.getParent();
        return row;
    }

    /** The device gets a calendar (the tests' DeviceCalendar) and the app calendar permission. */
    public void grantCalendar() {
        // Registers DeviceCalendar under CalendarContract's authority, so calendar queries made
        // through the content resolver reach it.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** Opens AddScheduleActivity with the calendar tab's "+" (starting the app first if needed). */
    public AddScheduleActivity openAdd() throws Exception {
        if (main == null) start();
        main.calendarSmartButton.performClick();
        run(100);
        return started(AddScheduleActivity.class);
    }

    /** Hands the result of the finished screen done back to caller, which started it for a result. */
    public void returnResult(Activity caller, Activity done) throws Exception {
        ShadowActivity.IntentForResult request;
        // Skips recorded start-for-result requests until one targets done's class; when none is
        // left the shadow returns null and the loop throws.
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (request.intent.getComponent() == null || !request.intent.getComponent().getClassName().equals(done.getClass().getName()));
        // Passes on the result code and intent that done set before it finished.
        shadowOf(caller).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        run(100);
    }

    /** Logs in through the app's SMS login screen, with the code the server sent. */
    public void login(String mobile) throws Exception {
        ActivityController<MobileLoginActivity> c = Robolectric.buildActivity(MobileLoginActivity.class).setup();
        controllers.add(c);
        // The login screen is built directly rather than from an app intent and made front before
        // fillLogin.
        front = c.get();
        fillLogin(mobile);
        front.findViewById(R.id.btnLogin).performClick();
        until(AccountStatus::isLoggedIn);
        // The extra run lets the screens react to the new login after until has seen it.
        run(500);
    }

    /** Runs the main looper's due work and gives background threads ms of real time. */
    @Override
    public void run(long ms) throws Exception {
        // Steps of 50 ms looper time and 50 ms sleep run ms/50 + 1 times, so run(100) makes three
        // steps. Finished activities are driven through pause, stop and destroy inside each step,
        // so their lifecycle callbacks run.
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            for (ActivityController<? extends Activity> c : controllers) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            }
        }
        // A last idle runs whatever those destroys posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for, if it is of that class; run() destroys it once finished. */
    public <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Only the next recorded intent is taken; if the app started something else first, this
        // throws rather than looking further.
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
        run(100);
    }

    /**
     * Static so tests can look up text without a host. Roots are searched from the last registered
     * down, so a dialog's text is found before the same text in the activity under it; returns
     * null when nothing matches.
     */
    public static View find(String text) {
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
            // isShown skips a view that is hidden itself or under a hidden parent, so such a copy
            // in a top window does not mask a shown one lower.
            if (found != null && found.isShown()) return found;
        }
        return null;
    }
}
