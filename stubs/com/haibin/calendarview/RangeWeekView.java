// Stand-in for haibin CalendarView's RangeWeekView: the one-week row of RangeMonthView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected boolean isSelected(Calendar calendar) {
        return mDelegate.isSelectedInRange(CalendarViewDelegate.epochDay(calendar));
    }

    @Override
    void drawCell(Canvas canvas, int index, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        long day = CalendarViewDelegate.epochDay(calendar);
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, hasScheme,
                mDelegate.isSelectedInRange(day - 1), mDelegate.isSelectedInRange(day + 1));
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, isSelected);
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
