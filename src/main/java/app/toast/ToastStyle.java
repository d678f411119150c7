/*
 * Sets the toast look for BaseToastStyle: a black background with alpha 0xCC, opaque white text,
 * and a corner radius, text size and start and top padding converted from 15, 18 and 24 by
 * toPixels.
 */
package app.toast;

import android.content.Context;

import toaststyle.BaseToastStyle;

public class ToastStyle extends BaseToastStyle {

    public ToastStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getCornerRadius() {
        return toPixels(15.0F);
    }

    @Override
    public float getTextSize() {
        return toPixels(18.0F);
    }

    @Override
    public int getPaddingStart() {
        return toPixels(24.0F);
    }

    @Override
    public int getPaddingTop() {
        return toPixels(24.0F);
    }
}
