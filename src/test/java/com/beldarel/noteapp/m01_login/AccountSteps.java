/*
 * Extends `AppHost`, so tests get its `tap`, `run`, `await` and `front` directly alongside these
 * account steps.
 */
package com.beldarel.noteapp.m01_login;

import com.beldarel.noteapp.databinding.FragmentMyBinding;
import com.beldarel.noteapp.m03_my.MyFragment;

import com.google.gson.JsonObject;

import launch.AppHost;

/** Steps the account tests share: the app's start, its SMS login screen, the 我的 tab. */
public class AccountSteps extends AppHost {
    /** Starts the server and the app from its launcher, with the given notices published on the server first. */
    public AccountSteps(JsonObject... notices) throws Exception {
        server = startServer();
        // Notices are added before `open`, so the app's first start already finds them on the
        // server.
        for (JsonObject notice : notices) server.getStore().addNotice(notice);
        open();
    }

    /** Signs the mobile up on the server through the app's API, so its next login is a returning one; gives the token. */
    public String register(String mobile) throws Exception {
        return apiLogin(mobile).getToken();
    }

    /** Logs in from the 我的 tab through the SMS screen the one-key login falls back to. */
    public void login(String mobile) throws Exception {
        openMyTab();
        tap("登录");
        // Running 1500 ms after `smsLogin` gives the login time to finish before the caller checks
        // its result.
        smsLogin(mobile);
        run(1500);
    }

    /** The 我的 tab's views, found in the main screen's pages. */
    public FragmentMyBinding myTab() {
        // Needs the main screen open with `MyFragment` created; its view is bound afresh on every
        // call.
        return FragmentMyBinding.bind(fragment(MyFragment.class).getView());
    }
}
