/*
 * Wraps a RecordEditContentItem with an int view type so a multi-type list adapter can pick a row
 * layout for each entry. getItemType reports the code given to the constructor, and that code is
 * not checked against the wrapped item's own content type string.
 */
package com.beldarel.noteapp.m05_editor.widget;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecordEditorAdapterMultiItem implements MultiItemEntity {

    /**
     * 当前项的类型
     */
    private int itemType;

    /**
     * 普通文本
     */
    public static final int TEXT = 1;
    /**
     * 图片
     */
    public static final int IMAGE = 2;
    /**
     * 压缩图片中
     */
    public static final int IMAGE_COMPRESSING = 3;
    /**
     * 视频
     */
    public static final int VIDEO = 4;
    /**
     * 压缩视频中
     */
    public static final int VIDEO_COMPRESSING = 5;
    /**
     * 语音
     */
    public static final int AUDIO = 6;
    /**
     * 语音识别中
     */
    public static final int AUDIO_RECOGNIZING = 7;
    /**
     * Checkbox
     */
    public static final int CHECKBOX = 8;
    /**
     * 有序列表
     */
    public static final int SERIAL_NO = 9;
    /**
     * 地址
     */
    public static final int LOCATION = 10;

    /**
     * Stored as passed and returned as the same reference by getItem.
     */
    private RecordEditContentItem contentItem;

    public RecordEditorAdapterMultiItem(int itemType, RecordEditContentItem contentItem) {
        this.itemType = itemType;
        this.contentItem = contentItem;
    }

    public RecordEditContentItem getItem() {
        return contentItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
