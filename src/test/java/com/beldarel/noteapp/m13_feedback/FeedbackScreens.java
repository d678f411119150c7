package com.beldarel.noteapp.m13_feedback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import api.CloudApi;
import app.prefs.AppPrefs;
import callback.ApiCallback;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.m02_main.MainActivity;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import launch.AppHost;
import server.NoteServer;

/** The app from its launcher against the note server stand-in, and the steps the feedback tests share. */
final class FeedbackScreens {
    final NoteServer server;
    final AppHost host = new AppHost(false);

    /** Starts the server and the app, agrees to the privacy terms and waits for the main screen. */
    FeedbackScreens() throws Exception {
        server = AppHost.startServer();
        host.launch();
        host.click("同意");
        // the pager adds its tabs at the main screen's first layout, which may come a run after it starts
        until(() -> host.front instanceof MainActivity && host.fragments.contains("NoteFragment"));
    }

    /** Logs a user in with the SMS code the server sent and stores it as the login screen does. */
    UserInfo login(String mobile) throws Exception {
        await(cb -> CloudApi.sendVerifyCode(1, 1, mobile, cb));
        String code = server.getStore().verifyCode(mobile, 1);
        UserInfo user = await(cb -> CloudApi.login(1, mobile, code, null, null, cb)).getDataObject(UserInfo.class);
        AppPrefs.setUserInfo(user);
        return user;
    }

    /** 我的 > 意见反馈. */
    FeedbackActivity openFeedback() throws Exception {
        tap("意见反馈");
        return (FeedbackActivity) host.front;
    }

    /** Runs the app until the condition holds (about ten seconds at most). */
    void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) host.run(100);
    }

    /** Clicks the last shown view with the text (popups come last), or its parent that takes clicks. */
    void tap(String text) throws Exception {
        View v = find(text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.run(500);
    }

    /** The last shown view, in any window, whose text is text; null if none. */
    static View find(String text) {
        View[] found = new View[1];
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            walk(WindowManagerGlobal.getInstance().getRootView(name), v -> {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = v;
            });
        }
        return found[0];
    }

    /** The last shown view of the class in any window, e.g. a popup over the activity. */
    static <V extends View> V shown(Class<V> cls) {
        Object[] found = new Object[1];
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            walk(WindowManagerGlobal.getInstance().getRootView(name), v -> {
                if (cls.isInstance(v)) found[0] = v;
            });
        }
        return cls.cast(found[0]);
    }

    private static void walk(View v, Consumer<View> visit) {
        if (!v.isShown()) return;
        visit.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), visit);
        }
    }

    /** Runs an API call of the app and waits for its answer. */
    CommonResponseInfo await(Consumer<ApiCallback> call) throws Exception {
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
        assertNull(failure[0]);
        assertNotNull(result[0]);
        return result[0];
    }

    void stop() {
        server.stop();
    }
}
