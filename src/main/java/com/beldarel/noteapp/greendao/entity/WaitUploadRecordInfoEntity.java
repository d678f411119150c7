/*
 * Holds one record change waiting to upload. It repeats the record fields of RecordInfoEntity and
 * adds an action type, an upload flag and an upload time. The class is a plain mutable holder:
 * values are set through the constructor or setters and read back unchanged, with no link kept to
 * any RecordInfoEntity instance.
 */
package com.beldarel.noteapp.greendao.entity;

public class WaitUploadRecordInfoEntity {
    private Long id;
    private long recordId;          // 记录id
    private long tmpId;             // 本地临时id
    private int status;
    private String title;              // 标题
    private String contentJson;        // 内容json内容信息
    private boolean isFavorite;
    private String labelJson;          // 标签json内容信息
    private String skinId;
    private long alarmRecordId;
    private long alarmTmpId;
    private long createTime;           // 时间戳
    private long updateTime;           // 时间戳
    /**
     * actionType is a bare int code whose values are not defined in this class.
     */
    private int actionType;            // 操作类型
    /**
     * isUploaded is an int, not a boolean, so its getter and setter take and return an int. Any
     * value other than the ones callers agree on is accepted.
     */
    private int isUploaded;            // 是否已上传
    /**
     * uploadedTime has no unit comment, unlike createTime and updateTime, and defaults to 0 under
     * the no-argument constructor.
     */
    private long uploadedTime;
    /**
     * Arguments follow field order, and the three upload fields come last. Several same-typed
     * neighbours, such as createTime, updateTime and uploadedTime, can be swapped without a
     * compile error.
     */
    public WaitUploadRecordInfoEntity(Long id, long recordId, long tmpId,
            int status, String title, String contentJson, boolean isFavorite,
            String labelJson, String skinId, long alarmRecordId,
            long alarmTmpId, long createTime, long updateTime, int actionType,
            int isUploaded, long uploadedTime) {
        this.id = id;
        this.recordId = recordId;
        this.tmpId = tmpId;
        this.status = status;
        this.title = title;
        this.contentJson = contentJson;
        this.isFavorite = isFavorite;
        this.labelJson = labelJson;
        this.skinId = skinId;
        this.alarmRecordId = alarmRecordId;
        this.alarmTmpId = alarmTmpId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.actionType = actionType;
        this.isUploaded = isUploaded;
        this.uploadedTime = uploadedTime;
    }
    public WaitUploadRecordInfoEntity() {
    }
    public int getActionType() {
        return this.actionType;
    }
    public long getAlarmRecordId() {
        return this.alarmRecordId;
    }
    public long getAlarmTmpId() {
        return this.alarmTmpId;
    }
    public String getContentJson() {
        return this.contentJson;
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public Long getId() {
        return this.id;
    }
    public boolean getIsFavorite() {
        return this.isFavorite;
    }
    /**
     * The returned value is the raw int flag, not a boolean.
     */
    public int getIsUploaded() {
        return this.isUploaded;
    }
    public String getLabelJson() {
        return this.labelJson;
    }
    public long getRecordId() {
        return this.recordId;
    }
    public String getSkinId() {
        return this.skinId;
    }
    public int getStatus() {
        return this.status;
    }
    public String getTitle() {
        return this.title;
    }
    public long getTmpId() {
        return this.tmpId;
    }
    public long getUpdateTime() {
        return this.updateTime;
    }
    public long getUploadedTime() {
        return this.uploadedTime;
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
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
    /**
     * No range check is made, so any int is stored as is.
     */
    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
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
    /**
     * Stored as given. Nothing ties it to isUploaded, so the two can disagree unless callers set
     * both.
     */
    public void setUploadedTime(long uploadedTime) {
        this.uploadedTime = uploadedTime;
    }
}
