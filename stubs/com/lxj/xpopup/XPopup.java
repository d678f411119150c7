// Stands in for XPopup's XPopup (global settings and the Builder that configures popups).
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {
    private static int animationDuration = 300;
    private static int primaryColor = Color.parseColor("#121212");

    public static void setAnimationDuration(int duration) {
        if (duration >= 0) animationDuration = duration;
    }

    public static int getAnimationDuration() {
        return animationDuration;
    }

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Only some of the library Builder's setters exist here; popupAnimation and popupPosition, for
     * example, have none, so those PopupInfo fields keep whatever PopupInfo gives them.
     */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean b) { popupInfo.isDismissOnBackPressed = b; return this; }

        public Builder dismissOnTouchOutside(Boolean b) { popupInfo.isDismissOnTouchOutside = b; return this; }

        public Builder autoDismiss(Boolean b) { popupInfo.autoDismiss = b; return this; }

        public Builder hasShadowBg(Boolean b) { popupInfo.hasShadowBg = b; return this; }

        public Builder hasBlurBg(boolean b) { popupInfo.hasBlurBg = b; return this; }

        public Builder enableDrag(boolean b) { popupInfo.enableDrag = b; return this; }

        public Builder autoOpenSoftInput(Boolean b) { popupInfo.autoOpenSoftInput = b; return this; }

        public Builder moveUpToKeyboard(Boolean b) { popupInfo.isMoveUpToKeyboard = b; return this; }

        public Builder isDestroyOnDismiss(boolean b) { popupInfo.isDestroyOnDismiss = b; return this; }

        public Builder isViewMode(boolean b) { popupInfo.isViewMode = b; return this; }

        public Builder isDarkTheme(boolean b) { popupInfo.isDarkTheme = b; return this; }

        public Builder isClickThrough(boolean b) { popupInfo.isClickThrough = b; return this; }

        public Builder isLightStatusBar(boolean b) { popupInfo.isLightStatusBar = b; return this; }

        public Builder isLightNavigationBar(boolean b) { popupInfo.isLightNavigationBar = b; return this; }

        public Builder offsetX(int x) { popupInfo.offsetX = x; return this; }

        public Builder offsetY(int y) { popupInfo.offsetY = y; return this; }

        public Builder atView(View v) { popupInfo.atView = v; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        /** Remembers where the view was last touched; a popup then opens at that point. */
        public Builder watchView(View v) {
            popupInfo.watchView = v;
            v.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    popupInfo.touchPoint = new PointF(event.getRawX(), event.getRawY());
                }
                return false;
            });
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context).setTitle(title));
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return (AttachListPopupView) asCustom(new AttachListPopupView(context, data, iconIds, listener));
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                                  boolean isInfinite, boolean isShowPlaceHolder,
                                                  int placeholderColor, int placeholderStrokeColor,
                                                  int placeholderRadius, boolean isShowSaveBtn, int bgColor,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader,
                                                  OnImageViewerLongPressListener longPressListener) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSrcView(srcView, currentPosition)
                    .setImageUrls(urls)
                    .isInfinite(isInfinite)
                    .isShowPlaceholder(isShowPlaceHolder)
                    .setPlaceholderColor(placeholderColor)
                    .setPlaceholderStrokeColor(placeholderStrokeColor)
                    .setPlaceholderRadius(placeholderRadius)
                    .isShowSaveButton(isShowSaveBtn)
                    .setBgColor(bgColor)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader)
                    .setLongPressListener(longPressListener);
            return (ImageViewerPopupView) asCustom(popupView);
        }
    }
}
