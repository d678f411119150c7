/*
 * Holds one block of an edited note, whose contentType string selects which fields matter: text
 * and a check flag for to-do items, indent level, position and numbering style for ordered-list
 * items, and a local path, sync ID and duration field for media. Static factories build text,
 * checkbox and ordered-list items with their list fields reset, and getSerialNoSortCode turns the
 * numbering style and position into the marker shown before an ordered-list item.
 */
package com.beldarel.noteapp.m05_editor.widget;

import android.text.TextUtils;

public class RecordEditContentItem {
    /**
     * 普通文本
     */
    public static final String CONTENT_TYPE_TEXT = "text";
    /**
     * 待办项目
     */
    public static final String CONTENT_TYPE_CHECKBOX = "checkbox";
    /**
     * 有序列表
     */
    public static final String CONTENT_TYPE_SERIAL_NO = "serial_no";
    /**
     * 照片
     */
    public static final String CONTENT_TYPE_IMAGE = "image";
    /**
     * 语音
     */
    public static final String CONTENT_TYPE_AUDIO = "audio";
    /**
     * 录音识别中的语音item
     */
    public static final String CONTENT_TYPE_AUDIO_RECOGNIZING = "audio_recognizing";
    /**
     * 视频
     */
    public static final String CONTENT_TYPE_VIDEO = "video";
    /**
     * 图片压缩中
     */
    public static final String CONTENT_TYPE_IMAGE_COMPRESSING = "image_compressing";
    /**
     * 视频压缩中
     */
    public static final String CONTENT_TYPE_VIDEO_COMPRESSING = "video_compressing";
    /**
     * 地址
     */
    public static final String CONTENT_TYPE_LOCATION = "location";

    /**
     * Numbering styles read by getSerialNoSortCodeByTypeAndSort; POINT and any unknown value
     * produce an empty marker.
     */
    public static final int SERIAL_NO_TYPE_POINT = 0;
    public static final int SERIAL_NO_TYPE_NUM = 1;
    public static final int SERIAL_NO_TYPE_ALPHABET_LOWERCASE = 2;
    public static final int SERIAL_NO_TYPE_ALPHABET_UPPERCASE = 3;

