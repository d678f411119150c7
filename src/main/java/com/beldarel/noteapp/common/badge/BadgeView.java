/*
 * Provides the badge overlay view, and every constructor inflates the badge layout into this
 * ConstraintLayout. attachTo adds a new instance as a full-size child of a ConstraintLayout host,
 * pins the inner card to one corner from the options' gravity and applies any positive margins.
 * Hosts of any other type get null, and no badge is added.
 */
package com.beldarel.noteapp.common.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarel.noteapp.databinding.ViewBadgeBinding;

public class BadgeView extends ConstraintLayout {
    public ViewBadgeBinding binding;

    public BadgeView(Context context) {
        super(context);
        initBinding();
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding();
    }

    public static BadgeView attachTo(View badgedView, BadgeOptions options) {
        if (badgedView instanceof ConstraintLayout) {
            BadgeView badgeView = new BadgeView(badgedView.getContext());
            ((ConstraintLayout) badgedView).addView(badgeView);
            // addView must run first, because it assigns the ConstraintLayout.LayoutParams that
            // this cast and the edits below rely on.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) badgeView.getLayoutParams();
            // Matching the host in both directions lets the card's constraints place the badge
            // against the host's own edges.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            badgeView.setGravity(options.getGravity());

            if (options.getMarginLeft() > 0) {
                layoutParams.leftMargin = options.getMarginLeft();
            }
            if (options.getMarginTop() > 0) {
                layoutParams.topMargin = options.getMarginTop();
            }
            if (options.getMarginRight() > 0) {
                layoutParams.rightMargin = options.getMarginRight();
            }
            if (options.getMarginBottom() > 0) {
                layoutParams.bottomMargin = options.getMarginBottom();
            }
            badgeView.setLayoutParams(layoutParams);
            return badgeView;
        }
        return null;
    }

    public void setText(String text) {
    }

    private void setGravity(int gravity) {
        // Sets one vertical and one horizontal parent constraint and unsets the opposite pair, so
        // constraints from an earlier corner do not remain.
        LayoutParams layoutParams = (LayoutParams) binding.cardRoot.getLayoutParams();
        if (gravity == (Gravity.START | Gravity.TOP)) {
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.UNSET;
            layoutParams.bottomToBottom = LayoutParams.UNSET;
        } else if (gravity == (Gravity.START | Gravity.BOTTOM)) {
            layoutParams.topToTop = LayoutParams.UNSET;
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.UNSET;
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        } else if (gravity == (Gravity.END | Gravity.BOTTOM)) {
            layoutParams.topToTop = LayoutParams.UNSET;
            layoutParams.startToStart = LayoutParams.UNSET;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        } else {
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.startToStart = LayoutParams.UNSET;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = LayoutParams.UNSET;
        }
    }

    public final void initBinding() {
        // Inflates with attachToParent set to true, so the layout root is already a child of this
        // view before the gravity code reads cardRoot.
        binding = ViewBadgeBinding.inflate(LayoutInflater.from(getContext()), BadgeView.this, true);
    }

}
