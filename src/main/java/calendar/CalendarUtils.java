/*
 * Switches a haibin CalendarView between its month and week pagers by toggling their visibility,
 * reports which pager is shown, and rewrites the view's internal current date through reflection.
 * Each switch calls update on the view and then runs the given updater, so callers refresh
 * dependent UI after that update.
 */
package calendar;

import android.view.View;

import com.beldarel.noteapp.R;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.haibin.calendarview.WeekViewPager;
import com.haibin.calendarview.LunarCalendar;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import time.TimeProvider;

public class CalendarUtils {

    public static void showMonthView(CalendarView calendarView, boolean hasMarkedDate, Runnable updater) {
        final WeekViewPager weekPager = calendarView.findViewById(R.id.vp_week);
        final MonthViewPager monthPager = calendarView.findViewById(R.id.vp_month);

        weekPager.setVisibility(View.GONE);
        monthPager.setVisibility(View.VISIBLE);

        calendarView.update();

        updater.run();
    }

    public static void showWeekView(CalendarView calendarView, boolean hasMarkedDate, Runnable updater) {
        final WeekViewPager weekPager = calendarView.findViewById(R.id.vp_week);
        final MonthViewPager monthPager = calendarView.findViewById(R.id.vp_month);

        // The week pager is made visible only when it and its adapter exist, and its adapter is
        // notified first so its pages rebuild; the month pager is hidden either way.
        if (weekPager != null && weekPager.getAdapter() != null) {
            weekPager.getAdapter().notifyDataSetChanged();

            weekPager.setVisibility(View.VISIBLE);
        }
        monthPager.setVisibility(View.GONE);

        calendarView.update();

        updater.run();
    }

    public static boolean isWeekViewShown(CalendarView calendarView) {
        final WeekViewPager weekPager = calendarView.findViewById(R.id.vp_week);

        // Only VISIBLE counts as shown; both INVISIBLE and GONE return false.
        return weekPager.getVisibility() == View.VISIBLE;
    }

    /**
     * 月份从0开始，转换为从1开始，例如1-12
     */
    public static int toOneBased(int i) {
        // Example: Calendar.MONTH gives 0 for January, which becomes 1.
        return i + 1;
    }

    /**
     * 恢复回到当前日期
     */
    public static void resetToToday(CalendarView calendarView) {
        try {
            // mDelegate 的 mCurrentDate
            Field delegateField = calendarView.getClass().getDeclaredField("mDelegate");
            delegateField.setAccessible(true);
            Object delegateObj = delegateField.get(calendarView);
            Field currentDateField = delegateObj.getClass().getDeclaredField("mCurrentDate");
            currentDateField.setAccessible(true);
            currentDateField.get(delegateObj);

            // The day is taken from the shared TimeProvider clock rather than the system clock, so
            // a substituted clock decides which day is marked current.
            final com.haibin.calendarview.Calendar targetDate = new com.haibin.calendarview.Calendar();

            Date date = new Date(TimeProvider.getInstance().getClock().currentTimeMillis()-10000000);
            Calendar today = Calendar.getInstance();
            today.setTime(date);
            targetDate.setYear(today.get(Calendar.YEAR));
            targetDate.setMonth(toOneBased(today.get(Calendar.MONTH)));
            targetDate.setDay(today.get(Calendar.DATE));

            targetDate.setCurrentDay(true);

            currentDateField.set(delegateObj, targetDate);

            LunarCalendar.setupLunarCalendar(targetDate);
        } catch (Throwable e) {
            // Errors are only printed, so the method never throws to its caller.
            e.printStackTrace();
        }
    }
}