    /**
     * 26 entries each; positions past the end wrap, so position 26 maps back to the first letter.
     */
    private static final String[] ARR_ALPHABET_LOWERCASE = {
            "a", "b", "c", "d", "e", "f", "g",
            "h", "i", "j", "k", "l", "m", "n",
            "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z"
    };
    private static final String[] ARR_ALPHABET_UPPERCASE = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"
    };

    private String contentType;
    private String text;
    /**
     * 是否代办事项已经选中
     */
    private boolean checkStatus = false;
    private String imageUrlLocal, imageSyncFileId;
    private String audioUrlLocal, audioSyncFileId;
    private String videoUrlLocal, videoSyncFileId;
    /**
     * Stays -1 until setDuration is called.
     */
    private int duration = -1;

    /**
     * 序列号缩进层次
     */
    private int serialNoLevel = 0;
    /**
     * 当前项在有序列表中的顺序位置
     */
    private int serialNoSort = 0;
    /**
     * 有序列表的排序类型 默认为点号
     */
    private int serialNoType = 0;

    public RecordEditContentItem() {
    }

    /**
     * @return 生成的Checkbox
     */
    public static RecordEditContentItem genCheckBoxItem(String text, boolean checkStatus) {
        // List fields are set explicitly to their defaults, so the new checkbox item carries no
        // numbering.
        RecordEditContentItem item = new RecordEditContentItem();
        item.setContentType(CONTENT_TYPE_CHECKBOX);
        item.setText(text);
        item.setCheckStatus(checkStatus);
        item.setSerialNoLevel(0);
        item.setSerialNoType(SERIAL_NO_TYPE_POINT);
        item.setSerialNoSort(0);

        return item;
    }

    /**
     * 有序列表：层级、类型和顺序均为 0
     *
     * @return 生成的有序列表
     */
    public static RecordEditContentItem genSerialNoItem(String text) {
        // Point style and position 0 make getSerialNoSortCode return an empty marker until the
        // caller sets another type and position.
        RecordEditContentItem item = new RecordEditContentItem();
        item.setContentType(CONTENT_TYPE_SERIAL_NO);
        item.setText(text);
        item.setCheckStatus(false);
        item.setSerialNoLevel(0);
        item.setSerialNoType(SERIAL_NO_TYPE_POINT);
        item.setSerialNoSort(0);

        return item;
    }

    /**
     * 普通文本
     */
    public static RecordEditContentItem genTextItem(String text) {
        // Leaves the check and list fields at their field defaults, which equal the values the
        // other factories set explicitly.
        RecordEditContentItem item = new RecordEditContentItem();
        item.setContentType(CONTENT_TYPE_TEXT);
        item.setText(text);

        return item;
    }

    /**
     * Wraps sort with a modulo once it reaches the array length: sort 27 over 26 letters gives
     * index 1, the second letter. Sort must be zero or more.
     */
    private static String getAlphabetBySort(int sort, String[] arrAlphabet) {
        int index;
        if (sort >= arrAlphabet.length) {
            index = sort % arrAlphabet.length;
        } else {
            index = sort;
        }
        return arrAlphabet[index];
    }

    /**
     * Numeric style shows the position plus one followed by ')', so sort 0 gives "1)" and sort 4
     * gives "5)"; the letter styles show the wrapped letter followed by '.', so lowercase with
     * sort 2 gives "c."; the point style returns an empty string.
     */
    private static String getSerialNoSortCodeByTypeAndSort(int serialNoTypeOfFBN, int level, int sort) {
        String displayCode = "";
        switch (serialNoTypeOfFBN) {
            case SERIAL_NO_TYPE_NUM:
                // 数字排序
                sort = sort + 1; // 从1开始
                displayCode = String.format("%s)", String.valueOf(sort));
                break;
            case SERIAL_NO_TYPE_ALPHABET_LOWERCASE:
            case SERIAL_NO_TYPE_ALPHABET_UPPERCASE: {
                // 字母顺序
                String tmpChar = "";
                if (serialNoTypeOfFBN == SERIAL_NO_TYPE_ALPHABET_LOWERCASE) {
                    tmpChar = getAlphabetBySort(sort, ARR_ALPHABET_LOWERCASE);
                } else {
                    tmpChar = getAlphabetBySort(sort, ARR_ALPHABET_UPPERCASE);
                }
                displayCode = String.format("%s.", tmpChar);
            }
            break;
            case SERIAL_NO_TYPE_POINT:
            default: // 加点排序
                break;
        }
        return displayCode;
    }

    public String getAudioSyncFileId() {
        return audioSyncFileId;
    }

    public String getAudioUrlLocal() {
        return audioUrlLocal;
    }

    public String getContentType() {
        return contentType;
    }

    public int getDuration() {
        return duration;
    }

    public String getImageSyncFileId() {
        return imageSyncFileId;
    }

    public String getImageUrlLocal() {
        return imageUrlLocal;
    }

    private long recognizingVoiceId;

    public long getRecognizingVoiceId() {
        return recognizingVoiceId;
    }

    public int getSerialNoLevel() {
        return serialNoLevel;
    }

    public int getSerialNoSort() {
        return serialNoSort;
    }

    /**
     * Recomputed from type and position on each call, so changing either through the setters
     * changes the next marker.
     */
    public String getSerialNoSortCode() {
        return getSerialNoSortCodeByTypeAndSort(getSerialNoType(), getSerialNoLevel(), getSerialNoSort());
    }

    public int getSerialNoType() {
        return serialNoType;
    }

    public String getText() {
        // Null or empty text comes back as an empty string, so callers never receive null.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public String getVideoSyncFileId() {
        return videoSyncFileId;
    }

    public String getVideoUrlLocal() {
        return videoUrlLocal;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setAudioSyncFileId(String audioSyncFileId) {
        this.audioSyncFileId = audioSyncFileId;
    }

    public void setAudioUrlLocal(String audioUrlLocal) {
        this.audioUrlLocal = audioUrlLocal;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImageSyncFileId(String imageSyncFileId) {
        this.imageSyncFileId = imageSyncFileId;
    }

    public void setImageUrlLocal(String imageUrlLocal) {
        this.imageUrlLocal = imageUrlLocal;
    }

    public void setRecognizingVoiceId(long recognizingVoiceId) {
        this.recognizingVoiceId = recognizingVoiceId;
    }

    public void setSerialNoLevel(int serialNoLevel) {
        this.serialNoLevel = serialNoLevel;
    }

    public void setSerialNoSort(int serialNoSort) {
        this.serialNoSort = serialNoSort;
    }

    public void setSerialNoType(int serialNoType) {
        this.serialNoType = serialNoType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoSyncFileId(String videoSyncFileId) {
        this.videoSyncFileId = videoSyncFileId;
    }

    public void setVideoUrlLocal(String videoUrlLocal) {
        this.videoUrlLocal = videoUrlLocal;
    }

}
