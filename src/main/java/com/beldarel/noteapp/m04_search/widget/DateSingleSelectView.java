/*
 * A date picker panel. It has a header showing the visible year and month with previous, next and
 * today buttons, a calendar drawn by SingleMonthView and SingleWeekView, and two areas that switch
 * from unselected to selected once a day is chosen. Every constructor runs initViews, which
 * inflates the layout, binds the views, configures the calendar through setupCalendar and wires
 * the buttons. The view registers itself as the calendar's select, month, year and intercept
 * listener, so those callbacks update the header and the selected-date text. Callers read the
 * choice as a local-midnight millisecond value and rewind it with resetSelection.
 */
package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarel.noteapp.R;
import com.haibin.calendarview.CalendarView;

import com.haibin.calendarview.LunarCalendar;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class DateSingleSelectView extends FrameLayout implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener  {

    private TextView currentDateText;
    private ImageButton nextMonthButton;
    private Button todayButton;
    private ImageButton prevMonthButton;

    private CalendarView calendarView;

    private LinearLayout selectedArea;
    private TextView selectedDateText;

    private LinearLayout unselectedArea;

    /**
     * Builds a library calendar entry for the given day with the colour and text as its main
     * scheme. It also adds three more scheme entries: one empty, and two sharing a fixed colour
     * with one-character texts.
     */
    private com.haibin.calendarview.Calendar buildScheme(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    /**
     * Assigns every field, so it must run before any other method; each constructor calls it right
     * after super.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_date_single_select, this);
        // 标题
        currentDateText = findViewById(R.id.tvCurrentDate);
        nextMonthButton = findViewById(R.id.btnNextMonth);
        todayButton = findViewById(R.id.btnSelectToday);
        prevMonthButton = findViewById(R.id.btnFrontMonth);
        // 日历
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        // 已选择
        selectedArea = (LinearLayout) findViewById(R.id.llSelectedArea);
        selectedDateText = (TextView) findViewById(R.id.tvSelectedDate);
        // 未选择
        unselectedArea = (LinearLayout) findViewById(R.id.llUnSelectedArea);
        // Runs after calendarView is bound, because setupCalendar and the button listeners below
        // both use it.
        setupCalendar(calendarView);

        prevMonthButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre(true);
            }
        });

        nextMonthButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext(true);
            }
        });

        todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two scrolls run in this order: first to the current date, then to the
                // selected day.
                calendarView.scrollToCurrent(true);
                calendarView.scrollToSelectCalendar();
            }
        });
    }

    private void setupCalendar(CalendarView calendarView) {
        //自定义日历效果
        calendarView.setWeekView(SingleWeekView.class);
        calendarView.setMonthView(SingleMonthView.class);

        // 通过反射替换日历代理中的当前日期
        try {
            // Reflection reaches the private delegate and its mCurrentDate field by name. If
            // either name is absent or access fails, the Throwable catch prints the trace and
            // setup goes on with the library's own current date.
            Field CalendarViewDelegateField = calendarView.getClass().getDeclaredField("mDelegate");
            CalendarViewDelegateField.setAccessible(true);
            Object CalendarViewDelegate = CalendarViewDelegateField.get(calendarView);
            Field CalendarViewDelegateCurrentDateField = CalendarViewDelegate.getClass().getDeclaredField("mCurrentDate");
            CalendarViewDelegateCurrentDateField.setAccessible(true);
            CalendarViewDelegateCurrentDateField.get(CalendarViewDelegate);
            com.haibin.calendarview.Calendar selectedCalendar = new com.haibin.calendarview.Calendar();
            // The time is taken 10,000,000 ms, just under three hours, before now. So shortly
            // after midnight the day written as current is the previous calendar day.
            Date date = new Date(System.currentTimeMillis() - 10000000);
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTime(date);
            selectedCalendar.setYear(tempCalendar.get(Calendar.YEAR));
            // java.util.Calendar counts months from 0 and the library counts from 1, hence
            // toOneBasedMonth.
            selectedCalendar.setMonth(toOneBasedMonth(tempCalendar.get(Calendar.MONTH)));
            selectedCalendar.setDay(tempCalendar.get(Calendar.DAY_OF_MONTH));
            selectedCalendar.setCurrentDay(true);
            // The new object, flagged as the current day, replaces the delegate's current date.
            CalendarViewDelegateCurrentDateField.set(CalendarViewDelegate, selectedCalendar);
            // Lunar details are filled in after the object is stored; the delegate holds the same
            // reference, so it sees them.
            LunarCalendar.setupLunarCalendar(selectedCalendar);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The listeners are registered only after the current-date swap, and they all point to
        // this view.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setYearViewScrollable(true);

        // Selectable days run from year 2020, month 1, day 1, up to the day the calendar reports
        // as current.
        calendarView.setRange(2020, 1, 1, calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        // post queues scrollToCurrent() on the UI thread, so it runs after this setup and the constructor have
        // returned.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.scrollToCurrent();
            }
        });
        calendarView.update();
    }

    // 选择日期回调
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Choosing a day swaps the two areas. Nothing in this class swaps them back, so the
        // unselected area stays hidden after the first selection.
        selectedArea.setVisibility(View.VISIBLE);
        unselectedArea.setVisibility(View.GONE);
        // The library month is already one-based, so it is shown without correction.
        String content = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay();
        selectedDateText.setText(content);
    }

    // 月份变化回调
    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the header on the year and month the calendar reports after a page change.
        String text = year + "年" + month + "月";
        currentDateText.setText(text);
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // Returning false for every day means no day is blocked. The range views read this as
        // isEnable being true.
        return false;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * All four constructors pass their arguments to FrameLayout and then run initViews, so
     * inflating from XML and creating in code give the same setup.
     */
    public DateSingleSelectView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public DateSingleSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DateSingleSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public DateSingleSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private int toOneBasedMonth(int month) {
        return month + 1;
    }

    /**
     * Builds local midnight of the selected day on a fresh java.util.Calendar. Year, month and day
     * are overwritten, and hours through milliseconds are zeroed, so the result does not depend on
     * the time of the call.
     */
    public long getSelectedDateTimeMs() {
        com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.YEAR, calendar.getYear());
        // Calendar.MONTH is zero-based, so getMonth() is reduced by one; this is the inverse of
        // toOneBasedMonth.
        today.set(Calendar.MONTH, calendar.getMonth() - 1);
        today.set(Calendar.DAY_OF_MONTH, calendar.getDay());
        // Zeroing the time makes two pickers on the same day return equal values, which the
        // popup's min/max ordering relies on.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Only scrolls the calendar back to the current date, with animation. The popup calls it from
     * its reset button and before each showing.
     */
    public void resetSelection() {
        calendarView.scrollToCurrent(true);
    }
}
