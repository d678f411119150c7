/*
 * List entry carrying no data; type 100 puts it in the prompt sort range.
 */
package entry;

import record.RecordItem;

/**
 * Prompt to log in, shown to guests.
 */
public class UnloginEntry extends RecordItem {
    public static final int TYPE = 100;

    @Override
    public int getType() {
        return TYPE;
    }
}
