/*
 * Holds the twenty values of one schedule entry in private fields, each reachable through a plain
 * getter and setter with no checks or side effects. An instance is built in one of two ways. The
 * no-argument constructor leaves it empty for setters to fill, and the twenty-argument constructor
 * populates it in one step. Both paths write only these fields, so the object carries no other
 * state.
 */
package com.beldarel.noteapp.greendao.entity;

public class WaitUploadScheduleInfoEntity {
    private int actionType;
    private String alarmConfigJson;
    private String content;
    private long createTime;
    /**
     * This is one of three boxed Long fields, together with targetStartDate and targetEndDate, so
     * it can hold null. The primitive fields cannot, and they default to 0 or false when left
     * unset.
     */
    private Long id;
    private boolean isAlarm;
    private boolean isTargetFullDay;
    /**
     * Stored as an int rather than a boolean, so getIsUploaded and setIsUploaded pass a number,
     * and nothing here limits which values it may take.
     */
    private int isUploaded;
    private String locationName;
    private long recordId;
    private String remark;
    private String repeatConfigJson;
    private int repeatType;
    private int status;
    /**
     * Both target dates may be null, and the getters return the boxed value as stored. A caller
     * unboxing either into a long must check for null first or it will get a NullPointerException.
     */
    private Long targetEndDate;
    private Long targetStartDate;
    private long tmpId;
    private int type;
    private long updateTime;
    private long uploadedTime;

    /**
     * Leaves every field at its Java default: null for id, the two dates and the five strings, 0
     * for the numeric fields, and false for isAlarm and isTargetFullDay.
     */
    public WaitUploadScheduleInfoEntity() {}

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public boolean getIsTargetFullDay() {
        return this.isTargetFullDay;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public String getRemark() {
        return this.remark;
    }

    public Long getTargetEndDate() {
        return this.targetEndDate;
    }

    public Long getTargetStartDate() {
        return this.targetStartDate;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAlarmConfigJson(String alarmConfigJson) {
        this.alarmConfigJson = alarmConfigJson;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAlarm(boolean isAlarm) {
        this.isAlarm = isAlarm;
    }

    public void setIsTargetFullDay(boolean isTargetFullDay) {
        this.isTargetFullDay = isTargetFullDay;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeatConfigJson(String repeatConfigJson) {
        this.repeatConfigJson = repeatConfigJson;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetEndDate(Long targetEndDate) {
        this.targetEndDate = targetEndDate;
    }

    public void setTargetStartDate(Long targetStartDate) {
        this.targetStartDate = targetStartDate;
    }

    public void setTmpId(long tmpId) {
        this.tmpId = tmpId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadedTime(long uploadedTime) {
        this.uploadedTime = uploadedTime;
    }

    /**
     * Parameters follow a different order from the field declarations, starting with id, recordId,
     * tmpId, status and type. Several neighbours share a type (recordId and tmpId, createTime and
     * updateTime, actionType and isUploaded, and the content, remark and locationName strings).
     * Swapping two of them still compiles and stores values in the wrong fields.
     */
    public WaitUploadScheduleInfoEntity(Long id, long recordId, long tmpId, int status, int type, boolean isTargetFullDay, Long targetStartDate, Long targetEndDate, String content, String remark, String locationName, boolean isAlarm, String alarmConfigJson, int repeatType, String repeatConfigJson, long createTime, long updateTime, int actionType, int isUploaded, long uploadedTime) {
        this.id = id;
        this.recordId = recordId;
        this.tmpId = tmpId;
        this.status = status;
        this.type = type;
        this.isTargetFullDay = isTargetFullDay;
        this.targetStartDate = targetStartDate;
        this.targetEndDate = targetEndDate;
        this.content = content;
        this.remark = remark;
        this.locationName = locationName;
        this.isAlarm = isAlarm;
        this.alarmConfigJson = alarmConfigJson;
        this.repeatType = repeatType;
        this.repeatConfigJson = repeatConfigJson;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.actionType = actionType;
        this.isUploaded = isUploaded;
        this.uploadedTime = uploadedTime;
    }

    public Long getId() {
        return this.id;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public long getTmpId() {
        return this.tmpId;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    public boolean getIsAlarm() {
        return this.isAlarm;
    }

    public String getAlarmConfigJson() {
        return this.alarmConfigJson;
    }

    public int getRepeatType() {
        return this.repeatType;
    }

    public String getRepeatConfigJson() {
        return this.repeatConfigJson;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getIsUploaded() {
        return this.isUploaded;
    }

    public long getUploadedTime() {
        return this.uploadedTime;
    }
}
