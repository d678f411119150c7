package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import api.CloudApi;
import callback.ApiCallback;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m02_main.widget.MainMyTabTitleView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import server.NoteServer;
import storage.SpUtils;

/**
 * The host's part of a start under Robolectric: starts the note server stand-in and points the
 * app at it, starts the manifest's launcher activity, runs the main looper, follows the
 * activities the app starts and finishes, and prints what comes to the front and the texts shown.
 * The tests' steps extend it: the start up to the 记事 tab, the SMS login, taps by text, waits.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    public Activity front;
    public String shown = "";
    public String fragments = "";
    public final Set<Activity> stopped = new HashSet<>();
    public final boolean print;
    public NoteServer server;

    /**
     * The device's time zone is one where it is now about midday, so no test meets a day's end,
     * nor the calendar's day that the app starts at 02:47.
     */
    public AppHost(boolean print) {
        this.print = print;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    public AppHost() {
        this(false);
    }

    /**
     * Each test is a new process of the app: Robolectric gives it a new Application and data
     * folder but keeps static fields from an earlier test in this JVM, so the app's singletons
     * (database, managers, event bus, session flags) are dropped here to be made anew.
     */
    public static void freshProcess() throws Exception {
        String[][] statics = {{"dao.DaoManager", "instance"}, {"com.beldarel.noteapp.m05_editor.RecordManager", "instance"},
                {"app.upload.task.CloudUploader", "instance"}, {"app.notice.NoticeManager", "instance"},
                {"app.schedule.ScheduleManager", "mInstance"}, {"app.login.ScheduleNotifier", "instance"},
                {"app.lifecycle.ActivityTracker", "instance"}, {"app.account.AccountStatus", "cacheValues"},
                {"app.account.AccountStatus", "noteSyncListeners"}, {"app.account.AccountStatus", "scheduleSyncListeners"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        for (String[] s : statics) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field tags = SpUtils.class.getDeclaredField("sessionTags");
        tags.setAccessible(true);
        ((Collection<?>) tags.get(null)).clear();
    }

    /** Starts the server (unless started) and the app from its launcher, agrees to the privacy terms, waits for the 记事 tab. */
    public void open() throws Exception {
        freshProcess();
        if (server == null) server = startServer();
        launch();
        tap("同意");
        // the pager adds its tabs at the main screen's first layout, which may come a run after it starts
        until(() -> front instanceof MainActivity && fragments.contains("NoteFragment"));
    }

    /** Starts the server on a free port and sets the app's ApiBaseUrl to it. */
    public static NoteServer startServer() throws Exception {
        NoteServer server = new NoteServer(NoteServer.DEFAULT_NATIVE_KEY);
        server.start(0);
        AppPrefs.setApiBaseUrl(server.baseUrl());
        return server;
    }

    public void launch() throws Exception {
        // Frames wait for the clock like the app's other posts; else endless animations run it on.
        ShadowChoreographer.setPaused(true);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        run(1000);
    }

    /** Runs the app for about ms of its clock, giving its background threads real time too. */
    public void run(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) start(next);
            for (ActivityController<? extends Activity> c : controllers) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            }
            Activity top = null;
            for (ActivityController<? extends Activity> c : controllers) {
                if (!c.get().isFinishing()) top = c.get();
            }
            if (top != front) {
                front = top;
                for (ActivityController<? extends Activity> c : controllers) if (c.get() == top && stopped.remove(top)) c.restart().resume();
                say("front: " + (top == null ? "(none: the app has no activity left)" : top.getClass().getSimpleName()));
            }
            String texts = String.join(" | ", texts());
            if (!texts.equals(shown)) {
                shown = texts;
                say("  texts: " + texts);
            }
            List<String> views = new ArrayList<>();
            if (top instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) if (f.getView() != null) views.add(f.getClass().getSimpleName());
            }
            if (!views.isEmpty() && !views.toString().equals(fragments)) say("  fragments: " + views);
            fragments = views.toString();
        }
    }

    @SuppressWarnings("unchecked")
    public void start(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            say("(intent for another app: " + intent.getAction() + ")");
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = null;
        for (ActivityController<? extends Activity> c : controllers) if (c.get() == front && !front.isFinishing()) previous = c;
        if (previous != null) previous.pause();
        controllers.add(Robolectric.buildActivity(cls, intent).setup());
        if (previous != null) stopped.add(previous.stop().get());
    }

    /** The texts of the TextViews on screen in the front activity's windows, popups and dialogs included. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : views(v -> v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect()))) out.add(((TextView) v).getText().toString());
        return out;
    }

    public List<View> windows() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (front != null && ((WindowManager.LayoutParams) root.getLayoutParams()).token == front.getActivityToken()) out.add(root);
        }
        return out;
    }

    /** Runs the app until the condition holds, for at most about ten seconds of its clock. */
    public boolean until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) run(100);
        return done.getAsBoolean();
    }

    /**
     * Taps the last shown view with the text (popups come last; text fields left out), once it
     * shows, where it listens: it or its nearest parent with a click listener.
     */
    public void tap(String text) throws Exception {
        say("tap: " + text);
        Predicate<View> label = v -> v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText());
        until(() -> !views(label).isEmpty());
        run(300); // a list row clicked before the list's next layout has no position yet
        List<View> found = views(label);
        if (found.isEmpty()) throw new IllegalStateException("nothing shows " + text);
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        run(1000);
    }

    public void click(int id) throws Exception {
        front.findViewById(id).performClick();
        run(1000);
    }

    /**
     * The shown views that match in the front activity's windows (popups come last), on screen or
     * not: under Robolectric a ViewPager's smooth scroll never runs, so a page may stay beside the screen.
     */
    public List<View> views(Predicate<View> match) {
        List<View> out = new ArrayList<>();
        for (View root : windows()) walk(root, v -> {
            if (match.test(v)) out.add(v);
        });
        return out;
    }

    public List<View> views(String text) {
        return views(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The last shown view with the text, or null. */
    public View shown(String text) {
        List<View> found = views(text);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The last shown view of the class, e.g. a popup over the activity, or null. */
    public <V extends View> V shown(Class<V> cls) {
        List<View> found = views(cls::isInstance);
        return found.isEmpty() ? null : cls.cast(found.get(found.size() - 1));
    }

    public boolean shows(String text) {
        return shown(text) != null;
    }

    /** Runs the app until the text shows, for at most ten seconds of its clock. */
    public boolean await(String text) throws Exception {
        return until(() -> shows(text));
    }

    private static void walk(View v, Consumer<View> visit) {
        if (!v.isShown()) return;
        visit.accept(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), visit);
    }

    /** The fragment of the class in the app's open activities. */
    public <F extends Fragment> F fragment(Class<F> cls) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() instanceof FragmentActivity && !c.get().isFinishing()) {
                for (Fragment f : ((FragmentActivity) c.get()).getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
            }
        }
        throw new IllegalStateException("no " + cls.getSimpleName());
    }

    /** Taps the main screen's first tab title (an icon only), the 我的 tab. */
    public void openMyTab() throws Exception {
        views(v -> v instanceof MainMyTabTitleView).get(0).performClick();
        run(1000);
        // The pager scrolls in draw, which Robolectric leaves out: finish its scroll.
        front.findViewById(R.id.view_pager).computeScroll();
    }

    /** Taps the main "+" button once, or twice in quick succession. */
    public void tapPlus(int taps) throws Exception {
        View plus = front.findViewById(R.id.btnSmartFunction);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++) {
            plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, 5, 5, 0));
            plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        run(1000);
    }

    /** Fills the SMS login screen in front: asks for a code, types the one the server sent, ticks the agreement. */
    public void fillLogin(String mobile) throws Exception {
        Activity a = front;
        ((EditText) a.findViewById(R.id.tvMobile)).setText(mobile);
        a.findViewById(R.id.btnSendSmsCode).performClick();
        until(() -> server.getStore().verifyCode(mobile, 1) != null);
        ((EditText) a.findViewById(R.id.tvSmsCode)).setText(server.getStore().verifyCode(mobile, 1));
        ((CheckBox) a.findViewById(R.id.chkAgreement)).setChecked(true);
    }

    /** Logs in through the SMS login screen in front, and waits until it has gone. */
    public void smsLogin(String mobile) throws Exception {
        Activity a = front;
        fillLogin(mobile);
        click(R.id.btnLogin);
        until(() -> front != a);
    }

    /** Logs the mobile in on the server through the app's API (the code the server sent); gives the user. */
    public UserInfo apiLogin(String mobile) throws Exception {
        await(cb -> CloudApi.sendVerifyCode(1, 1, mobile, cb));
        return await(cb -> CloudApi.login(1, mobile, server.getStore().verifyCode(mobile, 1), null, null, cb)).getDataObject(UserInfo.class);
    }

    /** Runs an API call of the app and waits for its answer. */
    public CommonResponseInfo await(Consumer<ApiCallback> call) throws Exception {
        CommonResponseInfo[] result = new CommonResponseInfo[1];
        Throwable[] failure = new Throwable[1];
        call.accept(new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                result[0] = responseInfo;
            }

            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                failure[0] = throwable;
            }
        });
        until(() -> result[0] != null || failure[0] != null);
        if (result[0] == null) throw new AssertionError("no answer", failure[0]);
        return result[0];
    }

    /** What a test needing a member does itself: sets the stored user's VIP expiry. */
    public static void setVipExpiry(long expiry) {
        UserInfo user = AppPrefs.getUserInfo();
        user.setVipExpirationTime(expiry);
        AppPrefs.setUserInfo(user);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The system rebuilds the front activity, as after a rotation; its fragments come back from saved state. */
    public void recreate() throws Exception {
        Bundle state = new Bundle();
        for (int i = 0; i < controllers.size(); i++) {
            if (controllers.get(i).get() != front) continue;
            controllers.get(i).pause().stop().saveInstanceState(state).destroy();
            controllers.set(i, Robolectric.buildActivity(front.getClass(), front.getIntent()).setup(state));
        }
        run(500);
    }

    /** Closes the app's activities (their timers stop with them) and the server. */
    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        if (server != null) server.stop();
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

    public void say(String line) {
        if (print) System.out.println(line);
    }
}
