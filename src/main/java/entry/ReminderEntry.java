/*
 * List entry carrying no data; its type 106 places it with the other prompts when sorting.
 */
package entry;

import record.RecordItem;

/**
 * Reminder that notifications are off, on the notification prompt row.
 */
public class ReminderEntry extends RecordItem {
    public static final int TYPE = 106;

    @Override
    public int getType() {
        return TYPE;
    }
}
