// Stands in for XPopup's PopupAnimation (the show animations the app names).
package com.lxj.xpopup.enums;

/**
 * Only three values; XPopup's enum has many more.
 */
public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom
}
