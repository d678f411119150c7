/*
 * Implements FeedbackImageManager's pick-limit check for a FeedbackDetailActivity and answers
 * false on every call, so no further images can be picked.
 */
package com.beldarel.noteapp.m13_feedback;

import app.feedback.FeedbackImageManager;

public class DetailImageCallback implements FeedbackImageManager.PickLimitChecker {
    public final FeedbackDetailActivity activity;

    public DetailImageCallback(final FeedbackDetailActivity _activity) {
        super();
        this.activity = _activity;
    }

    @Override
    public boolean canPickMore() {
        return false;
    }
}
