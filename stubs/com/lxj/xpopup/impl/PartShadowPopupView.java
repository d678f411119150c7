// Stands in for XPopup's PartShadowPopupView: the content opens full width just under its anchor (atView), offset by offsetY.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected void initPopupContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, true);
    }

    @Override
    protected void placeContent() {
        // Always below the anchor; XPopup's version opens above it when the anchor sits in the
        // window's lower half.
        Rect anchor = getAnchorRect();
        ((LayoutParams) attachPopupContainer.getLayoutParams()).topMargin = (anchor == null ? 0 : anchor.bottom) + popupInfo.offsetY;
        attachPopupContainer.requestLayout();
    }
}
