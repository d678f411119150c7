package com.beldarel.noteapp.m01_login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.databinding.FragmentMyBinding;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m02_main.widget.MainMyTabTitleView;
import com.beldarel.noteapp.m03_my.MyFragment;

import com.google.gson.JsonObject;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.CloudApi;
import callback.ApiCallback;
import launch.AppHost;
import server.NoteServer;

/** Steps the account tests share: the app's start, its SMS login screen, the 我的 tab. */
public class AccountSteps {
    public final NoteServer server;
    public final AppHost host = new AppHost(false);

    /** Starts the server and the app from its launcher, and agrees to the privacy terms. */
    public AccountSteps() throws Exception {
        this(new JsonObject[0]);
    }

    /** The same start, with the given notices published on the server first. */
    public AccountSteps(JsonObject... notices) throws Exception {
        server = AppHost.startServer();
        for (JsonObject notice : notices) {
            server.getStore().addNotice(notice);
        }
        host.launch();
        host.click("同意");
        for (int i = 0; i < 20 && !(host.front instanceof MainActivity && host.fragments.contains("NoteFragment")); i++) {
            host.run(500);
        }
    }

    /** Fills the SMS login screen in front: asks for a code, types the one the server sent, ticks the agreement. */
    public void fillLogin(String mobile) throws Exception {
        Activity a = host.front;
        ((EditText) a.findViewById(R.id.tvMobile)).setText(mobile);
        click(R.id.btnSendSmsCode);
        ((EditText) a.findViewById(R.id.tvSmsCode)).setText(server.getStore().verifyCode(mobile, 1));
        ((CheckBox) a.findViewById(R.id.chkAgreement)).setChecked(true);
    }

    /** Signs the mobile up on the server through the app's API, so its next login is a returning one; gives the token. */
    public String register(String mobile) throws Exception {
        CommonResponseInfo[] reply = new CommonResponseInfo[1];
        ApiCallback keep = new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo info) {
                reply[0] = info;
            }

            @Override
            public void onFailure(Throwable t, CommonResponseInfo info) {
            }
        };
        CloudApi.sendVerifyCode(1, 1, mobile, keep);
        host.run(1000);
        CloudApi.login(1, mobile, server.getStore().verifyCode(mobile, 1), null, null, keep);
        host.run(1000);
        return reply[0].<UserInfo>getDataObject(UserInfo.class).getToken();
    }

    /** Logs in from the 我的 tab through the SMS screen the one-key login falls back to. */
    public void login(String mobile) throws Exception {
        openMyTab();
        host.click("登录");
        fillLogin(mobile);
        click(R.id.btnLogin);
        host.run(1500);
    }

    /**
     * Taps the shown text where its row listens: the text's nearest ancestor with a click
     * listener. Where several show it, the last drawn (a popup over the screen) is tapped.
     */
    public void tap(String text) throws Exception {
        View v = null;
        for (View root : host.windows()) {
            View found = last(root, text);
            v = found != null ? found : v;
        }
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new IllegalStateException("nothing shows " + text);
        }
        v.performClick();
        host.run(1000);
    }

    private static View last(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View inner = last(((ViewGroup) v).getChildAt(i), text);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** Taps the main screen's first tab title, the 我的 tab. */
    public void openMyTab() throws Exception {
        View tab = first(host.front.findViewById(R.id.magic_indicator));
        tab.performClick();
        host.run(1000);
        // The pager scrolls in draw, which Robolectric leaves out: finish its scroll.
        host.front.findViewById(R.id.view_pager).computeScroll();
    }

    private static View first(View v) {
        if (v instanceof MainMyTabTitleView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The 我的 tab's views, found in the main screen's pages. */
    public FragmentMyBinding myTab() {
        for (Activity a : activities()) {
            if (a instanceof MainActivity) {
                for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f instanceof MyFragment) {
                        return FragmentMyBinding.bind(f.getView());
                    }
                }
            }
        }
        throw new IllegalStateException("no 我的 tab");
    }

    public List<Activity> activities() {
        List<Activity> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : host.controllers) {
            if (!c.get().isFinishing()) {
                out.add(c.get());
            }
        }
        return out;
    }

    public void click(int id) throws Exception {
        host.front.findViewById(id).performClick();
        host.run(1000);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the text is on screen, giving the app up to two seconds to show it. */
    public boolean shows(String text) throws Exception {
        for (int i = 0; i < 20 && !host.texts().contains(text); i++) {
            host.run(100);
        }
        return host.texts().contains(text);
    }

    public void stop() {
        server.stop();
    }
}
