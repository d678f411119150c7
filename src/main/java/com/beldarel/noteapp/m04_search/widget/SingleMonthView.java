/*
 * Draws each day cell of a month grid for the calendar view. The selected day gets a filled
 * circle, and a marked day gets a small dot below the centre. The day number is then painted with
 * a paint chosen from the day's state.
 */
package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month cells for single-day selection: a filled circle behind the selected day and a small dot
 * under marked days; radius is set in onPreviewHook().
 */
public class SingleMonthView extends MonthView {
    private int radius;

    public SingleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division makes the radius two fifths of the smaller cell side, rounded down at
        // the fifth: a 100 by 80 cell gives 80 / 5 * 2 = 32.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot sits one radius below the cell centre, on the circle's lower edge, and its own
        // radius is an eighth of that radius, e.g. 4 for 32.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2 + radius, radius / 8, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y + mTextBaseLine;
        boolean isEnable = isInRange(calendar) && !onCalendarIntercept(calendar);
        // Paint priority: the selected day first, then today. In-range, non-intercepted days of
        // the shown month get the scheme paint if marked, otherwise the current-month paint. Every
        // other day gets the other-month paint.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, top, isSelected ? mSelectTextPaint
                : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() && isEnable ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint);
    }
}
