/*
 * Listener passed the new right-side text of a menu row.
 */
package menu;

/**
 * Told when a menu row's right-hand text changes.
 */
public interface SyncState {
    void onRightContentChanged(String rightContent);
}
