/*
 * Shared steps for the membership and order tests. The constructor starts the app and opens the 我的
 * tab, so every test starts there. awaitToast keeps the app running until a toast with the given
 * text has been shown, and returns false if none appears in time.
 */
package com.beldarel.noteapp.m07_buy;

import org.robolectric.shadows.ShadowToast;

import launch.AppHost;

/** Steps the membership tests share: the app's start up to its 我的 tab, the toasts it shows. */
public class MemberSteps extends AppHost {
    /** Starts the server and the app from its launcher, agrees to the privacy terms, opens the 我的 tab. */
    public MemberSteps() throws Exception {
        open();
        openMyTab();
    }

    /** Runs the app until a toast with the text has shown, for at most ten seconds of its clock. */
    public boolean awaitToast(String text) throws Exception {
        // showedToast matches any toast shown so far, not only the newest one, so an earlier toast
        // with the same text also counts.
        return until(() -> ShadowToast.showedToast(text));
    }
}
