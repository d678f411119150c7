/*
 * Adds a selected flag to a skin so a picker list can mark one entry; the flag starts false.
 */
package com.beldarel.noteapp.m05_editor.skin;

/**
 * A skin as shown in a picker, with whether it is the chosen one.
 */
public class SelectableEditorSkinInfo extends EditorSkinInfo {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
