/*
 * Opens the user feedback screen by starting FeedbackActivity from the given activity.
 */
package com.beldarel.noteapp.m13_feedback;

import android.app.Activity;
import android.content.Intent;

/**
 * 意见反馈入口
 */
public class FeedbackLauncher {

    /**
     * 启动用户反馈页面
     */
    public static void startFeedbackActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
