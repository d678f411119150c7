/*
 * Animates five vertical bars as a looping voice wave by setting their layout heights from two
 * ValueAnimators. One animator moves pillars 1 and 3 between the minimum and 80% of the maximum
 * height; the other moves pillar 2 between the minimum and the maximum and sets pillars 0 and 4 to
 * half of that, never below the minimum. Both animators are built on the first startAnimation()
 * and reused, with the outer one delayed 250 ms so the two groups rise and fall out of step.
 * stopAnimation() cancels them, and each cancel listener plays a 500 ms fall from the height at
 * that moment down to the minimum.
 */
package com.beldarel.noteapp.m06_voice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.beldarel.noteapp.R;

/**
 * The five pillars are child views from the inflated layout; only their heights are changed here.
 */
public class VoiceWaveView extends LinearLayout {

    /**
     * Pixel sizes read from dimension resources in initView; the animators copy min and max into
     * their keyframes when first built, so later resource changes do not reach them.
     */
    private int maxPillarHeight = 0;
    private int minPillarHeight = 0;
    private int pillarWidth = 0;

    private View pillar0;
    private View pillar1;
    private View pillar2;
    private View pillar3;
    private View pillar4;

    /**
     * Created lazily on the first startAnimation() and kept for the life of the view, so later
     * starts reuse them together with their listeners.
     */
    private ValueAnimator outerAnimator = null;
    private ValueAnimator innerAnimator = null;

    public VoiceWaveView(Context context) {
        super(context);
        initView();
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // The five pillar views looked up below must exist in this inflated layout.
        inflate(getContext(), R.layout.view_voice_wave, this);

        // getDimensionPixelOffset truncates each dimension to whole pixels.
        maxPillarHeight = getResources().getDimensionPixelOffset(R.dimen.voice_wave_pillar_max_height);
        minPillarHeight = getResources().getDimensionPixelOffset(R.dimen.voice_wave_pillar_min_height);
        pillarWidth = getResources().getDimensionPixelOffset(R.dimen.voice_wave_pillar_width);

        pillar0 = findViewById(R.id.vPillar0);
        pillar1 = findViewById(R.id.vPillar1);
        pillar2 = findViewById(R.id.vPillar2);
        pillar3 = findViewById(R.id.vPillar3);
        pillar4 = findViewById(R.id.vPillar4);
    }

