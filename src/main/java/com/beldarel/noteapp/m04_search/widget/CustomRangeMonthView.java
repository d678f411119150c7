/*
 * Draws each day cell of a month grid for a range-selection calendar. onPreviewHook sets the
 * shared radius and switches the scheme paint to stroke. The cell hooks then use that radius for
 * the scheme ring and for a selection shape that joins selected neighbours. onDrawText picks the
 * day number's paint from selection, scheme, today, month, range and intercept state. Until
 * onPreviewHook runs, radius is 0 and every circle and bar has no height.
 */
package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeMonthView;

import com.haibin.calendarview.Calendar;

/**
 * Month cells for range selection; radius is set in onPreviewHook().
 */
public class CustomRangeMonthView extends RangeMonthView {
    /**
     * The scheme ring, the selection circle and the bars joining selected days all use this one
     * size, so they line up.
     */
    private int radius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // x and y give the cell's top-left corner, so half the item width and height are added to
        // reach its centre.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (isSelectedPre) {
            if (isSelectedNext) {
                // Middle of a run, with both neighbours selected: a full-width bar 2 * radius
                // tall, equal to the circle's diameter, so bars in adjacent cells meet edge to
                // edge.
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                // Last day of a run: a bar from the left edge to the centre, capped by the circle
                // so the run ends rounded.
                canvas.drawRect(x, cy - radius, cx, cy + radius, mSelectedPaint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            }
        } else {
            // First day of a run adds a bar from the centre to the right edge. A day selected
            // alone gets only the circle below.
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // mTextBaseLine is measured within the cell, so the row's y is added to place the text in
        // this row.
        int top = y + mTextBaseLine;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {
            // The conditional nests to the right: isCurrentDay() is tested first, then the combined test.
            // hasScheme only swaps mSchemeTextPaint for mCurMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onPreviewHook() {
        // Integer division runs first. A 100 by 84 cell gives 84 / 5 = 16, then 16 * 2 = 32, a
        // little under the exact two-fifths of 33.6.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Because mSchemePaint is STROKE, the circle onDrawScheme draws is an outline, not a filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
}
