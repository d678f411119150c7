/*
 * Immutable description of one tab: all four fields are final and set once by the constructor, so
 * a tab's type, title and icons never change after it is created.
 */
package com.beldarel.noteapp.m02_main;

/**
 * One tab: its type, its title and the icons for the selected and unselected states.
 */
public class TabConfig {
    public final int type;
    public final String title;
    public final int selectedIconRes;
    public final int unselectedIconRes;

    public TabConfig(int type, String title, int selectedIconRes, int unselectedIconRes) {
        this.type = type;
        this.title = title;
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
    }
}
