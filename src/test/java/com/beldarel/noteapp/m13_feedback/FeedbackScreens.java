/*
 * Shared steps for the feedback tests: the constructor brings the app to its main screen, login
 * stores a server-issued user in the prefs so the app counts as logged in, and openFeedback taps
 * 意见反馈 and returns the screen that comes to the front.
 */
package com.beldarel.noteapp.m13_feedback;

import app.prefs.AppPrefs;
import com.beldarel.noteapp.common.user.UserInfo;

import launch.AppHost;

/** The app from its launcher against the note server stand-in, and the steps the feedback tests share. */
final class FeedbackScreens extends AppHost {
    /** Starts the server and the app, agrees to the privacy terms and waits for the main screen. */
    FeedbackScreens() throws Exception {
        open();
    }

    /** Logs a user in with the SMS code the server sent and stores it as the login screen does. */
    UserInfo login(String mobile) throws Exception {
        UserInfo user = apiLogin(mobile);
        AppPrefs.setUserInfo(user);
        return user;
    }

    /** 我的 > 意见反馈. */
    FeedbackActivity openFeedback() throws Exception {
        tap("意见反馈");
        return (FeedbackActivity) front;
    }
}
