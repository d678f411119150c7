// Stand-in for haibin CalendarView's RangeMonthView: a month grid whose cells are drawn as part of the selected
// range (start to end day), telling each hook whether the days before and after are selected too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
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
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme,
                mDelegate.isSelectedInRange(day - 1), mDelegate.isSelectedInRange(day + 1));
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, y, isSelected);
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
