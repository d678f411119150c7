/*
 * Maps a row type to a sort key, where lower sorts first. For example, 700 gives 0, 106 gives 1,
 * 600 gives 2, and 200 or any unknown type gives 3.
 */
package itemtype;

/**
 * Sort order of the list's row types: the top row, then prompts, then notices and replies, then
 * notes.
 */
public class ItemTypeHelper {

    public static int getPriority(int itemType) {
        if (itemType == 700) {
            return 0;
        }
        if (itemType >= 100 && itemType < 200) {
            return 1;
        }
        if (itemType == 500 || itemType == 600) {
            return 2;
        }
        return 3;
    }
}
