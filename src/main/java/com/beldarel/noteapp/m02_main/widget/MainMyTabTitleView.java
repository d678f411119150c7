/*
 * Serves as one tab title for a MagicIndicator CommonNavigator, drawing two stacked icons,
 * unselected and selected, that crossfade and grow or shrink as the pager scrolls. initViews adds
 * both icons with identical bottom-centred constraints at the small size, with only the unselected
 * one visible. The navigator's onEnter and onLeave callbacks store their arguments in two separate
 * sets of fields and post a reused Runnable. That Runnable later calls morphForward or
 * morphBackward with the stored values to resize both icons and set their alphas. onSelected and
 * onDeselected do nothing, so the look follows scroll progress alone, and the getContent* methods
 * report the span the navigator reads as this tab's content bounds.
 */
package com.beldarel.noteapp.m02_main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class MainMyTabTitleView extends androidx.constraintlayout.widget.ConstraintLayout implements IMeasurablePagerTitleView {

    public static final String TAG = "MainMyTabTitleView";

    public ImageView unselectedIcon;
    public ImageView selectedIcon;
    public TextView label;

    /**
     * Sizes here are in dp and are converted to pixels where they are used; the icons move between
     * MIN_ICON_SIZE and MAX_ICON_SIZE.
     */
    public static final int HORIZONTAL_PADDING = 16;
    public static final int CONTENT_MARGIN = 16;
    public static final int TOP_PADDING = 8;
    public static final int BOTTOM_PADDING = 0;
    public static final int MAX_ICON_SIZE = 56;
    public static final int MIN_ICON_SIZE = 48;

    public MainMyTabTitleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MainMyTabTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainMyTabTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // padding
        setPadding(UIUtil.dip2px(context, HORIZONTAL_PADDING), UIUtil.dip2px(context, TOP_PADDING), UIUtil.dip2px(context, HORIZONTAL_PADDING), UIUtil.dip2px(context, BOTTOM_PADDING));
        setClickable(true);
        // 未选定图标
        unselectedIcon = new ImageView(context);
        unselectedIcon.setId(123);
        unselectedIcon.setImageResource(R.mipmap.ic_my_tab_unselected);
        // Both icons get LayoutParams with the same size and constraints, so they share one size and
        // overlap exactly. The icon is anchored to the parent's bottom and centred horizontally.
        LayoutParams params0 = new LayoutParams(ConvertUtils.dp2px(MIN_ICON_SIZE), ConvertUtils.dp2px(MIN_ICON_SIZE));
        params0.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params0.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params0.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(unselectedIcon, params0);
        // 已选定图标
        selectedIcon = new ImageView(context);
        selectedIcon.setImageResource(R.mipmap.ic_my_tab_selected);
        LayoutParams params1 = new LayoutParams(ConvertUtils.dp2px(MIN_ICON_SIZE), ConvertUtils.dp2px(MIN_ICON_SIZE));
        params1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params1.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(selectedIcon, params1);
        // 初始alpha
        selectedIcon.setAlpha(0f);
        unselectedIcon.setAlpha(1f);
    }

    public void setIconResources(@DrawableRes int selected, @DrawableRes int unselected) {
        unselectedIcon.setImageResource(unselected);
        selectedIcon.setImageResource(selected);
    }

    @Override
    public int getContentLeft() {
        // Content spans the view's width minus CONTENT_MARGIN on each side, in parent coordinates;
        // for example, at density 2 with left 100 and width 200 it runs from 132 to 268.
        return getLeft() + ConvertUtils.dp2px(CONTENT_MARGIN);
    }

    @Override
    public int getContentTop() {
        // Top is 0 while bottom is this view's bottom in its parent, so the reported height runs
        // from the parent's top edge down to this view's lower edge.
        return 0;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() - ConvertUtils.dp2px(CONTENT_MARGIN);
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public void onDeselected(int index, int target) {
    }

    /**
     * Holds the values from the latest onEnter, read by runForward when the posted Runnable runs;
     * several calls before that leave only the last values.
     */
    public int currentIndex, currentTarget;
    public float currentPercent;
    public boolean currentLeaving;

    /**
     * Holds the same values for onLeave, kept apart so that an enter and a leave queued together
     * each morph with their own arguments.
     */
    public int index, target;
    public float percent;
    public boolean leaving;

    public Runnable scrollRunnable;

    @Override
    public void onEnter(int index, int target, float percent, boolean leaving) {
        currentIndex = index;
        currentTarget = target;
        currentPercent = percent;
        currentLeaving = leaving;
        // The Runnable is created once and reused; each post queues one more run, and every run
        // reads the fields as they are at that moment.
        if (scrollRunnable == null) {
            scrollRunnable = () -> runForward();
        }
        post(scrollRunnable);
    }

    @Override
    public void onSelected(int index, int target) {
    }

    public Runnable selectRunnable;

    @Override
    public void onLeave(int index, int target, float percent, boolean leaving) {
        this.index = index;
        this.target = target;
        this.percent = percent;
        this.leaving = leaving;
        if (selectRunnable == null) {
            selectRunnable = () -> runBackward();
        }
        post(selectRunnable);
    }

    public final void runForward() {
        morphForward(currentIndex, currentTarget, currentPercent, currentLeaving);
    }

    public final void runBackward() {
        morphBackward(this.index, this.target, this.percent, this.leaving);
    }

    /**
     * @param index    当前高亮索引
     * @param target   将要高亮的索引
     * @param percent  0~1.0
     * @param leaving  只是当前索引的状态
     */
    public final void morphForward(int index, int target, float percent, boolean leaving) {
        ConvertUtils.dp2px(10);
        int imgW = ConvertUtils.dp2px(MIN_ICON_SIZE);
        int bigW = ConvertUtils.dp2px(MAX_ICON_SIZE);
        // Interpolates linearly between the two pixel sizes, e.g. percent 0.5 gives the equivalent
        // of 48 + 8 × 0.5 = 52 dp; the int cast below truncates.
        float targetIwi = imgW + (bigW - imgW) * percent;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) selectedIcon.getLayoutParams();
        params.height = (int) targetIwi;
        params.width = (int) targetIwi;
        // Setting the params back requests a new layout, so the constraints re-centre the resized
        // icon on the bottom edge.
        selectedIcon.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) unselectedIcon.getLayoutParams();
        params.height = (int) targetIwi;
        params.width = (int) targetIwi;
        unselectedIcon.setLayoutParams(params);
        // Crossfade: the selected icon's alpha rises with percent as the unselected one's falls,
        // the two always summing to 1.
        selectedIcon.setAlpha(percent);
        unselectedIcon.setAlpha(1f - percent);
    }

    /**
     * @param index    当前高亮索引
     * @param target   将要高亮的索引
     * @param percent  0~1.0
     * @param leaving  只是当前索引的状态
     */
    public final void morphBackward(int index, int target, float percent, boolean leaving) {
        ConvertUtils.dp2px(10);
        int imgW = ConvertUtils.dp2px(MIN_ICON_SIZE);
        int bigW = ConvertUtils.dp2px(MAX_ICON_SIZE);
        // Runs the reverse of morphForward: percent 0.25 gives 56 − 8 × 0.25 = 54 dp, so the icons
        // shrink from large to small as percent goes from 0 to 1.
        int targetIwi = (int) (bigW - (bigW - imgW) * percent);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) selectedIcon.getLayoutParams();
        params.height = targetIwi;
        params.width = targetIwi;
        selectedIcon.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) unselectedIcon.getLayoutParams();
        params.height = targetIwi;
        params.width = targetIwi;
        unselectedIcon.setLayoutParams(params);
        // The selected icon fades out and the unselected one fades in as percent grows, mirroring
        // morphForward.
        selectedIcon.setAlpha(1 - percent);
        unselectedIcon.setAlpha(percent);
    }
}
