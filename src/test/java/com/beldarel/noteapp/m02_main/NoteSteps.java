package com.beldarel.noteapp.m02_main;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import storage.SpUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;

import app.prefs.AppPrefs;
import launch.AppHost;
import server.NoteServer;

/** Steps the note tests share: the app's start up to the 记事 tab, and the list it shows. */
public class NoteSteps {
    public final NoteServer server;
    public final AppHost host = new AppHost(false);

    /** Starts the server and the app from its launcher and agrees to the privacy terms. */
    public NoteSteps() throws Exception {
        freshProcess();
        server = AppHost.startServer();
        host.launch();
        click("同意");
        // the pager adds its tabs at the main screen's first layout, which may come a run after it starts
        for (int i = 0; i < 20 && !(host.front instanceof MainActivity && host.fragments.contains("NoteFragment")); i++) host.run(500);
    }

    /**
     * Each test is a new process of the app: Robolectric gives it a new Application and data
     * folder but keeps static fields from an earlier test in this JVM, so the app's singletons
     * (database, managers, event bus, session flags) are dropped here to be made anew.
     */
    static void freshProcess() throws Exception {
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
        ((java.util.Collection<?>) tags.get(null)).clear();
    }

    public NoteFragment notes() {
        for (Fragment f : ((MainActivity) host.front).getSupportFragmentManager().getFragments()) {
            if (f instanceof NoteFragment) return (NoteFragment) f;
        }
        throw new IllegalStateException("no note tab");
    }

    /** The list row that comes to show the given text, once it shows (or null). */
    public View awaitRow(String text) throws Exception {
        until(() -> row(text) != null);
        return row(text);
    }

    /** The shown list row whose texts include the given text. */
    public View row(String text) {
        RecyclerView list = notes().getView().findViewById(R.id.rclWorkOrders);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (host.find(v, text) != null) return v;
        }
        return null;
    }

    /** Taps the main "+" button once, or twice in quick succession. */
    public void tapPlus(int taps) throws Exception {
        View plus = host.front.findViewById(R.id.btnSmartFunction);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++) {
            plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, 5, 5, 0));
            plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        host.run(1000);
    }

    /** Logs in through the app's SMS login screen, opened from the list's login card. */
    public void login(String mobile) throws Exception {
        click("登录后记事自动同步到云端，立即登录");
        until(() -> host.front instanceof MobileLoginActivity);
        Activity a = host.front;
        ((EditText) a.findViewById(R.id.tvMobile)).setText(mobile);
        a.findViewById(R.id.btnSendSmsCode).performClick();
        until(() -> server.getStore().verifyCode(mobile, 1) != null);
        ((EditText) a.findViewById(R.id.tvSmsCode)).setText(server.getStore().verifyCode(mobile, 1));
        ((CheckBox) a.findViewById(R.id.chkAgreement)).setChecked(true);
        a.findViewById(R.id.btnLogin).performClick();
        until(() -> host.front instanceof MainActivity);
    }

    /** What a test needing a member does itself: sets the stored user's VIP expiry. */
    public static void setVipExpiry(long expiry) {
        UserInfo user = AppPrefs.getUserInfo();
        user.setVipExpirationTime(expiry);
        AppPrefs.setUserInfo(user);
    }

    /** Clicks the shown text, or the nearest parent of it that handles clicks (a list row). */
    public void click(String text) throws Exception {
        until(() -> shown(text) != null);
        View v = shown(text);
        if (v == null) throw new IllegalStateException("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.run(1000);
    }

    public View shown(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = host.find(wm.getRootView(name), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Runs the app until the condition holds, for at most about ten seconds of its clock. */
    public boolean until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) host.run(200);
        return condition.getAsBoolean();
    }

    /** Closes the app's activities (their timers stop with them) and the server. */
    public void stop() {
        for (ActivityController<? extends Activity> c : host.controllers) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        server.stop();
    }
}
