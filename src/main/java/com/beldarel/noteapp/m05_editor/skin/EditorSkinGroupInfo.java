/*
 * Holds one named group of skins with a sort value. @Keep stops code shrinking from removing or
 * renaming the class and its members.
 */
package com.beldarel.noteapp.m05_editor.skin;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EditorSkinGroupInfo {

    private int groupSort;

    private String groupName;

    /**
     * EditorSkinHorizontalPopup flattens these lists, group after group, into one list.
     */
    private List<EditorSkinInfo> groupItems;

    public List<EditorSkinInfo> getGroupItems() {
        return groupItems;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupSort() {
        return groupSort;
    }

    public void setGroupItems(List<EditorSkinInfo> groupItems) {
        this.groupItems = groupItems;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupSort(int groupSort) {
        this.groupSort = groupSort;
    }
}
