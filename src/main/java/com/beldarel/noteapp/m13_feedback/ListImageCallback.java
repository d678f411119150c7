/*
 * Implements FeedbackImageManager's pick-limit check for a feedback list adapter and answers false
 * on every call, so no further images can be picked.
 */
package com.beldarel.noteapp.m13_feedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.common.api.bean.FeedbackListItemResponseInfo;

import app.feedback.FeedbackImageManager;

public class ListImageCallback implements FeedbackImageManager.PickLimitChecker {
    /**
     * Set once in the constructor to the adapter holding FeedbackListItemResponseInfo rows.
     */
    public final BaseQuickAdapter<FeedbackListItemResponseInfo, BaseViewHolder> adapter;

    public ListImageCallback(final BaseQuickAdapter<FeedbackListItemResponseInfo, BaseViewHolder> _adapter) {
        super();
        this.adapter = _adapter;
    }

    @Override
    public boolean canPickMore() {
        // The adapter's items are not read here, so the answer stays fixed.
        return false;
    }
}
