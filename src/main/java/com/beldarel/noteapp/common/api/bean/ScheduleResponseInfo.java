/*
 * Holds one schedule entry as plain values. These are recordId and tmpId, optional start and end
 * dates, a full-day flag, and repeatType with its JSON config. There are also type, content,
 * remark, locationName, an alarm flag with its JSON config, status, and creation and update times.
 * Accessors read and write fields directly without checks.
 */
package com.beldarel.noteapp.common.api.bean;

public class ScheduleResponseInfo {

    private long recordId;

    private long tmpId;

    /**
     * targetStartDate and targetEndDate are boxed Longs, so unlike the primitive fields they can
     * be null. Assigning a null getTargetStartDate() result to a long throws NullPointerException
     * on unboxing.
     */
    private Long targetStartDate;

    private Long targetEndDate;

    /**
     * The getter keeps the field name isTargetFullDay, while the setter is setTargetFullDay;
     * isAlarm and setAlarm follow the same pattern.
     */
    private boolean isTargetFullDay;

    private int repeatType;

    /**
     * repeatConfigJson and alarmConfigJson stay raw strings. Nothing here parses them or checks
     * them against repeatType or isAlarm.
     */
    private String repeatConfigJson;

    private int type;

    private String content;

    private String remark;

    private String locationName;

    private String alarmConfigJson;

    public String getAlarmConfigJson() {
        return alarmConfigJson;
    }

    public String getContent() {
        return content;
    }

    /**
     * getCreateTime, getStatus, getUpdateTime and isAlarm use fields declared at the end of the
     * class. Java lets methods refer to fields declared later, so that order has no effect.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepeatConfigJson() {
        return repeatConfigJson;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public int getStatus() {
        return status;
    }

    public Long getTargetEndDate() {
        return targetEndDate;
    }

    public Long getTargetStartDate() {
        return targetStartDate;
    }

    public long getTmpId() {
        return tmpId;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public boolean isTargetFullDay() {
        return isTargetFullDay;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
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

    public void setTargetFullDay(boolean targetFullDay) {
        isTargetFullDay = targetFullDay;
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

    /**
     * Although declared after the accessors, these fields still start at false, 0, 0 and 0 like
     * the others.
     */
    private boolean isAlarm;

    private int status;

    private long createTime;

    private long updateTime;
}
