// Stand-in for haibin CalendarView's CalendarView (com.haibin.calendarview): a week bar over a month pager (id
// vp_month) and a one-week pager (id vp_week, hidden at first), plus a year view of twelve months. Tapping a day
// selects it; paging selects a day of the new page; listeners hear of selection, month, week and year changes.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldarel.noteapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private final CalendarViewDelegate mDelegate;
    private final LinearLayout mContent;
    private final MonthViewPager mMonthPager;
    private final WeekViewPager mWeekPager;
    private final ViewPager mYearPager;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new CalendarViewDelegate(this);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView text = new TextView(context);
            text.setText(String.valueOf("日一二三四五六".charAt(i)));
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF999999);
            weekBar.addView(text, new LinearLayout.LayoutParams(0, mDelegate.mItemHeight * 2 / 3, 1));
        }
        mContent.addView(weekBar);
        mMonthPager = new MonthViewPager(context);
        mMonthPager.setId(R.id.vp_month);
        mContent.addView(mMonthPager);
        mWeekPager = new WeekViewPager(context);
        mWeekPager.setId(R.id.vp_week);
        mWeekPager.setVisibility(GONE);
        mContent.addView(mWeekPager);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mYearPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return mDelegate.mYearViewScrollable && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mDelegate.mYearViewScrollable && super.onTouchEvent(ev);
            }
        };
        mYearPager.setId(View.generateViewId());
        mYearPager.setVisibility(GONE);
        addView(mYearPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthPage(position);
            }
        });
        mWeekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onWeekPage(position);
            }
        });
        mYearPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mDelegate.mYearChangeListener != null) mDelegate.mYearChangeListener.onYearChange(mDelegate.mMinYear + position);
            }
        });
        setupPagers();
    }

    private void setupPagers() {
        Calendar selected = mDelegate.mSelectedCalendar;
        mMonthPager.setup(mDelegate);
        mWeekPager.setup(mDelegate);
        mYearPager.setAdapter(new YearAdapter());
        mMonthPager.setCurrentItem(mDelegate.monthIndex(selected.getYear(), selected.getMonth()), false);
        mWeekPager.setCurrentItem(mDelegate.weekIndex(CalendarViewDelegate.epochDay(selected)), false);
    }

    /* ---------- listeners ---------- */

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.mCalendarSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mDelegate.mCalendarInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.mMonthChangeListener = listener;
        mDelegate.mNotifiedMonth = -1;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mDelegate.mWeekChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mDelegate.mYearChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        mDelegate.mYearViewChangeListener = listener;
    }

    /* ---------- setup ---------- */

    public void setYearViewScrollable(boolean scrollable) {
        mDelegate.mYearViewScrollable = scrollable;
    }

    /** Marks the days whose {@code toString()} key is in the map. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mDelegate.mSchemeDatesMap = schemeDates;
        update();
    }

    public void setMonthView(Class<?> cls) {
        // This stub ignores neither null nor an unchanged class, while the library returns on
        // both. This stub also rebuilds both pagers, where the library updates only the month one.
        mDelegate.mMonthViewClass = cls;
        setupPagers();
    }

    public void setWeekView(Class<?> cls) {
        // As with setMonthView, this stub does not ignore null here, while the library does.
        mDelegate.mWeekViewClass = cls;
        setupPagers();
    }

    /** Limits the calendar to these days (months 1-based); a selection outside moves inside. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        // This stub does not check that the minimum comes before the maximum, while the library
        // ignores a range whose start is after its end.
        mDelegate.mMinYear = minYear;
        mDelegate.mMinYearMonth = minYearMonth;
        mDelegate.mMinYearDay = minYearDay;
        mDelegate.mMaxYear = maxYear;
        mDelegate.mMaxYearMonth = maxYearMonth;
        mDelegate.mMaxYearDay = maxYearDay;
        long day = CalendarViewDelegate.epochDay(mDelegate.mSelectedCalendar);
        mDelegate.mSelectedCalendar = mDelegate.create(Math.max(mDelegate.minDay(), Math.min(mDelegate.maxDay(), day)));
        setupPagers();
    }

    /** Leaves range selection: only the selected day stays selected. */
    public void setSelectDefaultMode() {
        mDelegate.mSelectedStartRangeCalendar = null;
        mDelegate.mSelectedEndRangeCalendar = null;
        update();
    }

    /** Re-reads today, the marks and the selection into every page. */
    public void update() {
        mDelegate.refresh(mDelegate.mSelectedCalendar);
        mMonthPager.update();
        mWeekPager.update();
    }

    /* ---------- state ---------- */

    public Calendar getSelectedCalendar() {
        return mDelegate.mSelectedCalendar;
    }

    public int getCurYear() {
        return mDelegate.mCurrentDate.getYear();
    }

    public int getCurMonth() {
        return mDelegate.mCurrentDate.getMonth();
    }

    public int getCurDay() {
        return mDelegate.mCurrentDate.getDay();
    }

    /* ---------- scrolling ---------- */

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = mDelegate.create(CalendarViewDelegate.epochDay(mDelegate.mCurrentDate));
        if (mDelegate.isInRange(today)) select(today, false, smoothScroll);
    }

    public void scrollToNext(boolean smoothScroll) {
        // This stub never pages the year view, while the library pages it instead when it is
        // showing.
        ViewPager pager = mWeekPager.getVisibility() == VISIBLE ? mWeekPager : mMonthPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1, smoothScroll);
    }

    public void scrollToPre(boolean smoothScroll) {
        ViewPager pager = mWeekPager.getVisibility() == VISIBLE ? mWeekPager : mMonthPager;
        pager.setCurrentItem(pager.getCurrentItem() - 1, smoothScroll);
    }

    public void scrollToSelectCalendar() {
        Calendar selected = mDelegate.mSelectedCalendar;
        mMonthPager.setCurrentItem(mDelegate.monthIndex(selected.getYear(), selected.getMonth()), false);
        mWeekPager.setCurrentItem(mDelegate.weekIndex(CalendarViewDelegate.epochDay(selected)), false);
    }

    /** Pages the year view to that year. */
    public void scrollToYear(int year, boolean smoothScroll) {
        mYearPager.setCurrentItem(year - mDelegate.mMinYear, smoothScroll);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar calendar = mDelegate.create(CalendarViewDelegate.epochDay(year, month, day));
        if (mDelegate.isInRange(calendar)) select(calendar, false, smoothScroll);
    }

    /** Shows the twelve months of that year; picking one closes it on that month. */
    public void showYearSelectLayout(int year) {
        mYearPager.setCurrentItem(year - mDelegate.mMinYear, false);
        // The switch happens at once in this stub, while the library animates it.
        mYearPager.setVisibility(VISIBLE);
        mContent.setVisibility(INVISIBLE);
        if (mDelegate.mYearViewChangeListener != null) mDelegate.mYearViewChangeListener.onYearViewChange(false);
    }

    /* ---------- inner workings ---------- */

    private void select(Calendar calendar, boolean isClick, boolean smoothScroll) {
        mDelegate.mSelectedCalendar = calendar;
        mMonthPager.setCurrentItem(mDelegate.monthIndex(calendar.getYear(), calendar.getMonth()), smoothScroll);
        mWeekPager.setCurrentItem(mDelegate.weekIndex(CalendarViewDelegate.epochDay(calendar)), smoothScroll);
        update();
        notifyMonth(calendar.getYear(), calendar.getMonth());
        if (mDelegate.mCalendarSelectListener != null) mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, isClick);
    }

    private void notifyMonth(int year, int month) {
        if (mDelegate.mNotifiedYear != -1 && mDelegate.mNotifiedYear != year && mDelegate.mYearChangeListener != null) {
            mDelegate.mYearChangeListener.onYearChange(year);
        }
        if (mDelegate.mNotifiedYear == year && mDelegate.mNotifiedMonth == month) return;
        mDelegate.mNotifiedYear = year;
        mDelegate.mNotifiedMonth = month;
        if (mDelegate.mMonthChangeListener != null) mDelegate.mMonthChangeListener.onMonthChange(year, month);
    }

    /** The day to select on a page from {@code start} to {@code end}: today if there, else its first day in range. */
    private Calendar pick(long start, long end) {
        long today = CalendarViewDelegate.epochDay(mDelegate.mCurrentDate);
        long day = today >= start && today <= end ? today : start;
        return mDelegate.create(Math.max(mDelegate.minDay(), Math.min(mDelegate.maxDay(), day)));
    }

    private void onMonthPage(int position) {
        int month = mDelegate.mMinYearMonth - 1 + position;
        int year = mDelegate.mMinYear + month / 12;
        month = month % 12 + 1;
        Calendar selected = mDelegate.mSelectedCalendar;
        if (selected.getYear() == year && selected.getMonth() == month) {
            notifyMonth(year, month);
            return;
        }
        // month 13 rolls over to January of the next year
        select(pick(CalendarViewDelegate.epochDay(year, month, 1), CalendarViewDelegate.epochDay(year, month + 1, 1) - 1), false, false);
    }

    private void onWeekPage(int position) {
        long start = mDelegate.weekStart(position);
        if (mDelegate.mWeekChangeListener != null) {
            List<Calendar> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) days.add(mDelegate.create(start + i));
            mDelegate.mWeekChangeListener.onWeekChange(days);
        }
        long selected = CalendarViewDelegate.epochDay(mDelegate.mSelectedCalendar);
        if (selected < start || selected > start + 6) select(pick(start, start + 6), false, false);
    }

    /** A tap on a day cell. */
    void onDayClick(Calendar calendar, boolean rangeView) {
        OnCalendarInterceptListener intercept = mDelegate.mCalendarInterceptListener;
        if (intercept != null && intercept.onCalendarIntercept(calendar)) {
            intercept.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!mDelegate.isInRange(calendar)) {
            if (mDelegate.mCalendarSelectListener != null) mDelegate.mCalendarSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        // In this stub the tapped view's class decides range handling, and the range is reported
        // through onCalendarSelect. The library decides by its select mode and reports ranges to a
        // separate range-select listener.
        if (rangeView) {
            Calendar start = mDelegate.mSelectedStartRangeCalendar;
            if (start == null || mDelegate.mSelectedEndRangeCalendar != null || calendar.compareTo(start) < 0) {
                mDelegate.mSelectedStartRangeCalendar = calendar;
                mDelegate.mSelectedEndRangeCalendar = null;
            } else {
                mDelegate.mSelectedEndRangeCalendar = calendar;
            }
        }
        select(calendar, true, true);
    }

    private void onMonthPicked(int year, int month) {
        mMonthPager.setCurrentItem(mDelegate.monthIndex(year, month), false);
        mYearPager.setVisibility(GONE);
        mContent.setVisibility(VISIBLE);
        if (mDelegate.mYearViewChangeListener != null) mDelegate.mYearViewChangeListener.onYearViewChange(true);
    }

    /** Year view pages: twelve month cells in four rows. */
    private class YearAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDelegate.mMaxYear - mDelegate.mMinYear + 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Year pages show only month names in this stub, while the library draws each month's
            // day grid in small.
            final int year = mDelegate.mMinYear + position;
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int row = 0; row < 4; row++) {
                LinearLayout line = new LinearLayout(container.getContext());
                for (int col = 0; col < 3; col++) {
                    final int month = row * 3 + col + 1;
                    TextView cell = new TextView(container.getContext());
                    cell.setText(month + "月");
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(16);
                    boolean inRange = mDelegate.monthIndex(year, month) >= 0 && mDelegate.monthIndex(year, month) < mDelegate.monthCount();
                    boolean current = year == getCurYear() && month == getCurMonth();
                    cell.setTextColor(!inRange ? 0xFFCCCCCC : current ? 0xFFE53935 : 0xFF333333);
                    if (inRange) cell.setOnClickListener(v -> onMonthPicked(year, month));
                    line.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                page.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /* ---------- listener interfaces ---------- */

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }
}
