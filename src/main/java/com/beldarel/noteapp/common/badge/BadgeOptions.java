/*
 * Holds the style and content settings for one badge: display mode, label text, a count callback,
 * colours, corner gravity, margins, paddings and offsets. The constructor fills the defaults
 * through the setters. The object is read when a badge view is attached and again on every
 * refresh, where the text mode and the count decide what label appears.
 */
package com.beldarel.noteapp.common.badge;

import android.graphics.Color;
import android.view.Gravity;

import androidx.core.view.GravityCompat;

import com.blankj.utilcode.util.ConvertUtils;

public class BadgeOptions {
    /**
     * Only MODE_TEXT can lead to a visible badge on refresh; any other mode value hides it.
     */
    public final static int MODE_TEXT = 1;
    public final static int MODE_NUMBER = 2;
    public final static int MODE_DOT = 3;

    /**
     * The default provider returns 0, so a refresh appends no number to the label until a real
     * provider is set.
     */
    public CountProvider countProvider = new CountProvider() {
        @Override
        public int getCount() {
            return 0;
        }
    };
    /**
     * Label prefix; a positive count is appended to it, so text "New" with count 3 shows "New3".
     */
    public String text;
    public boolean visible;

    public int textColor;
    public int backgroundColor;
    /**
     * A bit-flag combination of Gravity constants; the badge view recognises four corner
     * combinations and treats any other value as top end.
     */
    public int gravity;
    public int displayMode = MODE_TEXT;

    public int getMarginLeft() {
        return marginLeft;
    }

    /**
     * Margins are applied to the badge view only when greater than zero, so 0 or a negative value
     * leaves the layout default in place.
     */
    public int marginLeft;

    public int getMarginTop() {
        return marginTop;
    }

    public int marginTop;

    public int getMarginRight() {
        return marginRight;
    }

    public int marginRight;

    public int getMarginBottom() {
        return marginBottom;
    }

    public int marginBottom;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * 获取水平偏移
     */
    public int getOffsetX() {
        return offsetX;
    }

    public int offsetX;

    public int getOffsetY() {
        return offsetY;
    }

    public int offsetY;

    public static BadgeOptions create() {
        return new BadgeOptions();
    }

    /**
     * Defaults are hidden, the same opaque black for text and background, the top-end corner, no
     * margins or paddings, 4dp offsets and text mode.
     */
    public BadgeOptions() {
        setVisible(false);
        setTextColor(Color.parseColor("#FF000000"));
        setBackgroundColor(Color.parseColor("#FF000000"));
        setGravity(GravityCompat.END | Gravity.TOP);
        setMargins(0, 0, 0, 0);
        setPaddings(0, 0, 0, 0);
        // dp2px converts using the current display density, so on a screen with density 2.0 the
        // 4dp offset is stored as 8 pixels.
        setOffsetX(ConvertUtils.dp2px(4));
        setOffsetY(ConvertUtils.dp2px(4));
        setDisplayMode(MODE_TEXT);
    }

    /**
     * 是否显示
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 角标背景颜色
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 角标文字颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置显隐
     *
     * @param visible 显示/隐藏
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 设置角标文字
     *
     * @param text 角标文字
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 获取角标文字
     */
    public String getText() {
        return text;
    }


    /**
     * 设置角标背景颜色
     *
     * @param backgroundColor 角标背景颜色int值
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * 设置角标文字颜色
     *
     * @param textColor 颜色int值
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置角标位置
     *
     * @param postion 位置
     */
    public void setGravity(int postion) {
        this.gravity = postion;
    }

    /**
     * 获取角标位置
     */
    public int getGravity() {
        return gravity;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    public void setPaddings(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * 设置垂直偏移
     */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * 设置角标数量提供回调
     *
     * @param countProvider 角标数量提供回调
     */
    public void setCountProvider(CountProvider countProvider) {
        this.countProvider = countProvider;
    }

    /**
     * 获取角标数量提供回调
     */
    public CountProvider getCountProvider() {
        return countProvider;
    }

    /**
     * Queried on every text-mode refresh while the badge is shown, so the label reflects the count
     * at refresh time; implementations should return quickly.
     */
    public interface CountProvider {
        public int getCount();
    }
}
