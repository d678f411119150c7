package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;

import d.m.a.c_2;

/**
 * Single-row counterpart of CustomRangeMonthView. The vertical centre is w / 2 with no row offset.
 */
public class CustomRangeWeekView extends RangeWeekView {
    private int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    public void z(Canvas canvas, c_2 calendar, int x, boolean isSelected) {
        canvas.drawCircle(x + this.x / 2, w / 2, radius, o);
    }

    @Override
    public boolean A(Canvas canvas, c_2 calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // this.x again separates the field from the parameter x.
        int cx = x + this.x / 2;
        int cy = w / 2;
        // Same end-cap rules as the month view: full bar, half bar plus circle, or circle alone,
        // with bar height equal to the circle's diameter.
        if (isSelectedPre) {
            if (isSelectedNext) {
                canvas.drawRect(x, cy - radius, x + this.x, cy + radius, this.p);
            } else {
                canvas.drawRect(x, cy - radius, cx, cy + radius, this.p);
                canvas.drawCircle(cx, cy, radius, p);
            }
        } else {
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - radius, x + this.x, cy + radius, this.p);
            }
            canvas.drawCircle(cx, cy, radius, p);
        }
        return false;
    }

    @Override
    public void B(Canvas canvas, c_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + this.x / 2;
        // There is no y parameter here, so y is the field. The month view adds the row's y to it.
        int top = y;
        boolean isInRange = d(calendar);
        boolean isEnable = !f(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.m()), cx, top, r);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.m()), cx, top, calendar.F() ? s : calendar.G() && isInRange && isEnable ? q : g);
        } else {
            canvas.drawText(String.valueOf(calendar.m()), cx, top, calendar.F() ? s : calendar.G() && isInRange && isEnable ? f : g);
        }
    }

    @Override
    public void h() {
        // Same rounding as the month view: a minimum of 47 gives 18.
        radius = Math.min(x, w) / 5 * 2;
        o.setStyle(Paint.Style.STROKE);
    }
}
