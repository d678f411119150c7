/*
 * Draws each day cell of a one-row week strip for the range-selection calendar. It uses the same
 * selection shapes and text-paint choices as the month version, but places cells only by x because
 * the strip has a single row. onPreviewHook sets the shared radius and the scheme paint's stroke
 * style. Before it runs, radius is 0 and no shape has any size.
 */
package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;

import com.haibin.calendarview.Calendar;

/**
 * Single-row counterpart of CustomRangeMonthView. The vertical centre is mItemHeight / 2 with no row offset.
 */
public class CustomRangeWeekView extends RangeWeekView {
    /**
     * Shared by the scheme and selection hooks, so rings, circles and connecting bars all match.
     */
    private int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        // Only x changes from cell to cell; every cell is centred on the strip's middle height.
        int cy = mItemHeight / 2;
        if (isSelectedPre) {
            if (isSelectedNext) {
                // Both neighbours are selected, so a full-width bar of circle height carries the
                // run through this cell.
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                // End of a run: a half bar from the left joins the previous cell and is rounded
                // off by the circle.
                canvas.drawRect(x, cy - radius, cx, cy + radius, mSelectedPaint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            }
        } else {
            // Start of a run: a half bar to the right reaches the next cell. An isolated day keeps
            // just the circle.
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // There is no y parameter here, so the baseline is used as is. The month view adds the row's y to it.
        int top = mTextBaseLine;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onPreviewHook() {
        // Same two-fifths rule as the month view, rounded down in steps. An 80 by 90 cell gives 80
        // / 5 * 2 = 32.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
}
