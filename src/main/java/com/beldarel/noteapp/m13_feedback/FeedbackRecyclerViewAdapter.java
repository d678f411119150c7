/*
 * Shows feedback items in a RecyclerView, where BaseMultiItemQuickAdapter picks each row's layout
 * from the item's type and then calls convert to bind it.
 */
package com.beldarel.noteapp.m13_feedback;

import android.app.Activity;

import common.data.bean.feedback.FeedbackItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import java.util.List;

public class FeedbackRecyclerViewAdapter extends BaseMultiItemQuickAdapter<FeedbackItem, BaseViewHolder> {
    private Activity activity;
    private List<FeedbackItem> items;



    public FeedbackRecyclerViewAdapter(Activity activity, List<FeedbackItem> items) {
        super(items);
        // Types must be registered before any rows are created: type 0 gets the left layout and
        // type 1 the right.
        addItemType(0, R.layout.item_feedback_left);
        addItemType(1, R.layout.item_feedback_right);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedbackItem item) {

    }
}
