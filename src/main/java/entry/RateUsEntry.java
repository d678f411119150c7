/*
 * List entry carrying no data; its type 103 sorts it among the prompts.
 */
package entry;

import record.RecordItem;

/**
 * Prompt to rate the app.
 */
public class RateUsEntry extends RecordItem {
    public static final int TYPE = 103;

    @Override
    public int getType() {
        return TYPE;
    }
}
