/*
 * Wraps a list of RecordInfoEntity in one mutable reference; the list is stored as passed, not
 * copied, so caller and holder share it.
 */
package app.upload.model;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

import java.util.List;

public class RecordListHolder {
    public List<RecordInfoEntity> records;
    public RecordListHolder(List<RecordInfoEntity> records){
        this.records = records;
    }
    public List<RecordInfoEntity> getRecords(){
        return records;
    }

    public void setRecords(List<RecordInfoEntity> records){
        this.records = records;
    }
}
