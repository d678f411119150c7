// Stand-in for haibin CalendarView's CalendarViewDelegate: the calendar's shared state (today in mCurrentDate,
// selection, range, marks, listeners, cell classes) and the day arithmetic the views use.
package com.haibin.calendarview;

import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;

final class CalendarViewDelegate {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    final CalendarView mView;
    Calendar mCurrentDate;
    Calendar mSelectedCalendar;
    Calendar mSelectedStartRangeCalendar, mSelectedEndRangeCalendar;
    int mMinYear = 1971, mMinYearMonth = 1, mMinYearDay = 1;
    int mMaxYear = 2055, mMaxYearMonth = 12, mMaxYearDay = 31;
    int mItemHeight;
    int mNotifiedMonth = -1, mNotifiedYear = -1;
    boolean mYearViewScrollable = true;
    Map<String, Calendar> mSchemeDatesMap;
    /**
     * These default to this stub's own MonthView and WeekView, which draw the plain look, whereas
     * the library defaults to DefaultMonthView and DefaultWeekView.
     */
    Class<?> mMonthViewClass = MonthView.class, mWeekViewClass = WeekView.class;
    CalendarView.OnCalendarSelectListener mCalendarSelectListener;
    CalendarView.OnCalendarInterceptListener mCalendarInterceptListener;
    CalendarView.OnMonthChangeListener mMonthChangeListener;
    CalendarView.OnWeekChangeListener mWeekChangeListener;
    CalendarView.OnYearChangeListener mYearChangeListener;
    CalendarView.OnYearViewChangeListener mYearViewChangeListener;

    CalendarViewDelegate(CalendarView view) {
        mView = view;
        mItemHeight = (int) (56 * view.getResources().getDisplayMetrics().density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDate = new Calendar();
        mCurrentDate.setYear(now.get(java.util.Calendar.YEAR));
        mCurrentDate.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mCurrentDate.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mCurrentDate.setCurrentDay(true);
        LunarCalendar.setupLunarCalendar(mCurrentDate);
        mSelectedCalendar = create(epochDay(mCurrentDate));
    }

    static long epochDay(int year, int month, int day) {
        GregorianCalendar c = new GregorianCalendar(UTC);
        c.clear();
        c.set(year, month - 1, day);
        return Math.floorDiv(c.getTimeInMillis(), DAY);
    }

    static long epochDay(Calendar calendar) {
        return epochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    /** A day with its today flag, weekday, lunar text and marks filled in. */
    Calendar create(long epochDay) {
        GregorianCalendar c = new GregorianCalendar(UTC);
        c.setTimeInMillis(epochDay * DAY);
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setCurrentMonth(true);
        refresh(calendar);
        return calendar;
    }

    void refresh(Calendar calendar) {
        calendar.setCurrentDay(calendar.equals(mCurrentDate));
        LunarCalendar.setupLunarCalendar(calendar);
        calendar.mergeScheme(mSchemeDatesMap == null ? null : mSchemeDatesMap.get(calendar.toString()));
    }

    long minDay() {
        return epochDay(mMinYear, mMinYearMonth, mMinYearDay);
    }

    long maxDay() {
        return epochDay(mMaxYear, mMaxYearMonth, mMaxYearDay);
    }

    boolean isInRange(Calendar calendar) {
        long day = epochDay(calendar);
        return day >= minDay() && day <= maxDay();
    }

    int monthIndex(int year, int month) {
        return (year - mMinYear) * 12 + month - mMinYearMonth;
    }

    int monthCount() {
        return monthIndex(mMaxYear, mMaxYearMonth) + 1;
    }

    /** First day (a Sunday) of the week at the given index. */
    long weekStart(int index) {
        long min = minDay();
        // Weeks always start on Sunday here, whereas the library also offers Monday or Saturday
        // starts through its week_start_with setting.
        return min - (min + 4) % 7 + index * 7L;
    }

    int weekIndex(long epochDay) {
        return (int) ((epochDay - weekStart(0)) / 7);
    }

    int weekCount() {
        return weekIndex(maxDay()) + 1;
    }

    /** Whether the day lies in the selected range (start to end; the start alone while no end is picked). */
    boolean isSelectedInRange(long day) {
        long start = epochDay(mSelectedStartRangeCalendar != null ? mSelectedStartRangeCalendar : mSelectedCalendar);
        long end = mSelectedEndRangeCalendar == null ? start : epochDay(mSelectedEndRangeCalendar);
        return day >= start && day <= end;
    }
}
