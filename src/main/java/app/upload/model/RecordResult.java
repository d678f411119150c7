/*
 * Pairs a success flag with a RecordInfoEntity. There are no setters, but both fields are public,
 * and nothing requires a record when success is true.
 */
package app.upload.model;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

public class RecordResult {
    public boolean success;
    public RecordInfoEntity record;
    public RecordResult(boolean success, RecordInfoEntity record){
        this.success = success;
        this.record = record;
    }

    public RecordInfoEntity getRecord() {
        return record;
    }

    public boolean isSuccess() {
        return success;
    }
}
