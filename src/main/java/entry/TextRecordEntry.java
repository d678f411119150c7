/*
 * Note entry whose type 200 selects the text-only row; RecordEntry holds the note.
 */
package entry;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

/**
 * A note without images.
 */
public class TextRecordEntry extends RecordEntry {
    public static final int TYPE = 200;

    public TextRecordEntry(RecordInfoEntity record) {
        super(record);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
