/*
 * Holds one schedule entry as a plain mutable object. It carries an id, a record ID and a local
 * temporary ID, status and type codes, a full-day flag, optional start and end dates, content,
 * remark and location text, an alarm flag with its config JSON, a repeat type with its config
 * JSON, and create and update timestamps. The class has no logic: values go in through the
 * constructor or setters and come back unchanged from the getters.
 */
package com.beldarel.noteapp.greendao.entity;

public class ScheduleInfoEntity {
    private Long id;
    private long recordId;              // 记录id
    private long tmpId;                 // 本地临时id
    private int status;
    /**
     * type, status and repeatType are bare ints whose meanings are not defined in this class.
     */
    private int type;
    private boolean isTargetFullDay;    // 是否整天
    /**
     * The start and end dates are boxed Long, unlike the primitive createTime and updateTime, so
     * they can hold null for "no value".
     */
    private Long targetStartDate;       // 开始时间，null表示无此数据
    private Long targetEndDate;         // 结束时间，null表示无此数据
    private String content;             // 内容
    private String remark;
    private String locationName;
    /**
     * isAlarm and alarmConfigJson are stored separately, and nothing here keeps them consistent.
     * The same holds for repeatType and repeatConfigJson.
     */
    private boolean isAlarm;
    private String alarmConfigJson;
    private int repeatType;
    private String repeatConfigJson;
    private long createTime;        // 时间戳
    private long updateTime;        // 时间戳
    /**
     * Arguments are positional in field order. Adjacent parameters of the same type, such as
     * targetStartDate and targetEndDate, or content, remark and locationName, can be swapped
     * without a compile error.
     */
    public ScheduleInfoEntity(Long id, long recordId, long tmpId, int status,
            int type, boolean isTargetFullDay, Long targetStartDate,
            Long targetEndDate, String content, String remark, String locationName,
            boolean isAlarm, String alarmConfigJson, int repeatType,
            String repeatConfigJson, long createTime, long updateTime) {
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
    }
    public ScheduleInfoEntity() {
    }
    public String getAlarmConfigJson() {
        return this.alarmConfigJson;
    }
    public String getContent() {
        return this.content;
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public Long getId() {
        return this.id;
    }
    public boolean getIsAlarm() {
        return this.isAlarm;
    }
    public boolean getIsTargetFullDay() {
        return this.isTargetFullDay;
    }
    public String getLocationName() {
        return this.locationName;
    }
    public long getRecordId() {
        return this.recordId;
    }
    public String getRemark() {
        return this.remark;
    }
    public String getRepeatConfigJson() {
        return this.repeatConfigJson;
    }
    public int getRepeatType() {
        return this.repeatType;
    }
    public int getStatus() {
        return this.status;
    }
    /**
     * The result may be null. Assigning it to a primitive long unboxes it and throws
     * NullPointerException when no end date is set.
     */
    public Long getTargetEndDate() {
        return this.targetEndDate;
    }
    /**
     * The result may be null, as with getTargetEndDate, so callers must check before unboxing.
     */
    public Long getTargetStartDate() {
        return this.targetStartDate;
    }
    public long getTmpId() {
        return this.tmpId;
    }
    public int getType() {
        return this.type;
    }
    public long getUpdateTime() {
        return this.updateTime;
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
    /**
     * Passing null clears the end date. No check is made that it follows targetStartDate.
     */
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
    
}
