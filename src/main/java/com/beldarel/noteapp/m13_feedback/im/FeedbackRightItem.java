/*
 * Item that reports the RIGHT type, so the adapter gives it the right-side row layout.
 */
package com.beldarel.noteapp.m13_feedback.im;

import v4.ItemBase;

/**
 * 反馈右侧Item
 */
public class FeedbackRightItem extends ItemBase {


    @Override
    public int getItemType() {
        return FeedbackItemTypes.ItemType.RIGHT;
    }
}
