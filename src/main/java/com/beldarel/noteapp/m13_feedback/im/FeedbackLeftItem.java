/*
 * Item that reports the LEFT type, so the adapter gives it the left-side row layout.
 */
package com.beldarel.noteapp.m13_feedback.im;

import v4.ItemBase;

/**
 * 反馈左侧Item
 */
public class FeedbackLeftItem extends ItemBase {

    @Override
    public int getItemType() {
        return FeedbackItemTypes.ItemType.LEFT;
    }
}
