/*
 * Holds the int constants that tag feedback rows and choose their layout in the adapter.
 */
package com.beldarel.noteapp.m13_feedback.im;

/**
 * 反馈消息Item类型
 */

public class FeedbackItemTypes {
    
    public class ItemType {
        
        public static final int LEFT = 0; //左侧
        
        public static final int RIGHT = 1; //右侧
    }
}
