package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeMonthView;

import d.m.a.c_2;

/**
 * Month cells for range selection; radius is set in h().
 */
public class CustomRangeMonthView extends RangeMonthView {
    private int radius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public void z(Canvas canvas, c_2 calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + this.x / 2, y + w / 2, radius, o);
    }

    @Override
    public boolean A(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // this.x is needed because the parameter x shadows the field x.
        int cx = x + this.x / 2;
        int cy = y + w / 2;
        // Bars are 2 × radius tall, so they join the circles flush. Both neighbours selected gives
        // a full-width bar. Only one neighbour gives a half bar plus a circle. Neither gives just
        // a circle.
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
    public void B(Canvas canvas, c_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + this.x / 2;
        int top = y + this.y;
        boolean isInRange = d(calendar);
        boolean isEnable = !f(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.m()), cx, top, r);
        } else if (hasScheme) {
            // The conditional nests to the right: F() is tested first, then the combined test.
            // hasScheme only swaps q for this.f.
            canvas.drawText(String.valueOf(calendar.m()), cx, top, calendar.F() ? s : calendar.G() && isInRange && isEnable ? q : g);
        } else {
            canvas.drawText(String.valueOf(calendar.m()), cx, top, calendar.F() ? s : calendar.G() && isInRange && isEnable ? this.f : g);
        }
    }

    @Override
    public void h() {
        // Integer division runs before the multiply: a minimum of 47 gives 47 / 5 = 9, then 18.
        radius = Math.min(x, w) / 5 * 2;
        // Because o is STROKE, the circle drawn with o in z is an outline, not a filled disc.
        o.setStyle(Paint.Style.STROKE);
    }
}
