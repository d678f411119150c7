/*
 * Full-screen overlay for voice recognition that slides a card up from below while fading in a
 * background, and slides the card back down on dismiss. show() and dismiss() each build a 300 ms
 * AnimatorSet and first cancel the other's set, so a quick show, dismiss and show sequence never
 * leaves two animations writing the card's bottom margin or visibility. The shown flag turns true
 * only when the show slide finishes, which is also when the cancel button's on-screen location is
 * captured; dismiss clears the flag at once. Callers read getCancelButtonLocation() and drive the
 * cancel state through setCancelButtonSelected, which swaps the hints, stops or restarts the
 * VoiceWaveView bars and vibrates.
 */
package com.beldarel.noteapp.m06_voice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.VibrateUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;

import app.util2.ViewLocationUtils;

/**
 * 语音识别的功能视图
 */
public class VoiceFunctionView extends FrameLayout {

    /**
     * Ends of the background fade: show animates hiddenAlpha to shownAlpha, and dismiss animates
     * the reverse.
     */
    private float shownAlpha = 1f;
    private float hiddenAlpha = 0f;

    /**
     * Card bottom margins in pixels when shown and when hidden; the negative hidden value places
     * the card below the bottom edge, so animating between the two slides it in and out.
     */
    private int showMarginBottom = ConvertUtils.dp2px(140f);
    private int hideMarginBottom = ConvertUtils.dp2px(-240f);

    /**
     * Set true only in the show slide's end callback and cleared by dismiss, so it reads false
     * during the 300 ms slide-in.
     */
    private boolean shown = false;//是否显示了视图
    private boolean cancelButtonSelected = false;//是否选中了取消按钮

    /**
     * Kept so show and dismiss can cancel each other's running animation.
     */
    private AnimatorSet showAnimatorSet;
    private AnimatorSet dismissAnimatorSet;

    private View backgroundView;
    private ConstraintLayout cardArea;
    private VoiceWaveView waveView;
    private TextView titleText;
    private TextView cancelText;
    private TextView cancelHintText;
    private TextView recognitionHintText;

    /**
     * Null until the first show animation completes uncancelled; each later uncancelled show
     * refreshes it.
     */
    private ViewLocationUtils.LocationInfo cancelButtonLocation;

    public VoiceFunctionView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VoiceFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VoiceFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        // 防止触摸事件穿透
        setClickable(true);

