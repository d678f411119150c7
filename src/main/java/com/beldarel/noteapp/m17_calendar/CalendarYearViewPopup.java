/*
 * A full-screen popup opens the calendar in its year-selection layout so the user can pick a year
 * and month. Once the year view closes and the popup has finished dismissing, it passes the chosen
 * year and month to the listener given to the constructor. showWithCalendar stores the starting
 * date before show(), and beforeShow opens the year layout and scrolls to that date. The select,
 * year-change and month-change listeners keep selectedCalendar and the year label in step. Each of
 * them also refreshes the return-to-today card, which is hidden only while the selected year
 * equals the calendar's current year.
 */
package com.beldarel.noteapp.m17_calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.beldarel.noteapp.R;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.impl.FullScreenPopupView;

import calendar.CalendarUtils;
import com.haibin.calendarview.Calendar;

/**
 * 日历年视图弹窗
 */
public class CalendarYearViewPopup extends FullScreenPopupView
        implements CalendarView.OnCalendarInterceptListener
        , CalendarView.OnCalendarSelectListener
        , CalendarView.OnYearChangeListener
        , CalendarView.OnMonthChangeListener
        , CalendarView.OnYearViewChangeListener {

    public static final String TAG = CalendarYearViewPopup.class.getSimpleName();
    /**
     * Receives (year, month) after the popup dismisses; onYearViewChange calls it without a null
     * check, so it must be non-null.
     */
    public CalendarView.OnMonthChangeListener callback;

    /**
     * 日历
     */
    public CalendarView calendarView;

    /**
     * 选中的日历
     */
    public Calendar selectedCalendar;

    /**
     * 初始选中
     */
    public Calendar initialCalendar;

    /**
     * 选中日期
     */
    public TextView selectedDateText;

    /**
     * 返回今天卡片
     */
    public CardView returnTodayCard;


    public CalendarYearViewPopup(@NonNull Context context, CalendarView.OnMonthChangeListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_calendar_year_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        selectedDateText = findViewById(R.id.tvSelectedDate);
        returnTodayCard = findViewById(R.id.cardReturnToday);


        /* ==================== 日历 [start] ==================== */
        calendarView = findViewById(R.id.calendarView);
        // Registers this popup for all five calendar events. calendarView must be assigned first,
        // because updateReturnTodayVisibility does nothing while it is null.
        this.setupCalendar(calendarView);
        /* ==================== 日历 [end] ==================== */


        /* ==================== 【今天】按钮 [start] ==================== */
        // 点击后切换到当前年份
        returnTodayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the year view to the calendar's current year with animation.
                calendarView.scrollToYear(calendarView.getCurYear(), true);
            }
        });
        /* ==================== 【今天】按钮 [end] ==================== */
    }


    /**
     * 显示日历
     *
     * @param initialCalendar 初始日历
     */
    public void showWithCalendar(Calendar initialCalendar) {
        // Call this instead of show(), so initialCalendar is set before beforeShow reads its year,
        // month and day.
        this.initialCalendar = initialCalendar;
        // Both fields now point to the same object, so setYear and setMonth in the listeners also
        // change the Calendar the caller passed in, until onCalendarSelect swaps in another
        // object.
        selectedCalendar = initialCalendar;

        // If onCreate has not run yet, calendarView is null and this call does nothing; the
        // runnable posted in beforeShow refreshes the card again.
        this.updateReturnTodayVisibility();

        this.show();
    }

    @Override
    public void beforeShow() {
        super.beforeShow();

        calendarView.showYearSelectLayout(initialCalendar.getYear());
        calendarView.setSelectDefaultMode();

        // Posting defers the scroll to a later turn of the UI thread, after the year layout just
        // requested has been processed.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                // false jumps straight to the date without animation.
                calendarView.scrollToCalendar(
                    initialCalendar.getYear(),
                    initialCalendar.getMonth(),
                    initialCalendar.getDay(),
                    false
                );

                // 刷新【返回今天】按钮
                updateReturnTodayVisibility();
            }
        });
    }


    /**
     * 设置日历组件
     *
     * @param calendarView 日历组件
     */
    public final void setupCalendar(CalendarView calendarView) {
        CalendarUtils.resetToToday(calendarView);

        // 日历事件监听
        calendarView.setOnCalendarSelectListener(this);

        // 年份变化监听
        calendarView.setOnYearChangeListener(this);
        // 月份变化监听
        calendarView.setOnMonthChangeListener(this);
        // 日历拦截事件监听
        calendarView.setOnCalendarInterceptListener(this);
        // 年视图变化监听
        calendarView.setOnYearViewChangeListener(this);

        // 设置年视图可滚动
        calendarView.setYearViewScrollable(true);

        calendarView.update();
    }


    /**
     * 日期改变监听
     *
     * @param calendar 改变日期
     * @param isClick  是否是点击触发
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only the year is shown; for example, a selection in 2024 gives "2024年".
        String dateStr = String.format("%d%s", calendar.getYear(), "年");
        selectedDateText.setText(dateStr);
        // The popup now holds the library's Calendar object, which no longer aliases
        // initialCalendar.
        selectedCalendar = calendar;

        this.updateReturnTodayVisibility();
    }


    /**
     * 日期超出范围事件
     *
     * @param calendar 事件日期
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }


    /**
     * 根据日期拦截点击事件
     *
     * @param calendar 事件日期
     * @return true 拦截/false 不拦截
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false lets every date be selected, so the two intercept callbacks below never
        // need to act.
        return false;
    }


    /**
     * 拦截日期的点击事件
     *
     * @param calendar 拦截的日期
     * @param isClick  是否是点击触发
     */
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }


    /**
     * 年视图变化监听
     *
     * @param isClose 为 true 的时候关闭了年视图
     */
    @Override
    public void onYearViewChange(boolean isClose) {
        // Opening the year view is ignored. On close, the result is read inside dismissWith's
        // runnable, so the callback fires only after the dismissal finishes and uses whatever
        // selectedCalendar holds at that moment.
        if (isClose) {
            dismissWith(new Runnable() {
                @Override
                public void run() {
                    int year = selectedCalendar.getYear();
                    int month = selectedCalendar.getMonth();
                    callback.onMonthChange(year, month);
                }
            });
        }
    }

    /**
     * 年份改变
     *
     * @param year 改变后的年份
     */
    @Override
    public void onYearChange(int year) {
        String dateStr = String.format("%d%s", year, "年");
        selectedDateText.setText(dateStr);

        // Only the year changes; the month stays as it was and is still delivered on close.
        selectedCalendar.setYear(year);

        this.updateReturnTodayVisibility();
    }


    /**
     * 当前月份切换时调用
     *
     * @param year  改变后的年份
     * @param month 改变后的月份
     */
    @Override
    public void onMonthChange(int year, int month) {
        selectedCalendar.setYear(year);
        selectedCalendar.setMonth(month);

        this.updateReturnTodayVisibility();
    }


    /**
     * 更新【今天】按钮可见性
     */
    public final void updateReturnTodayVisibility() {
        if (calendarView == null) return;

        // Only years are compared. For example, with a current year of 2024, a selection in 2023
        // shows the card, while any month of 2024 hides it.
        if (calendarView.getCurYear() == selectedCalendar.getYear()) {
            returnTodayCard.setVisibility(GONE);
        } else {
            returnTodayCard.setVisibility(VISIBLE);
        }
    }


}
