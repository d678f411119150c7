/*
 * Centered popup with only a constructor. It adds no layout or behavior beyond what
 * CenterPopupView provides.
 */
package com.beldarel.noteapp.m16_notice;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class NoticePopupView extends CenterPopupView {


    public NoticePopupView(@NonNull Context context) {
        super(context);
    }

}
