/*
 * A bottom popup offers a cyclic wheel of counts from 1 to 99, labelled "次". Confirm passes the
 * count under the wheel's centre to the listener and then dismisses; Cancel only dismisses.
 * addInnerContent inflates the binding into bottomPopupContainer, and onCreate then configures the
 * wheel from the public fields. For that reason the chainable setters and setSelectedCount only
 * take effect if they are called before the popup is created. In dark theme, fixed grays replace
 * dividerColor and centerTextColor.
 */
package com.beldarel.noteapp.m17_calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.beldarel.noteapp.databinding.PopupCountPickerBinding;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.LinkedList;
import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * 数量选择弹窗
 */
public class CountPickerPopup extends BottomPopupView {

    /**
     * 绑定布局
     */
    public PopupCountPickerBinding binding;



    /**
     * 数量列表
     */
    public List<Integer> items;

    /**
     * 1个滚轮里同时显示个数
     */
    public int visibleCount = 7;

    /**
     * 选中的次数
     */
    public int selectedCount;

    /**
     * 文字大小
     */
    public int textSize = 16;

    /**
     * 分割线颜色
     */
    public int dividerColor = 0xFFD5D5D5;
    /**
     * Multiplier passed to setLineSpacingMultiplier; it sets row spacing relative to the text
     * height.
     */
    public float lineSpace = 2.8f;

    /**
     * 未选中字符串颜色
     */
    public int outerTextColor = 0xFFA8A8A8;

    /**
     * 选中字符串颜色
     */
    public int centerTextColor = 0xFF2A2A2A;


    /**
     * May stay null; Confirm then only dismisses.
     */
    public OnCountPickedListener onCountPickedListener;


    /**
     * 构造函数
     *
     * @param context   上下文
     */
    public CountPickerPopup(@NonNull Context context) {
        super(context);
    }


    /***
     * 添加自定义内容布局
     */
    @Override
    public void addInnerContent() {
        // Inflated with attachToParent false and then added by hand, so the layout params come
        // from bottomPopupContainer while it does the attaching itself.
        binding = PopupCountPickerBinding.inflate(LayoutInflater.from(getContext()), bottomPopupContainer, false);
        // 添加到BottomPopup父布局中
        bottomPopupContainer.addView(binding.getRoot());
    }

    /**
     * Read once in onCreate. A value outside 1–99 matches no item, so the wheel starts at index 0,
     * which is the count 1.
     */
    public CountPickerPopup setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        return this;
    }

    /**
     * 设置次数选中监听
     *
     * @param onCountPickedListener 监听
     */
    public void setOnOnCountPickedListener(OnCountPickedListener onCountPickedListener) {
        this.onCountPickedListener = onCountPickedListener;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public CountPickerPopup setTextSize(int textSize) {
        this.textSize = textSize;

        return this;
    }

    public CountPickerPopup setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        return this;
    }

    public CountPickerPopup setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;

        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 设置可见个数
        binding.wheelCount.setItemsVisibleCount(visibleCount);
        // 设置透明度渐变
        binding.wheelCount.setAlphaGradient(true);
        // 设置是否循环
        binding.wheelCount.setCyclic(true);
        // 分割线颜色
        binding.wheelCount.setDividerColor(this.popupInfo.isDarkTheme ? Color.parseColor("#444444") : this.dividerColor);
        // 分割线样式
        binding.wheelCount.setDividerType(WheelView.DividerType.FILL);
        // 设置行间距倍数
        binding.wheelCount.setLineSpacingMultiplier(lineSpace);
        // 设置未选中字符串颜色
        binding.wheelCount.setTextColorOut(outerTextColor);
        // 设置选中字符串颜色
        binding.wheelCount.setTextColorCenter(this.popupInfo.isDarkTheme ? Color.parseColor("#CCCCCC") : this.centerTextColor);
        binding.wheelCount.isCenterLabel(false);


        // region【设置数据】
        items = new LinkedList<>();
        int selectedIndex = 0;
        // Count i is stored at index i−1, so the list holds 1 to 99. For example, selectedCount 5
        // gives selectedIndex 4.
        for (int i = 1; i < 100; i++) {
            items.add(i);

            if (selectedCount == i) {
                selectedIndex = i - 1;
            }
        }
        binding.wheelCount.setAdapter(new ArrayWheelAdapter<>(items));
        binding.wheelCount.setLabel("次");
        // Runs after setAdapter, so the index refers to the list just attached.
        binding.wheelCount.setCurrentItem(selectedIndex);
        binding.wheelCount.setGravity(Gravity.CENTER);
        // endregion


        // region【取消按钮】
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // endregion


        // region【确定按钮】
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCountPickedListener != null) {
                    // Maps the wheel index back to its count; for example, index 4 returns 5.
                    onCountPickedListener.onCountPicked(items.get(binding.wheelCount.getCurrentItem()));
                }

                dismiss();
            }
        });
        // endregion
    }


    /**
     * 次数选中回调
     */
    public interface OnCountPickedListener {

        /**
         * 选择完成回调
         *
         * @param count 选中的次数
         */
        void onCountPicked(int count);
    }

}
