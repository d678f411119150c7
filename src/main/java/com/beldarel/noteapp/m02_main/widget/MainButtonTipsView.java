/*
 * Shows a bouncing tip card that cycles through a list of tips, each giving an icon, title,
 * subtitle, text colour and bubble colour. initViews inflates the layout, picks up its child
 * views, loads three default tips and binds the first. bindCurrentTip copies the tip at tipIndex
 * into the views and into the MainButtonTipsBackgroundView. startTipAnimation builds one
 * up-and-down AnimatorSet the first time and restarts it from its own end listener, moving to the
 * next tip every second bounce. hide makes the view GONE and cancels the set, which ends the loop,
 * and setTipsString swaps in a new list of title-only tips.
 */
package com.beldarel.noteapp.m02_main.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;

import java.util.ArrayList;
import java.util.List;

public class MainButtonTipsView extends FrameLayout {

    public MainButtonTipsBackgroundView backgroundView;
    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;

    /**
     * The list read by bindCurrentTip; tipIndex must stay a valid index into it.
     */
    public List<TipItem> tips;

    public AnimatorSet animatorSet;
    /**
     * Counts finished bounces since the last startTipAnimation; only its parity is used, to decide
     * when to move on to the next tip.
     */
    public int cycleCount = 0;
    public int tipIndex = 0;

    public MainButtonTipsView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MainButtonTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainButtonTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MainButtonTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * 初始化按钮提示的Views
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_button_tips, this);
        // A clickable view consumes the touches it receives, so taps on the card do not fall
        // through to views beneath it.
        setClickable(true);
        setFocusable(true);
        backgroundView = findViewById(R.id.ivBackground);
        iconView = findViewById(R.id.ivTipsIcon);
        titleView = findViewById(R.id.tvTipsTitle);
        contentView = findViewById(R.id.tvTipsContent);
        // Double-brace initialisation: an anonymous ArrayList subclass whose initialiser adds the
        // three default tips, which share one icon, one text colour and a white bubble.
        tips = new ArrayList<TipItem>() {{
            add(new TipItem(R.mipmap.ic_main_tips, "「长按」语音识别", "可以快速转文字~", R.color.common_content, android.R.color.white));
            add(new TipItem(R.mipmap.ic_main_tips, "「双击」拍照启动", "快速捕捉瞬间美好~", R.color.common_content, android.R.color.white));
            add(new TipItem(R.mipmap.ic_main_tips, "「短按」文字记录", "文本编辑很好用~", R.color.common_content, android.R.color.white));
        }};
        bindCurrentTip();
    }

    public final void bindCurrentTip() {
        TipItem tip = tips.get(tipIndex);
        iconView.setImageResource(tip.iconRes);
        titleView.setText(tip.title);
        titleView.setTextColor(getResources().getColor(tip.titleColor));
        contentView.setText(tip.subtitle);
        contentView.setTextColor(getResources().getColor(tip.titleColor));
        // The background view repaints the bubble in this colour through its own postInvalidate.
        backgroundView.setColorResId(tip.backgroundColorRes);
    }

    public void startTipAnimation() {
        setVisibility(VISIBLE);
        if (animatorSet == null) {
            // A negative translationY moves the view up, so this half lifts the card 8 dp over 750
            // ms at constant speed; the second half brings it back, making one 1.5 s bounce.
            ValueAnimator tipBounceUp = ValueAnimator.ofInt(0, ConvertUtils.dp2px(-8f));
            tipBounceUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int translationY = (int) animation.getAnimatedValue();
                    setTranslationY(translationY);
                }
            });
            tipBounceUp.setDuration(750);
            tipBounceUp.setInterpolator(new LinearInterpolator());
            ValueAnimator tipBounceDown = ValueAnimator.ofInt(ConvertUtils.dp2px(-8f), 0);
            tipBounceDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int translationY = (int) animation.getAnimatedValue();
                    setTranslationY(translationY);
                }
            });
            tipBounceDown.setDuration(750);
            tipBounceDown.setInterpolator(new LinearInterpolator());
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(tipBounceUp, tipBounceDown);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // AnimatorSet.cancel also delivers onAnimationEnd, so this check is what keeps
                    // the loop from restarting once the view is no longer visible.
                    if (getVisibility() != VISIBLE) {
                        return;
                    }
                    // switch to the next tip after every two bounces
                    cycleCount++;
                    // With three tips, cycleCount 2 moves to tip 1, 4 to tip 2 and 6 wraps back to
                    // tip 0, so each tip stays up for two 1.5 s bounces, about 3 s.
                    if (cycleCount % 2 == 0) {
                        tipIndex++;
                        if (tipIndex >= tips.size()) {
                            tipIndex = 0;
                        }
                    }
                    bindCurrentTip();
                    // Restarting the set from its own end callback makes it loop and lets a new
                    // tip be bound between cycles.
                    animation.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            animatorSet.cancel();
        }
        // Every start begins again from the first tip with a zero bounce count, whether the set is
        // new or was just cancelled.
        tipIndex = 0;
        cycleCount = 0;
        bindCurrentTip();
        animatorSet.start();
    }

    public void hide() {
        // Visibility is set before cancel so that the end callback fired by cancel sees GONE and
        // returns without restarting.
        setVisibility(GONE);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * 设置提示文字，固定无主副标题
     *
     * @param tipsString 要提示的文字列表
     */
    public void setTipsString(String[] tipsString) {
        // Every string becomes a title-only tip with an empty subtitle, and the tips start again
        // from the first. The array must be non-null and non-empty, or bindCurrentTip throws.
        tips.clear();
        for (String tipString : tipsString) {
            tips.add(new TipItem(R.mipmap.ic_main_tips, tipString, "", R.color.common_content, android.R.color.white));
        }
        // Starts over at the first tip so the index cannot point past the end of the new, possibly
        // shorter list.
        tipIndex = 0;
        bindCurrentTip();
    }

    private int getCurrentBackgroundColor() {
        return 0;
    }

    /**
     * 提示内容
     */
    public class TipItem {
        /**
         * 提示图标
         */
        @DrawableRes public int iconRes;
        /**
         * 标题
         */
        public String title;
        /**
         * 副标题
         */
        public String subtitle;
        /**
         * 标题、副标题颜色资源ID
         */
        @ColorRes public int titleColor;
        /**
         * 背景颜色资源ID
         */
        @ColorRes public int backgroundColorRes;

        /**
         * As an inner, non-static class, each TipItem holds a reference to the enclosing view, so
         * one can only be created through an instance of it; the constructor stores the values as
         * given.
         */
        public TipItem(@DrawableRes int iconRes, String title, String subtitle, @ColorRes int titleColor, @ColorRes int backgroundColorRes) {
            this.iconRes = iconRes;
            this.title = title;
            this.subtitle = subtitle;
            this.titleColor = titleColor;
            this.backgroundColorRes = backgroundColorRes;
        }
    }
}
