/*
 * One reply in a feedback thread: its content, author ids and name, time, media and the id of the
 * reply it answers. Unlike FeedbackInfo, every number here is a boxed Long, so any of them can be
 * null.
 */
package com.beldarel.noteapp.common.api.bean;

import java.util.List;

public class FeedbackReplyInfo {

    /**
     * null when the field is absent.
     */
    private Long atReplyId;
    private String content;
    private Long createTime;
    private List<FeedbackMediaInfo> listMediaInfo;
    private Long replayDirection;
    private Long staffId;
    private String staffName;
    private Long userId;

    public Long getAtReplyId() {
        return atReplyId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Assigning a null value to a primitive long throws NullPointerException, so check it first.
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * The list is returned as it is, so it may be null, and changes made through it reach this
     * object.
     */
    public List<FeedbackMediaInfo> getListMediaInfo() {
        return listMediaInfo;
    }

    public Long getReplayDirection() {
        return replayDirection;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAtReplyId(Long atReplyId) {
        this.atReplyId = atReplyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setListMediaInfo(List<FeedbackMediaInfo> listMediaInfo) {
        this.listMediaInfo = listMediaInfo;
    }

    public void setReplayDirection(Long replayDirection) {
        this.replayDirection = replayDirection;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
