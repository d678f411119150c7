/*
 * Note entry whose type 201 selects the image-note row; RecordEntry holds the note itself.
 */
package entry;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

/**
 * A note with at least one image.
 */
public class MediaRecordEntry extends RecordEntry {
    public static final int TYPE = 201;

    public MediaRecordEntry(RecordInfoEntity record) {
        super(record);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
