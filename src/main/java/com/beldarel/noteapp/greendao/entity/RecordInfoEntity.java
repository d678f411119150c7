/*
 * Holds one note record as a plain mutable object. It carries an id, a record ID and a local
 * temporary ID, status, title, content and labels as JSON strings, a favorite flag, a skin ID, an
 * alarm record ID and alarm temporary ID, and create and update timestamps. The class has no
 * logic: the all-fields constructor and the setters copy values in, and the getters return them
 * unchanged.
 */
package com.beldarel.noteapp.greendao.entity;

public class RecordInfoEntity {
    /**
     * id is a boxed Long and may be null. The primitive fields start at 0, false or null when the
     * no-argument constructor is used.
     */
    private Long id;
    private long recordId;          // 记录id
    private long tmpId;             // 本地临时id
    private int status;
    private String title;              // 标题
    /**
     * The JSON is kept as a raw string, and nothing here parses or checks it. Readers must parse
     * contentJson and labelJson themselves and handle null.
     */
    private String contentJson;        // 内容json内容信息
    /**
     * The accessors keep the is prefix, giving getIsFavorite and setIsFavorite.
     */
    private boolean isFavorite;
    private String labelJson;          // 标签json内容信息
    private String skinId;
    private long alarmRecordId;
    private long alarmTmpId;
    private long createTime;           // 时间戳
    private long updateTime;           // 时间戳
    /**
     * Arguments are positional in field order. Several neighbours share a type, such as recordId
     * and tmpId, or createTime and updateTime, so swapping them still compiles and callers must
     * keep this order.
     */
    public RecordInfoEntity(Long id, long recordId, long tmpId, int status,
            String title, String contentJson, boolean isFavorite,
            String labelJson, String skinId, long alarmRecordId,
            long alarmTmpId, long createTime, long updateTime) {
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
    }
    /**
     * Leaves every field at its Java default until the setters fill it.
     */
    public RecordInfoEntity() {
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