        // A tap that reaches this view itself, not one consumed by a child, dismisses with
        // animation.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击非卡片区域，取消语音识别
                dismiss(true);
            }
        });

        // Inflates into this view itself, so the findViewById lookups below search its own
        // children.
        inflate(getContext(), R.layout.view_voice_function, this);

        backgroundView = findViewById(R.id.vVoiceFunctionBg);
        cardArea = findViewById(R.id.clVoiceCardArea);
        waveView = findViewById(R.id.vwv);
        titleText = findViewById(R.id.tvTitle);
        cancelText = findViewById(R.id.tvCancel);
        cancelHintText = findViewById(R.id.tvCancelHint);
        recognitionHintText = findViewById(R.id.tvRecognitionHint);

        backgroundView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                new StringBuilder().append("onTouch()==> MotionEvent=").append(motionEvent.toString());
                // Returning false does not consume the touch, so normal dispatch goes on as if no
                // listener were set.
                return false;
            }
        });

    }

    /**
     * 当前是否选中了取消按钮
     */
    public boolean getCancelButtonSelected() {
        return cancelButtonSelected;
    }

    /**
     * 获取取消按钮的位置信息
     */
    public ViewLocationUtils.LocationInfo getCancelButtonLocation() {
        return cancelButtonLocation;
    }

    /**
     * 是否显示了语音识别视图
     */
    public boolean isShowing() {
        return shown;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 应用取消按钮选中状态
     */
    public void applyCancelButtonSelected(boolean selected, boolean feedback) {
        // The early return keeps repeated calls with the same state free and limits vibration to
        // one pulse per change into the selected state.
        if (selected == cancelButtonSelected) {
            return; // 和当前状态一样，不用更新
        }

        // 更新标记
        cancelButtonSelected = selected;

        // Selected means enabled cancel text, cancel hint shown in place of the recognition hint,
        // and bars stopped; unselected reverses each of these and restarts the bars.
        if (cancelButtonSelected) {
            cancelText.setEnabled(true);//更改样式
            cancelHintText.setVisibility(VISIBLE);//显示取消提示
            recognitionHintText.setVisibility(INVISIBLE);//隐藏识别提示
            waveView.stopAnimation();//动画停止
            if (feedback)
                VibrateUtils.vibrate(30L);
        } else {
            cancelText.setEnabled(false);
            cancelHintText.setVisibility(INVISIBLE);
            recognitionHintText.setVisibility(VISIBLE);
            waveView.startAnimation();
        }
    }

    /**
     * 显示语音识别视图
     */
    public void show() {
        // This cancel must come before setVisibility(VISIBLE): cancelling an AnimatorSet also
        // calls its onAnimationEnd, and the dismiss set's end listener hides the view.
        if (dismissAnimatorSet != null) {
            dismissAnimatorSet.cancel();
        }
        titleText.setText("我在听...");
        // Resets the cancel state from the last session without vibrating; if it was already
        // unselected this does nothing, and the wave is started further down anyway.
        applyCancelButtonSelected(false, false);
        setVisibility(VISIBLE);

        // 透明度渐变动画
        ObjectAnimator backgroundAlphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", hiddenAlpha, shownAlpha);

        // marginBottom渐变动画
        ValueAnimator bottomMarginAnimator = ValueAnimator.ofInt(hideMarginBottom, showMarginBottom);
        // Each frame writes the margin back through setLayoutParams so the card is laid out again
        // at its new position.
        bottomMarginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardArea.getLayoutParams();
                layoutParams.bottomMargin = value;
                cardArea.setLayoutParams(layoutParams);
            }
        });

        bottomMarginAnimator.addListener(new ValueAnimator.AnimatorListener() {
            // Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag
            // keeps an interrupted show from marking the view shown or recording a half-way button
            // location.
            private boolean canceled = false;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (canceled) {
                    return;
                }
                //动画结束之后，更新取消按钮的位置
                cancelButtonLocation = ViewLocationUtils.getLocationInfo(cancelText);
                shown = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // 组合动画
        AnimatorSet set = new AnimatorSet();
        // Both child animators take the set's 300 ms duration and decelerating curve, so the fade
        // and the slide finish together.
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(backgroundAlphaAnimator, bottomMarginAnimator);
        showAnimatorSet = set;
        set.start();

        //波形开始动画
        waveView.startAnimation();
    }

    /**
     * 隐藏语音识别视图
     *
     * @param animation 是否有动画
     */
    public void dismiss(boolean animation) {
        // Cancelling the show set raises its canceled flag, so shown cannot turn true after this
        // dismiss.
        if (showAnimatorSet != null) {
            showAnimatorSet.cancel();
        }
        // With animation, the slide always starts at showMarginBottom rather than at the card's
        // current margin.
        if (animation) {
            // 透明度渐变动画
            ObjectAnimator backgroundAlphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", shownAlpha, hiddenAlpha);

            // marginBottom渐变动画
            ValueAnimator bottomMarginAnimator = ValueAnimator.ofInt(showMarginBottom, hideMarginBottom);
            bottomMarginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardArea.getLayoutParams();
                    layoutParams.bottomMargin = value;
                    cardArea.setLayoutParams(layoutParams);
                }
            });

            // 组合动画
            AnimatorSet set = new AnimatorSet();
            set.setDuration(300);
            set.setInterpolator(new DecelerateInterpolator());
            set.playTogether(backgroundAlphaAnimator, bottomMarginAnimator);
            // The view turns INVISIBLE only when this set ends, either normally or because show()
            // cancelled it, since a cancel also delivers onAnimationEnd.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(INVISIBLE);
                }
            });

            // 执行动画
            dismissAnimatorSet = set;
            set.start();

            //停止波形动画
            waveView.stopAnimation();

        } else {
            // 设置marginBottom，并隐藏
            int marginBottom = hideMarginBottom;
            // Without animation, the card jumps straight to the hidden margin so the next show()
            // slides in from the usual start.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardArea.getLayoutParams();
            layoutParams.bottomMargin = marginBottom;
            cardArea.setLayoutParams(layoutParams);

            setVisibility(INVISIBLE);
        }

        // 更新是否显示的状态
        shown = false;
    }

    /**
     * 设置是否选中了取消按钮
     */
    public void setCancelButtonSelected(boolean selected) {
        // Public entry point that always requests vibration; show() calls
        // applyCancelButtonSelected directly to reset without vibrating.
        applyCancelButtonSelected(selected, true);
    }

    /**
     * 设置显示出来时，卡片区域的marginBottom
     */
    public void setCardMarginBottom_show(float marginBottomDp) {
        // Converted to pixels on each call; the new value is read when the next show or dismiss
        // builds its margin animator.
        this.showMarginBottom = ConvertUtils.dp2px(marginBottomDp);
    }

    /**
     * 设置隐藏时，卡片区域的marginBottom
     */
    public void setCardMarginBottom_hide(float marginBottomDp) {
        this.hideMarginBottom = ConvertUtils.dp2px(marginBottomDp);
    }
}
