/*
 * Holds one record as plain values: recordId and tmpId, a skinId, a title, content and labels as
 * JSON strings, int status and favorite, an alarm id pair, and creation and update times. Each
 * accessor reads or writes its field directly with no checks.
 */
package com.beldarel.noteapp.common.api.bean;

public class RecordResponseInfo {
    /**
     * recordId and tmpId are independent longs. Nothing here ties them together, and an unset one
     * reads as 0.
     */
    private long recordId;

    private long tmpId;

    private String skinId;

    private String title;

    /**
     * contentJson and labelJson stay raw strings. Nothing in this class parses them, so malformed
     * JSON only fails where a caller parses it.
     */
    private String contentJson;

    private String labelJson;

    private int status;

    /**
     * alarmRecordId and alarmTmpId mirror the recordId and tmpId pair and also start at 0.
     */
    private long alarmRecordId;

    private long alarmTmpId;

    /**
     * favorite is an int, not a boolean, so callers compare it to a value rather than test it
     * directly.
     */
    private int favorite;

    private long createTime;

    private long updateTime;

    public long getAlarmRecordId() {
        return alarmRecordId;
    }

    public long getAlarmTmpId() {
        return alarmTmpId;
    }

    public String getContentJson() {
        return contentJson;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFavorite() {
        return favorite;
    }

    public String getLabelJson() {
        return labelJson;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getSkinId() {
        return skinId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getTmpId() {
        return tmpId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAlarmRecordId(long alarmRecordId) {
        this.alarmRecordId = alarmRecordId;
    }

    public void setAlarmTmpId(long alarmTmpId) {
        this.alarmTmpId = alarmTmpId;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setLabelJson(String labelJson) {
        this.labelJson = labelJson;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmpId(long tmpId) {
        this.tmpId = tmpId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
