// Stands in for XPopup's PopupAnimator: the popup content's show animation (fade, or fade and rise from below).
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * This class is concrete and has no animateDismiss, whereas the library's PopupAnimator is
 * abstract and also animates the popup's exit.
 */
public class PopupAnimator {
    public View targetView;
    public int animationDuration;
    public PopupAnimation popupAnimation;

    public PopupAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    public void initAnimator() {
        targetView.setAlpha(0f);
        if (popupAnimation == PopupAnimation.TranslateAlphaFromBottom) {
            targetView.setTranslationY(targetView.getResources().getDisplayMetrics().density * 60);
        }
    }

    public void animateShow() {
        targetView.animate().alpha(1f).translationY(0f).setDuration(animationDuration).start();
    }
}
