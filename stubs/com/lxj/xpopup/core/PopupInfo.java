// Stands in for XPopup's PopupInfo (the settings a popup is shown with).
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Fewer fields than XPopup's PopupInfo, which also holds sizing settings such as maxWidth and
 * maxHeight.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean hasBlurBg = false;
    public Boolean enableDrag = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public PopupAnimation popupAnimation = null;
    public View atView = null;
    public View watchView = null;
    public PointF touchPoint = null;
    public XPopupCallback xPopupCallback;
    public int offsetX, offsetY;
    public int shadowBgColor = 0;
    public int navigationBarColor = 0;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public boolean isDarkTheme = false;
    public boolean isClickThrough = false;
    public boolean isLightStatusBar = false;
    public boolean isLightNavigationBar = false;
}
