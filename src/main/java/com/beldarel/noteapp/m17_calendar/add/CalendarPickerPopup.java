/*
 * Shows year, month, day, hour and minute wheels in a bottom popup, fills them from a starting
 * Calendar and reports the chosen Date through OnDatePickedListener. The builder-style setters
 * only store values, which onCreate reads once when the popup is built; they must be called before
 * it is shown, though setTitle also updates a live title. Moving the year or month wheel rebuilds
 * the day wheel for that month's length, and every wheel change reports the current wheel date.
 * Confirm first asks onConfirm, then passes getWheelDate to the listener and dismisses.
 */
package com.beldarel.noteapp.m17_calendar.add;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.databinding.PopupCalendarPickerBinding;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import picker.OnDatePickedListener;

/**
 * Bottom sheet with wheels for picking a date and/or time. Subclasses may add their own views
 * under the wheels (addCustomContent) and take over the confirm button (onConfirm).
 */
public class CalendarPickerPopup extends BottomPopupView {
    /**
     * Bounds of the year wheel: index i stands for year MIN_YEAR + i, so 2024 sits at index 124.
     */
    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;

    /**
     * Which wheels show: year-month-day, year-month-day-hour-minute, or hour-minute.
     */
    public enum Mode {
        YMD, YMDHM, HM
    }

    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorOut = 0xFFA8A8A8;

    private PopupCalendarPickerBinding binding;
    private Calendar selectedCalendar = Calendar.getInstance();
    private Mode mode = Mode.YMD;
    private int itemsVisibleCount = 5;
    private float textSize = 20;
    private float lineSpace = 2.8f;
    private boolean cyclic = false;
    private boolean showLabel = false;
    private boolean alphaGradient = true;
    private String title;
    private OnDatePickedListener onDatePickedListener;

