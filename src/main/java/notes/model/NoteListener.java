/*
 * Callback receiving the template entry the user chose.
 */
package notes.model;

/**
 * Told which template the user picked.
 */
public interface NoteListener {
    void onNoteSelected(NoteEntry entry);
}
