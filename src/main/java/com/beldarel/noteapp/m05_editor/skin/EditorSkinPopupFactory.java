/*
 * Creates the skin picker popup in one of two layouts: GROUP_TABS gives the tabbed
 * EditorSkinPopup, and any other mode gives EditorSkinHorizontalPopup. Both are wrapped by XPopup
 * as view-mode popups that don't pass clicks through, then get the same dismissal, drag, animation
 * and backdrop settings.
 */
package com.beldarel.noteapp.m05_editor.skin;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * 编辑器皮肤选择弹窗
 */
public class EditorSkinPopupFactory {

    public enum Mode {
        GROUP_TABS,
        HORIZONTAL
    }


    public static AbsEditorSkinPopup instance(Context context, Mode mode) {
        // 2种皮肤显示样式
        AbsEditorSkinPopup absEditorSkinPopup;
        if (mode == Mode.GROUP_TABS) {
            absEditorSkinPopup = (EditorSkinPopup) new XPopup
                .Builder(context)
                .isClickThrough(false)
                .isViewMode(true)
                .asCustom(new EditorSkinPopup(context));
        } else {
            absEditorSkinPopup = (EditorSkinHorizontalPopup) new XPopup
                .Builder(context)
                .isClickThrough(false)
                .isViewMode(true)
                .asCustom(new EditorSkinHorizontalPopup(context));
        }


        // These popupInfo fields are set on the built popup after asCustom: it is destroyed on
        // dismiss and can't be dragged, and the backdrop is an ARGB string whose first byte is
        // alpha.
        absEditorSkinPopup.popupInfo.isDestroyOnDismiss = true;
        absEditorSkinPopup.popupInfo.enableDrag = false;
        absEditorSkinPopup.popupInfo.popupAnimation = PopupAnimation.TranslateAlphaFromBottom;      // 设置弹窗显示和隐藏的动画
        absEditorSkinPopup.popupInfo.shadowBgColor = Color.parseColor("#33999999");                //设置弹窗的背景色

        return absEditorSkinPopup;
    }


}