    public CalendarPickerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_calendar_picker;
    }

    public CalendarPickerPopup setSelectedCalendar(Calendar calendar) {
        // Clones the argument so later changes by the caller do not move the starting date; a null
        // argument throws.
        selectedCalendar = (Calendar) calendar.clone();
        return this;
    }

    public CalendarPickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public CalendarPickerPopup setItemsVisibleCount(int count) {
        this.itemsVisibleCount = count;
        return this;
    }

    public CalendarPickerPopup setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public CalendarPickerPopup setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        return this;
    }

    public CalendarPickerPopup setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /**
     * Shows 年/月/日/时/分 beside the centred items.
     */
    public CalendarPickerPopup setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        return this;
    }

    public CalendarPickerPopup setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreate the binding is null, so the title is only stored; onCreate applies it.
        if (binding != null) {
            binding.tvTitle.setText(title);
        }
    }

    /**
     * Adds views below the wheels; nothing by default.
     */
    public void addCustomContent(FrameLayout rootLayout) {
    }

    /**
     * Called on confirm; returning true means the subclass handled it, so the listener is not
     * told and the popup stays open.
     */
    public boolean onConfirm() {
        return false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds to the first child of the popup container, which holds the popup_calendar_picker
        // layout named in getImplLayoutId.
        binding = PopupCalendarPickerBinding.bind(bottomPopupContainer.getChildAt(0));
        binding.tvTitle.setText(title);
        // HM shows only the time wheels, YMD only the date wheels, and YMDHM both. Hidden wheels
        // are still filled, so their indexes stay valid.
        boolean date = mode != Mode.HM;
        boolean time = mode != Mode.YMD;
        setUpWheel(binding.year, MIN_YEAR, MAX_YEAR, "年", date, selectedCalendar.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, so March (2) gets value 3, which is index 2 on the 1 to 12
        // wheel.
        setUpWheel(binding.month, 1, 12, "月", date, selectedCalendar.get(Calendar.MONTH) + 1);
        // The day wheel is sized to the starting month, e.g. 29 entries for February 2024.
        setUpWheel(binding.day, 1, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日", date,
                selectedCalendar.get(Calendar.DAY_OF_MONTH));
        setUpWheel(binding.hour, 0, 23, "时", time, selectedCalendar.get(Calendar.HOUR_OF_DAY));
        setUpWheel(binding.min, 0, 59, "分", time, selectedCalendar.get(Calendar.MINUTE));
        // The layout's seconds wheel is always hidden; getWheelDate zeroes seconds instead.
        binding.second.setVisibility(View.GONE);
        // Only year and month changes can change the month's length, so only they rebuild the day
        // wheel.
        binding.year.setOnItemSelectedListener(index -> onDateWheelChanged());
        binding.month.setOnItemSelectedListener(index -> onDateWheelChanged());
        binding.day.setOnItemSelectedListener(index -> notifyChanged());
        binding.hour.setOnItemSelectedListener(index -> notifyChanged());
        binding.min.setOnItemSelectedListener(index -> notifyChanged());
        binding.btnCancel.setOnClickListener(v -> {
            if (onDatePickedListener != null) {
                onDatePickedListener.onCancel();
            }
            dismiss();
        });
        binding.btnConfirm.setOnClickListener(v -> {
            // A true from onConfirm skips both the listener and dismiss, leaving the subclass to
            // close the popup.
            if (!onConfirm()) {
                if (onDatePickedListener != null) {
                    onDatePickedListener.onTimeSelect(getWheelDate(), v);
                }
                dismiss();
            }
        });
        // Runs last, after the wheels and buttons are ready, so a subclass can already read
        // getWheelDate here.
        addCustomContent(binding.flCustomArea);
    }

    private void setUpWheel(WheelView wheel, int min, int max, String label, boolean visible, int value) {
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        wheel.setAdapter(new NumberAdapter(min, max));
        // The wheel index is the value minus the wheel's minimum: minute 7 on the 0 to 59 wheel is
        // index 7, and day 15 on the 1 to N wheel is index 14.
        wheel.setCurrentItem(value - min);
        wheel.setCyclic(cyclic);
        wheel.setItemsVisibleCount(itemsVisibleCount);
        wheel.setTextSize(textSize);
        wheel.setLineSpacingMultiplier(lineSpace);
        wheel.setAlphaGradient(alphaGradient);
        wheel.setTextColorCenter(textColorCenter);
        wheel.setTextColorOut(textColorOut);
        wheel.setDividerColor(dividerColor);
        if (showLabel) {
            wheel.setLabel(label);
        }
    }

    /**
     * A new year or month may have fewer days; the day wheel is refilled and kept in range.
     */
    private void onDateWheelChanged() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so only the year and month taken from the wheels decide the
        // month's length.
        c.clear();
        c.set(MIN_YEAR + binding.year.getCurrentItem(), binding.month.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The old day is clamped to the new month. Moving from 31 January to February 2023 gives
        // min(31, 28) = 28, shown at index 27.
        int day = Math.min(binding.day.getCurrentItem() + 1, days);
        // A new adapter replaces the old one because a NumberAdapter's range is fixed when it is
        // built.
        binding.day.setAdapter(new NumberAdapter(1, days));
        binding.day.setCurrentItem(day - 1);
        notifyChanged();
    }

    private void notifyChanged() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onTimeChanged(getWheelDate());
        }
    }

    /**
     * The date the wheels show; hidden wheels keep the starting date's values, seconds are 0.
     */
    public Date getWheelDate() {
        // Starts from a clone of the starting calendar, so hidden wheels' fields and the time zone
        // carry over and selectedCalendar itself is left unchanged.
        Calendar c = (Calendar) selectedCalendar.clone();
        // Before onCreate there are no wheels, so the starting date comes back with only its
        // seconds and milliseconds cleared.
        if (binding != null) {
            if (mode != Mode.HM) {
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, MIN_YEAR + binding.year.getCurrentItem());
                c.set(Calendar.MONTH, binding.month.getCurrentItem());
                c.set(Calendar.DAY_OF_MONTH, binding.day.getCurrentItem() + 1);
            }
            if (mode != Mode.YMD) {
                c.set(Calendar.HOUR_OF_DAY, binding.hour.getCurrentItem());
                c.set(Calendar.MINUTE, binding.min.getCurrentItem());
            }
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static class NumberAdapter implements WheelAdapter<String> {
        private final int min;
        private final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // The range includes both ends: 1 to 12 gives 12 items, and 1900 to 2100 gives 201.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            // Pads to two digits, e.g. index 4 on a 1-based wheel shows 05; four-digit years come
            // out unchanged.
            return String.format(Locale.getDefault(), "%02d", min + index);
        }

        @Override
        public int indexOf(String o) {
            // Reverses getItem by parsing the text; a non-numeric string throws
            // NumberFormatException.
            return Integer.parseInt(o) - min;
        }
    }
}
