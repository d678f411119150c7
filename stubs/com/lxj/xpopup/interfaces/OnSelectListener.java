// Stands in for XPopup's OnSelectListener (a row picked in an attach list).
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
