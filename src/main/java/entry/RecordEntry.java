/*
 * Base for note entries: holds the note given at construction and returns it from getRecordInfo,
 * and through that from getRecord too.
 */
package entry;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

import record.RecordItem;

/**
 * An entry that shows one note.
 */
public abstract class RecordEntry extends RecordItem {
    private final RecordInfoEntity record;

    public RecordEntry(RecordInfoEntity record) {
        this.record = record;
    }

    @Override
    public RecordInfoEntity getRecordInfo() {
        return record;
    }
}
