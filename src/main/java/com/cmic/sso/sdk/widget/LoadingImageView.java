/*
 * An ImageView that starts a loading animation from its constructor, so no caller has to start it.
 */
package com.cmic.sso.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cmic.sso.sdk.util.ResourceHelper;

public class LoadingImageView extends ImageView {

    private Animation animation = null;
    private LinearInterpolator interpolator = null;

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public LoadingImageView(Context context) {
        super(context);
        initAnimation();
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();
    }

    /**
     * Every constructor calls this, so the animation runs however the view is created. The
     * animation is looked up by resource name.
     */
    public void initAnimation() {
        // If the resource name does not resolve, the id passed to loadAnimation will not match any
        // animation.
        int anim = ResourceHelper.getAnimId(getContext(),"umcsdk_anim_loading");
        animation = AnimationUtils.loadAnimation(getContext(),anim);
        interpolator = new LinearInterpolator();
        // Setting the interpolator here replaces any interpolator from the animation resource,
        // giving it constant speed.
        animation.setInterpolator(interpolator);
        // Starts immediately at construction, before the view is attached or shown.
        startAnimation(animation);
    }
}
