/*
 * Plain holder for a note draft's saved state: the draft's ids, title and favorite flag, its label
 * and content as JSON strings, a skin id, and the tmp and record ids of the alarm event tied to
 * it. Every setter stores its value with no checks, so nulls and zeros pass through unchanged.
 * alarmTmpId, alarmRecordId and skinId are also public and can be assigned directly, bypassing
 * their setters.
 */
package com.beldarel.noteapp.m05_editor.draft;

public class LastDraftInfo {
    //action类型
    private int actionType;

    private long draftId;

    private long tmpId;

    private long recordId;

    //闹钟事件tmpId
    public long alarmTmpId;

    //闹钟事件recordId
    public long alarmRecordId;

    private String title;

    /**
     * The getter is isFavorite and the setter is setFavorite, so under JavaBeans naming this
     * property is seen as "favorite".
     */
    private boolean isFavorite;

    //标签内容json
    private String labelJson;

    public String skinId;

    //内容json
    private String contentJson;

    public int getActionType() {
        return actionType;
    }

    public long getAlarmRecordId() {
        return alarmRecordId;
    }

    public long getAlarmTmpId() {
        return alarmTmpId;
    }

    public String getContentJson() {
        return contentJson;
    }

    public long getDraftId() {
        return draftId;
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

    public String getTitle() {
        return title;
    }

    public long getTmpId() {
        return tmpId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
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

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmpId(long tmpId) {
        this.tmpId = tmpId;
    }
}
