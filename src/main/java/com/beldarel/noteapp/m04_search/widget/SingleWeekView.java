/*
 * Draws the day cells of a one-row week strip with the same circle, dot and paint rules as the
 * month grid. No y offset is passed, so every shape is centred on mItemHeight / 2.
 */
package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Single-row counterpart of SingleMonthView.
 */
public class SingleWeekView extends WeekView {
    private int radius;

    public SingleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Same rounding as the month grid: 60 by 60 cells give 60 / 5 * 2 = 24.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2 + radius, radius / 8, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        boolean isEnable = isInRange(calendar) && !onCalendarIntercept(calendar);
        // Unlike the month grid, there is no current-month test: any in-range, non-intercepted day
        // gets the current-month or scheme paint.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, isSelected ? mSelectTextPaint
                : calendar.isCurrentDay() ? mCurDayTextPaint
                : isEnable ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint);
    }
}
