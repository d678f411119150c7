/*
 * List entry carrying no data; type 106 falls in the prompt sort range.
 */
package entry;

import record.RecordItem;

/**
 * Prompt to turn notifications on.
 */
public class NotificationPermEntry extends RecordItem {
    public static final int TYPE = 106;

    @Override
    public int getType() {
        return TYPE;
    }
}
