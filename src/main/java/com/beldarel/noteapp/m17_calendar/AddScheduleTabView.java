/*
 * Draws one tab of the add-schedule strip, showing the icon and label from a TabConfig. The
 * navigator calls onSelected and onDeselected, which switch between the selected and unselected
 * icon and between the title and grey hint text colors. setTabConfig shows the unselected look and
 * must run before any selection callback, since every status update reads tabConfig.
 */
package com.beldarel.noteapp.m17_calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.databinding.ViewAddScheduleTabBinding;
import com.beldarel.noteapp.m02_main.TabConfig;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * “添加日程”界面里，类似于TabView的自定义选项卡View。
 */
public class AddScheduleTabView extends FrameLayout implements IMeasurablePagerTitleView {

    public ViewAddScheduleTabBinding binding;

    public TabConfig tabConfig;

    /*--------------------------------------------------------------------------------*/

    public AddScheduleTabView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public AddScheduleTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public AddScheduleTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public AddScheduleTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding();
    }

    public final void initBinding() {
        // Inflated with attach set to true, so the layout becomes this FrameLayout's child; every
        // constructor calls this.
        binding = ViewAddScheduleTabBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void setViewStatus(boolean isSelected) {
        // The label is reset on every status change; only the icon and the text color differ
        // between states.
        binding.tvScheduleType.setText(tabConfig.title);
        if (isSelected) {
            binding.ivScheduleType.setImageResource(tabConfig.selectedIconRes);
            binding.tvScheduleType.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_title, null));
        } else {
            binding.ivScheduleType.setImageResource(tabConfig.unselectedIconRes);
            binding.tvScheduleType.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_hint_gray, null));
        }
    }

    public final void showSelectedStatus() {
        setViewStatus(true);
    }

    public final void showUnselectedStatus() {
        setViewStatus(false);
    }

    /*--------------------------------------------------------------------------------*/

    public void setTabConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;

        showUnselectedStatus();
    }

    /*--------------------------------------------------------------------------------*/

    @Override
    public int getContentLeft() {
        // All four content bounds are 0; the host passes no indicator, so nothing is positioned
        // from these values.
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }

    /* 选中时 */
    @Override
    public void onSelected(int index, int totalCount) {
        // Posted rather than applied inline, so the change runs on the view's next message turn;
        // onDeselected posts the same way, keeping the two in call order.
        post(this::showSelectedStatus);
    }

    /* 取消选中时 */
    @Override
    public void onDeselected(int index, int totalCount) {
        post(this::showUnselectedStatus);
    }

    /**
     * Scroll progress is ignored; a tab changes its look only on selection, not while the pages
     * move.
     */
    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

    }
}