    /**
     * 开始波形的动画
     *
     * 波形共5根柱子：第1、3根在最小高度和最大高度的0.8倍之间往返，
     * 第2根在最小高度和最大高度之间往返，第0、4根取第2根高度的一半（不低于最小高度）。
     */
    public void startAnimation() {
        // Both animators are built together, so if either is null both are rebuilt; after the
        // first call this block is skipped.
        if (outerAnimator == null || innerAnimator == null) {
            //第1、3根柱子的属性动画
            int[] values = {minPillarHeight, (int) (maxPillarHeight * 0.80f), minPillarHeight};
            outerAnimator = ValueAnimator.ofInt(values);
            outerAnimator.setInterpolator(new LinearInterpolator());
            outerAnimator.setDuration(500);
            // Infinite repeat means this animator never ends by itself. Only stopAnimation()
            // stops it.
            outerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            outerAnimator.setRepeatMode(ValueAnimator.INFINITE);
            outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofInt delivers boxed Integer values, which unbox into the height fields.
                    Integer value = (Integer) animation.getAnimatedValue();

                    //第1根柱子
                    LayoutParams layoutParams = (LayoutParams) pillar1.getLayoutParams();
                    layoutParams.height = value;
                    pillar1.setLayoutParams(layoutParams);

                    //第3根柱子
                    layoutParams = (LayoutParams) pillar3.getLayoutParams();
                    layoutParams.height = value;
                    pillar3.setLayoutParams(layoutParams);
                }
            });
            // On cancel, a one-shot animator carries pillars 1 and 3 from their current height
            // down to the minimum over 500 ms, then ends the original unless it has been started
            // again. Without it the pillars
            // would stay at whatever height the cancel caught them.
            outerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // 从当前高度回落到最小高度
                    int value = (Integer) ((ValueAnimator) animation).getAnimatedValue();
                    ValueAnimator completeAnimator = ValueAnimator.ofInt(value, minPillarHeight);
                    completeAnimator.setInterpolator(new LinearInterpolator());
                    completeAnimator.setDuration(500);
                    // A repeat count of 0 plays the fall once.
                    completeAnimator.setRepeatCount(0);
                    completeAnimator.setRepeatMode(ValueAnimator.INFINITE);
                    completeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();

                            //第1根柱子
                            LayoutParams layoutParams = (LayoutParams) pillar1.getLayoutParams();
                            layoutParams.height = value;
                            pillar1.setLayoutParams(layoutParams);

                            //第3根柱子
                            layoutParams = (LayoutParams) pillar3.getLayoutParams();
                            layoutParams.height = value;
                            pillar3.setLayoutParams(layoutParams);
                        }
                    });
                    completeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 结束原动画
                            if (!outerAnimator.isStarted()) {
                                // Ending an animator that has not started again assigns its last
                                // keyframe, the minimum, and calls its end listeners; the
                                // isStarted guard keeps a fresh startAnimation() from being cut
                                // short by this fall's end.
                                outerAnimator.end();
                            }
                        }
                    });
                    completeAnimator.start();
                }
            });

            //第0、2、4根柱子的属性动画
            int[] innerValues = {minPillarHeight, maxPillarHeight, minPillarHeight};
            innerAnimator = ValueAnimator.ofInt(innerValues);
            innerAnimator.setInterpolator(new LinearInterpolator());
            innerAnimator.setDuration(500);
            innerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            innerAnimator.setRepeatMode(ValueAnimator.INFINITE);
            innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();

                    //两侧柱子取一半高度，但不低于最小高度
                    Integer value_pillar0 = value / 2;
                    // Integer division truncates, and the clamp keeps the side bars at or above
                    // the minimum: a value of 15 halves to 7, which is raised to 10 when the
                    // minimum is 10.
                    if (value_pillar0 < minPillarHeight)
                        value_pillar0 = minPillarHeight;

                    //第0根柱子
                    LayoutParams layoutParams = (LayoutParams) pillar0.getLayoutParams();
                    layoutParams.height = value_pillar0;
                    pillar0.setLayoutParams(layoutParams);

                    //第2根柱子
                    layoutParams = (LayoutParams) pillar2.getLayoutParams();
                    layoutParams.height = value;
                    pillar2.setLayoutParams(layoutParams);

                    //第4根柱子
                    layoutParams = (LayoutParams) pillar4.getLayoutParams();
                    layoutParams.height = value_pillar0;
                    pillar4.setLayoutParams(layoutParams);
                }
            });
            innerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // 从当前高度回落到最小高度
                    int value = (Integer) ((ValueAnimator) animation).getAnimatedValue();
                    // Same fall as the outer group, starting from pillar 2's height at the cancel;
                    // pillars 0 and 4 follow at half of it, clamped to the minimum.
                    ValueAnimator completeAnimator = ValueAnimator.ofInt(value, minPillarHeight);
                    completeAnimator.setInterpolator(new LinearInterpolator());
                    completeAnimator.setDuration(500);
                    completeAnimator.setRepeatCount(0);
                    completeAnimator.setRepeatMode(ValueAnimator.INFINITE);
                    completeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();

                            //两侧柱子取一半高度，但不低于最小高度
                            Integer value_pillar0 = value / 2;
                            if (value_pillar0 < minPillarHeight)
                                value_pillar0 = minPillarHeight;

                            //第0根柱子
                            LayoutParams layoutParams = (LayoutParams) pillar0.getLayoutParams();
                            layoutParams.height = value_pillar0;
                            pillar0.setLayoutParams(layoutParams);

                            //第2根柱子
                            layoutParams = (LayoutParams) pillar2.getLayoutParams();
                            layoutParams.height = value;
                            pillar2.setLayoutParams(layoutParams);

                            //第4根柱子
                            layoutParams = (LayoutParams) pillar4.getLayoutParams();
                            layoutParams.height = value_pillar0;
                            pillar4.setLayoutParams(layoutParams);
                        }
                    });
                    completeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 结束原动画
                            if (!innerAnimator.isStarted()) {
                                innerAnimator.end();
                            }
                        }
                    });
                    completeAnimator.start();
                }
            });
        }

        // 第1、3根柱子延时启动，和另一组错开
        outerAnimator.setStartDelay(250);
        outerAnimator.start();
        innerAnimator.start();
    }

    /**
     * 停止波形的动画
     *
     * 取消后各柱子会先从当前高度回落到最小高度，再结束动画。
     */
    public void stopAnimation() {
        // isRunning is false while the 250 ms start delay is pending even though isStarted is
        // true, which is why the outer animator is checked both ways.
        if (outerAnimator != null && outerAnimator.isRunning()) {
            // The cancel hands off to the listener's 500 ms fall, so the bars reach the minimum
            // about half a second after this returns.
            outerAnimator.cancel();
        } else if (outerAnimator != null && outerAnimator.isStarted()) {
            // Still in its start delay: end it so pillars 1 and 3 settle at the minimum.
            outerAnimator.end();
        }

        if (innerAnimator != null && innerAnimator.isRunning()) {
            innerAnimator.cancel();
        }
    }
}
