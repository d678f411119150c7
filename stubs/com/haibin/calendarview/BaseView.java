// Stand-in for haibin CalendarView's BaseView: a grid of day cells, seven to a row, with the paints the cell hooks
// draw with; a tap on a cell reports that day to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    CalendarViewDelegate mDelegate;
    List<Calendar> mItems = new ArrayList<>();
    private int mMonthYear, mMonth;

    protected int mItemWidth;
    protected int mItemHeight;
    protected int mTextBaseLine;
    /**
     * The colours and text size of these paints are fixed in this stub, while the library sets
     * them from the CalendarView's XML attributes when the view is set up.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(0xFFE53935);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseView(Context context) {
        super(context);
        mSchemePaint.setColor(0xFF4A90E2);
        mSelectedPaint.setColor(0xFF4A90E2);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /** Six weeks from the Sunday on or before the 1st of the month. */
    void setupMonth(CalendarViewDelegate delegate, int year, int month) {
        mDelegate = delegate;
        mMonthYear = year;
        mMonth = month;
        long first = CalendarViewDelegate.epochDay(year, month, 1);
        setupDays(first - (first + 4) % 7, 42);
    }

    void setupWeek(CalendarViewDelegate delegate, long weekStart) {
        mDelegate = delegate;
        setupDays(weekStart, 7);
    }

    private void setupDays(long start, int count) {
        mItems.clear();
        for (int i = 0; i < count; i++) {
            Calendar calendar = mDelegate.create(start + i);
            if (mMonth != 0) calendar.setCurrentMonth(calendar.getYear() == mMonthYear && calendar.getMonth() == mMonth);
            mItems.add(calendar);
        }
        invalidate();
    }

    /** Re-reads today and the marks. */
    void update() {
        for (Calendar calendar : mItems) mDelegate.refresh(calendar);
        invalidate();
    }

    protected final boolean isInRange(Calendar calendar) {
        return mDelegate != null && mDelegate.isInRange(calendar);
    }

    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate != null && mDelegate.mCalendarInterceptListener != null
                && mDelegate.mCalendarInterceptListener.onCalendarIntercept(calendar);
    }

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mDelegate.mSelectedCalendar);
    }

    /** Called before the cells are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    abstract void drawCell(Canvas canvas, int index, Calendar calendar, int x, int y);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mDelegate == null ? 0 : mDelegate.mItemHeight * Math.max(1, mItems.size() / 7);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItems.isEmpty()) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = mDelegate.mItemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2);
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            drawCell(canvas, i, mItems.get(i), (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDelegate == null || mItemWidth == 0) return false;
        // This stub handles only plain taps, while the library also reports long presses to its
        // long-click listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < mItems.size()) {
                mDelegate.mView.onDayClick(mItems.get(index), this instanceof RangeMonthView || this instanceof RangeWeekView);
            }
        }
        return true;
    }
}
