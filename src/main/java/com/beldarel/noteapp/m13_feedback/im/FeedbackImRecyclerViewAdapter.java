/*
 * Binds wrapped feedback items to one of two chat-row layouts, registered per item type in the
 * constructor. The multi-type base adapter picks the layout from each item's type, then calls
 * convert for that row.
 */
package com.beldarel.noteapp.m13_feedback.im;

import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import java.util.List;

import v4.ItemWrapper;

/**
 * 我的反馈列表的适配器
 */
public class FeedbackImRecyclerViewAdapter extends BaseMultiItemQuickAdapter<ItemWrapper, BaseViewHolder> {

    public Activity activity;
    public List<ItemWrapper> items;

    public FeedbackImRecyclerViewAdapter(Activity activity, List<ItemWrapper> items) {
        // The list goes to the base adapter, which holds it as the data it renders.
        super(items);
        addItemType(FeedbackItemTypes.ItemType.LEFT, R.layout.item_feedback_im_left);
        addItemType(FeedbackItemTypes.ItemType.RIGHT, R.layout.item_feedback_im_right);
    }


    @Override
    public void convert(BaseViewHolder helper, ItemWrapper item) {

    }
}
