/*
 * Holds one entry in a queue of local files waiting to upload. It pairs a local file path with a
 * sync file ID, an upload type string and a creation timestamp. The class is a plain mutable
 * holder with no logic of its own.
 */
package com.beldarel.noteapp.greendao.entity;

public class WaitUploadFileInfoEntity {
    /**
     * The boxed id may be null, while createTime defaults to 0 under the no-argument constructor.
     */
    private Long id;
    private String syncFileId;          // 文件对应的云同步id
    private long createTime;            // 时间戳
    private String localFilePath;       // 本地文件路径
    /**
     * uploadType is free text. No set of allowed values is checked here.
     */
    private String uploadType;          // 上传类型
    public WaitUploadFileInfoEntity(Long id, String syncFileId, long createTime,
            String localFilePath, String uploadType) {
        this.id = id;
        this.syncFileId = syncFileId;
        this.createTime = createTime;
        this.localFilePath = localFilePath;
        this.uploadType = uploadType;
    }
    public WaitUploadFileInfoEntity() {
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public Long getId() {
        return this.id;
    }
    public String getLocalFilePath() {
        return this.localFilePath;
    }
    public String getSyncFileId() {
        return this.syncFileId;
    }
    public String getUploadType() {
        return this.uploadType;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
    public void setSyncFileId(String syncFileId) {
        this.syncFileId = syncFileId;
    }
    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }
}
