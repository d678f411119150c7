// Stands in for XPopup's BasePopupView: a full-window overlay put over the current activity's content, holding the popup.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private Runnable dismissWithRunnable;
    private OnBackPressedCallback backCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LifecycleEventObserver hostObserver = (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) onDestroy();
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The whole popup's layout, for popups that extend this class directly. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** The content layout of the popup types built on this class. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content the first time the popup is shown; the layout is centred unless it says otherwise. */
    protected void initPopupContent() {
        if (getInnerLayoutId() == 0) return;
        LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, true);
        LayoutParams lp = (LayoutParams) getPopupContentView().getLayoutParams();
        if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Runs when the host activity is destroyed while the popup is showing. */
    public void onDestroy() {
    }

    /** Places the content once the popup is attached; anchored popups override it. */
    protected void placeContent() {
    }

    protected PopupAnimator getPopupAnimator() {
        if (popupInfo.popupAnimation == PopupAnimation.NoAnimation) return null;
        return new PopupAnimator(getPopupContentView(), getAnimationDuration(), popupInfo.popupAnimation);
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public int getAnimationDuration() {
        return XPopup.getAnimationDuration();
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public boolean isDismiss() {
        return getParent() == null;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || isShow()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        int shadow = popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : 0x7F000000;
        // hasBlurBg is never read, so no blurred background is drawn, whereas the library draws
        // one when hasBlurBg is set.
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? shadow : Color.TRANSPARENT);
        placeContent();
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(hostObserver);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        requestFocus();
        PopupAnimator animator = getPopupAnimator();
        if (animator != null && animator.targetView != null) {
            animator.initAnimator();
            animator.animateShow();
        }
        // onShow and the callback run at once here, whereas the library calls them only after the
        // show animation's duration has passed.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!isShow()) return;
        handler.removeCallbacksAndMessages(null);
        View focused = findFocus();
        if (focused != null) KeyboardUtils.hideSoftInput(focused);
        if (backCallback != null) backCallback.remove();
        if (getPopupContentView() != null) getPopupContentView().animate().cancel();
        ((ViewGroup) getParent()).removeView(this);
        Activity activity = findActivity(getContext());
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().removeObserver(hostObserver);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable r = dismissWithRunnable;
        dismissWithRunnable = null;
        if (r != null) r.run();
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    private void onBackKey() {
        if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) onBackKey();
        return true;
    }

    /** Touches that reach the overlay are kept from the screen below; a tap outside the content may dismiss. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        Rect rect = new Rect();
        if (content != null) content.getHitRect(rect);
        if (event.getAction() == MotionEvent.ACTION_UP && !rect.contains((int) event.getX(), (int) event.getY())
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        // The touch is always consumed, even with isClickThrough set, whereas the library passes
        // touches through to the screen below in that case.
        return true;
    }

    /** The anchor (atView, or the touch point on watchView) in this overlay's coordinates, or null. */
    protected Rect getAnchorRect() {
        int[] self = new int[2];
        ((View) getParent()).getLocationOnScreen(self);
        if (popupInfo.atView == null && popupInfo.touchPoint != null) {
            int x = (int) popupInfo.touchPoint.x - self[0], y = (int) popupInfo.touchPoint.y - self[1];
            return new Rect(x, y, x, y);
        }
        View anchor = popupInfo.atView != null ? popupInfo.atView : popupInfo.watchView;
        if (anchor == null) return null;
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        return new Rect(at[0] - self[0], at[1] - self[1], at[0] - self[0] + anchor.getWidth(), at[1] - self[1] + anchor.getHeight());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
