/*
 * List entry carrying no data; type 101 puts it in the prompt sort range.
 */
package entry;

import record.RecordItem;

/**
 * Prompt that the membership has expired.
 */
public class VipExpiredEntry extends RecordItem {
    public static final int TYPE = 101;

    @Override
    public int getType() {
        return TYPE;
    }
}
