/*
 * Wraps one server notice as a list entry. Type 600 gives it the notices' sort priority, and
 * getNotice returns the wrapped object instead of the base class's null.
 */
package entry;

import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;

import record.RecordItem;

/**
 * A notice from the server.
 */
public class NoticeEntry extends RecordItem {
    public static final int TYPE = 600;
    private final NoticeResponseInfo notice;

    public NoticeEntry(NoticeResponseInfo notice) {
        this.notice = notice;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public NoticeResponseInfo getNotice() {
        return notice;
    }
}
