/*
 * One feedback entry: its text, creation time, reply flag, ids, type and attached media. @Keep
 * keeps the class from being removed when the code is minified. All number fields are primitives,
 * so missing values read as 0 or false.
 */
package com.beldarel.noteapp.common.api.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FeedbackInfo {

    private String content;
    private long createTime;
    private boolean existReply;
    private long feedbackId;
    /**
     * Can be null when never set. FeedbackMediaInfo.syncFileIds turns a non-null list into the ids
     * in the same order.
     */
    private List<FeedbackMediaInfo> listMediaInfo;
    private int type;
    private long userId;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFeedbackId() {
        return feedbackId;
    }

    /**
     * Returns the field's list itself, so changes made through it also change this object.
     */
    public List<FeedbackMediaInfo> getListMediaInfo() {
        return listMediaInfo;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isExistReply() {
        return existReply;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExistReply(boolean existReply) {
        this.existReply = existReply;
    }

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setListMediaInfo(List<FeedbackMediaInfo> listMediaInfo) {
        this.listMediaInfo = listMediaInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
