/*
 * List entry for the top row; type 700 sorts it before every other.
 */
package entry;

import record.RecordItem;

/**
 * Blank row at the top of the list.
 */
public class HeaderEntry extends RecordItem {
    public static final int TYPE = 700;

    @Override
    public int getType() {
        return TYPE;
    }
}
