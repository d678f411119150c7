/*
 * Base type of every list entry. getRecord forwards to getRecordInfo, so a subclass that overrides
 * getRecordInfo, as RecordEntry does, serves both calls.
 */
package record;

import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

/**
 * One entry of the note list. The type picks the row's item provider; record and notice are
 * null for entries that are neither.
 */
public abstract class RecordItem {

    public abstract int getType();

    public RecordInfoEntity getRecordInfo() {
        return null;
    }

    public RecordInfoEntity getRecord() {
        return getRecordInfo();
    }

    public NoticeResponseInfo getNotice() {
        return null;
    }
}
