package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.NoteServer;

/**
 * The host's part of a start under Robolectric: starts the note server stand-in and points the
 * app at it, starts the manifest's launcher activity, runs the main looper, follows the
 * activities the app starts and finishes, and prints what comes to the front and the texts shown.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    public Activity front;
    public String shown = "";
    public String fragments = "";
    public final Set<Activity> stopped = new HashSet<>();
    public final boolean print;

    public AppHost(boolean print) {
        this.print = print;
        // Frames wait for the clock like the app's other posts; else endless animations run it on.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the server on a free port and sets the app's ApiBaseUrl to it. */
    public static NoteServer startServer() throws Exception {
        NoteServer server = new NoteServer(NoteServer.DEFAULT_NATIVE_KEY);
        server.start(0);
        AppPrefs.setApiBaseUrl(server.baseUrl());
        return server;
    }

    public void launch() throws Exception {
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
        for (View root : windows()) collect(root, out);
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

    public void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks the shown view whose text is the given text. */
    public void click(String text) throws Exception {
        say("click: " + text);
        for (View root : windows()) {
            View v = find(root, text);
            if (v != null) {
                v.performClick();
                run(1000);
                return;
            }
        }
        throw new IllegalStateException("nothing shows " + text);
    }

    public View find(View v, String text) {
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
