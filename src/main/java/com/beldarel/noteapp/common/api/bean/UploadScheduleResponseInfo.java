/*
 * Pairs a recordId with a generateRecordId flag and an uploadedTime long, each read and set
 * directly without checks. A fresh instance holds 0, false and 0.
 */
package com.beldarel.noteapp.common.api.bean;

public class UploadScheduleResponseInfo {
    private long recordId;

    /**
     * This class has the same fields as UploadRecordResponseInfo but no shared type with it, so
     * code written for one cannot take the other.
     */
    private boolean generateRecordId;

    private long uploadedTime;

    public long getRecordId() {
        return recordId;
    }

    public long getUploadedTime() {
        return uploadedTime;
    }

    public boolean isGenerateRecordId() {
        return generateRecordId;
    }

    public void setGenerateRecordId(boolean generateRecordId) {
        this.generateRecordId = generateRecordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setUploadedTime(long uploadedTime) {
        this.uploadedTime = uploadedTime;
    }
}
