/*
 * Mutable state for editing labels: three boolean flags and two LabelEntity slots, all set
 * together by the constructor and changeable one at a time afterwards. Every field is also public,
 * and no setter checks its input or adjusts another field, so setting dirty leaves enabled and
 * visible as they were.
 */
package app.upload.model;

import com.beldarel.noteapp.m05_editor.widget.LabelEntity;

public class LabelEditState {

    public boolean enabled;
    public boolean visible;
    public boolean dirty;

    /**
     * The two labels are held independently; nothing compares them, so both may be null or name
     * the same LabelEntity.
     */
    public LabelEntity primaryLabel;
    public LabelEntity secondaryLabel;

    public LabelEditState(boolean enabled, boolean visible, boolean dirty,
                          LabelEntity primaryLabel, LabelEntity secondaryLabel) {
        this.enabled = enabled;
        this.visible = visible;
        this.dirty = dirty;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    public LabelEntity getSecondaryLabel() {
        return secondaryLabel;
    }

    public LabelEntity getPrimaryLabel() {
        return primaryLabel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setSecondaryLabel(LabelEntity secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPrimaryLabel(LabelEntity primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

}
