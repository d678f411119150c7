/*
 * Shows a banner that slides down into place with a spinning icon while a sync runs, then slides
 * back up. show cancels any pending hide timer, restarts the spin, slides the banner in unless it
 * is already showing, and sets syncing. hide(boolean) builds a CountDownTimer whose onFinish
 * slides the banner out, clears syncing and stops the spin, either after COUNTDOWN_MS or at once.
 * The static helpers give that anonymous timer access to this view's state.
 */
package com.beldarel.noteapp.m02_main.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.databinding.ViewNoteFragmentDataSyncingBinding;

public class NoteDataSyncingView extends FrameLayout {

    public static final float SHOWN_TRANSLATION_Y = ConvertUtils.dp2px(0f);
    /**
     * The banner rests 32 dp above its laid-out place while hidden, since a negative translationY
     * moves it up.
     */
    public static final float HIDDEN_TRANSLATION_Y = ConvertUtils.dp2px(-32f);

    /**
     * The timer lasts 2 s; its 200 ms ticks are ignored, so only the overall delay matters.
     */
    public static final long COUNTDOWN_MS = 2000;
    public static final long TICK_INTERVAL_MS = 200;

    public ViewNoteFragmentDataSyncingBinding binding;

    public ObjectAnimator rotateAnimator;

    public CountDownTimer syncTimer;
    /**
     * 是否同步中（正在更新未结束）
     */
    public boolean syncing = false;

    public NoteDataSyncingView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NoteDataSyncingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoteDataSyncingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NoteDataSyncingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private View getThisView() {
        return this;
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        binding = ViewNoteFragmentDataSyncingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Starts at the hidden offset; the first show slides it down to 0.
        getThisView().setTranslationY(HIDDEN_TRANSLATION_Y);
    }

    /**
     * 是否同步中（正在更新未结束）
     *
     * @return true - 开始更新动画但结束动画未绘制完，false - 结束动画已绘制
     */
    public boolean isSyncing() {
        return syncing;
    }

    /**
     * 开始更新动画
     */
    public void show() {
        // A show during the hide delay cancels the pending slide-out, so the banner stays down and
        // keeps spinning.
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer = null;
        }
        startRotation();
        // While syncing is still true the banner has not slid out, so it is snapped to the shown
        // position instead of sliding in again.
        if (syncing) {
            getThisView().setTranslationY(SHOWN_TRANSLATION_Y);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getThisView(), "translationY",
                    HIDDEN_TRANSLATION_Y, SHOWN_TRANSLATION_Y);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setRepeatCount(0);
            animator.start();
        }
        // Set only after the branch, so just the first show of a cycle slides in.
        syncing = true;
    }

    /**
     * 隐藏同步View，带动画
     */
    public void hideAnimated() {
        hide(true);
    }

    /**
     * 隐藏同步View，按是否延迟区分，不延迟时立即开始收起动画
     *
     * @param animated true - 延迟2秒后收起，false - 立即收起
     */
    public void hide(boolean animated) {
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer = null;
        }
        // When not syncing there is nothing to slide out, so the banner is simply snapped to the
        // hidden offset.
        if (syncing) {
            syncTimer = new CountDownTimer(COUNTDOWN_MS, TICK_INTERVAL_MS) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(getSelfView(NoteDataSyncingView.this), "translationY",
                            getShownTranslationY(), getHiddenTranslationY());
                    animator.setDuration(300);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setRepeatCount(0);
                    animator.start();
                    // syncing turns false only here, so isSyncing keeps returning true throughout
                    // the 2 s delay.
                    setSyncing(NoteDataSyncingView.this, false);
                    stopRotationOf(NoteDataSyncingView.this);
                }
            };
            if (animated) {
                syncTimer.start();
            } else {
                // Calling onFinish directly runs the slide-out at once; the timer stays in
                // syncTimer but is never started.
                syncTimer.onFinish();
            }
        } else {
            getThisView().setTranslationY(HIDDEN_TRANSLATION_Y);
        }
    }

    public static void setSyncing(NoteDataSyncingView noteDataSyncingView, boolean syncing) {
        noteDataSyncingView.syncing = syncing;
    }

    public static View getSelfView(NoteDataSyncingView noteDataSyncingView) {
        return noteDataSyncingView.getThisView();
    }

    public static void stopRotationOf(NoteDataSyncingView noteDataSyncingView) {
        noteDataSyncingView.cancelRotation();
    }

    public static float getHiddenTranslationY() {
        return HIDDEN_TRANSLATION_Y;
    }

    public static float getShownTranslationY() {
        return SHOWN_TRANSLATION_Y;
    }

    public final void startRotation() {
        // Cancelling first makes a repeated show restart the spin from 0°.
        cancelRotation();
        if (rotateAnimator == null) {
            // Built once and reused: one full turn every 1.5 s at constant speed, repeating until
            // cancelRotation.
            rotateAnimator = ObjectAnimator.ofFloat(binding.ivSyncing, "rotation",
                    0, 360);
            rotateAnimator.setDuration(1500);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        rotateAnimator.start();
    }

    public final void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
