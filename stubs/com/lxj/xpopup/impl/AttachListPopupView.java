// Stands in for XPopup's AttachListPopupView: a list of icon-and-text rows opened beside its anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    /**
     * Rows, icons and listener come through the constructor here; XPopup's constructor takes
     * layout ids, and rows are set through setStringData.
     */
    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected void initPopupContent() {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(popupInfo.isDarkTheme ? Color.parseColor("#333333") : Color.WHITE);
        bg.setCornerRadius(8 * density);
        list.setBackground(bg);
        list.setElevation(6 * density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            if (iconIds != null && i < iconIds.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(iconIds[i]);
                row.addView(icon, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
            }
            TextView text = new TextView(getContext());
            text.setText(data[i]);
            text.setTextColor(popupInfo.isDarkTheme ? Color.WHITE : Color.parseColor("#222222"));
            text.setPadding(pad, 0, 0, 0);
            row.addView(text);
            row.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                if (Boolean.TRUE.equals(popupInfo.autoDismiss)) dismiss();
            });
            list.addView(row);
        }
        addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Below the anchor, or above it when there is no room; aligned with the anchor's nearer side. */
    @Override
    protected void placeContent() {
        View list = getPopupContentView();
        View parent = (View) getParent();
        Rect anchor = getAnchorRect();
        if (anchor == null) anchor = new Rect(0, 0, 0, 0);
        list.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        LayoutParams lp = (LayoutParams) list.getLayoutParams();
        boolean above = anchor.bottom + popupInfo.offsetY + list.getMeasuredHeight() > parent.getHeight();
        lp.topMargin = above ? Math.max(0, anchor.top - popupInfo.offsetY - list.getMeasuredHeight()) : anchor.bottom + popupInfo.offsetY;
        boolean right = anchor.centerX() > parent.getWidth() / 2;
        lp.gravity = Gravity.TOP | (right ? Gravity.END : Gravity.START);
        lp.leftMargin = right ? 0 : anchor.left + popupInfo.offsetX;
        lp.rightMargin = right ? parent.getWidth() - anchor.right + popupInfo.offsetX : 0;
        list.requestLayout();
    }
}
