/*
 * Seeds the schedule dao with one entry of each of the four types around the day the calendar tab
 * selects at start. It then checks the header, the day list rows and their labels, the not-synced
 * marker, the calendar view's mark for that day and the week/month switch. The second test reloads
 * the list after replacing a birthday with a timed schedule, and the row must then show times.
 * Entries are inserted before host.start so the first load already sees them.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import dao.DaoManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CalendarFragmentTest {
    final CalendarTabHost host = new CalendarTabHost();

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds a local schedule. start plus type fills tmpId, createTime and updateTime, so entries
     * of different types at one start stay distinct: start 9000 with type 1 gives 9001. Only type
     * 1 is timed, the others are all-day, and the alarm JSON turns alarms off.
     */
    static ScheduleInfoEntity entry(int type, String content, long start, long end, String location) {
        ScheduleInfoEntity e = new ScheduleInfoEntity();
        e.setTmpId(start + type);
        e.setType(type);
        e.setContent(content);
        e.setRemark("");
        e.setLocationName(location);
        e.setIsTargetFullDay(type != 1);
        e.setTargetStartDate(start);
        e.setTargetEndDate(end);
        e.setAlarmConfigJson("{\"enable\":false}");
        e.setCreateTime(start + type);
        e.setUpdateTime(start + type);
        return e;
    }

    /** The day the calendar tab selects at start (CalendarUtils.resetToToday). */
    static Calendar selectedDay() {
        Calendar day = Calendar.getInstance();
        // The same offset as the app's start-day rule must be kept; shortly after midnight a
        // different offset would pick a different day than the tab.
        day.setTimeInMillis(System.currentTimeMillis() - 10000000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    static long plus(Calendar day, int field, int amount) {
        // Works on a clone so the shared day stays unchanged across the calls below; plus(day,
        // HOUR_OF_DAY, 9) gives that day at 09:00.
        Calendar c = (Calendar) day.clone();
        c.add(field, amount);
        return c.getTimeInMillis();
    }

    @Test
    public void dayListMarkersHeaderAndToggle() throws Exception {
        Calendar day = selectedDay();
        DaoManager.getInstance().getScheduleDao().insert(entry(1, "周会", plus(day, Calendar.HOUR_OF_DAY, 9), plus(day, Calendar.HOUR_OF_DAY, 10), "三楼会议室"));
        // Each date is chosen for its label: the birthday thirty years back, type 3 ten days back
        // and type 4 five days ahead give the asserted 30岁, 10天 and 还有5天.
        DaoManager.getInstance().getScheduleDao().insert(entry(2, "小明生日", plus(day, Calendar.YEAR, -30), plus(day, Calendar.YEAR, -30), ""));
        DaoManager.getInstance().getScheduleDao().insert(entry(3, "入职", plus(day, Calendar.DAY_OF_MONTH, -10), plus(day, Calendar.DAY_OF_MONTH, -10), ""));
        DaoManager.getInstance().getScheduleDao().insert(entry(4, "考试", plus(day, Calendar.DAY_OF_MONTH, 5), plus(day, Calendar.DAY_OF_MONTH, 5), ""));

        CalendarFragment fragment = host.start();
        host.run(200);

        // Calendar months count from 0, hence the plus one in the header text.
        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月", fragment.binding.selectedDateText.getText().toString());
        assertTrue(fragment.binding.currentDateHintText.getText().toString().startsWith("周"));
        // The back-to-today card stays hidden because the selected day is the start day.
        assertEquals(View.GONE, fragment.binding.returnTodayCard.getVisibility());

        // All four entries are listed on the selected day, including those dated on other days.
        assertEquals(4, fragment.adapter.getData().size());
        View row = host.find("周会");
        assertNotNull(row);
        assertNotNull(host.find("09:00"));
        assertNotNull(host.find("10:00"));
        assertNotNull(host.find("三楼会议室"));
        assertNotNull(host.find("小明生日 · 30岁"));
        assertNotNull(host.find("入职 · 10天"));
        assertNotNull(host.find("考试 · 还有5天"));
        View rowRoot = host.rowOf("周会");
        // tvDataSyncNo shown and tvDataSyncYes gone mark the locally made row as not yet synced.
        assertEquals(View.VISIBLE, rowRoot.findViewById(R.id.tvDataSyncNo).getVisibility());
        assertEquals(View.GONE, rowRoot.findViewById(R.id.tvDataSyncYes).getVisibility());

        // The marked days are read by reflection from the calendar view's private delegate. Keys
        // are year, month and day with two-digit month and day, so day 5 of month 3 gives the year
        // followed by 0305.
        Field delegate = fragment.binding.calendarView.getClass().getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(fragment.binding.calendarView);
        Field schemes = d.getClass().getDeclaredField("mSchemeDatesMap");
        schemes.setAccessible(true);
        Map<?, ?> marks = (Map<?, ?>) schemes.get(d);
        assertTrue(marks.containsKey(String.format("%d%02d%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))));

        // vp_week and vp_month are the calendar view's week and month pagers. The switch shows one
        // and hides the other, and its label changes and then returns to the first text.
        View week = fragment.binding.calendarView.findViewById(R.id.vp_week);
        View month = fragment.binding.calendarView.findViewById(R.id.vp_month);
        assertEquals(View.VISIBLE, week.getVisibility());
        String label = fragment.binding.switchMonthAndWeekText.getText().toString();
        fragment.binding.switchMonthAndWeekLayout.performClick();
        host.run(100);
        assertEquals(View.GONE, week.getVisibility());
        assertEquals(View.VISIBLE, month.getVisibility());
        assertTrue(!label.equals(fragment.binding.switchMonthAndWeekText.getText().toString()));
        fragment.binding.switchMonthAndWeekLayout.performClick();
        host.run(100);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(label, fragment.binding.switchMonthAndWeekText.getText().toString());
    }

    @Test
    public void aRowThatShowedABirthdayShowsTheTimesOfTheScheduleBoundToItNext() throws Exception {
        Calendar day = selectedDay();
        ScheduleInfoEntity birthday = entry(2, "小明生日", plus(day, Calendar.YEAR, -30), plus(day, Calendar.YEAR, -30), "");
        DaoManager.getInstance().getScheduleDao().insert(birthday);
        CalendarFragment fragment = host.start();
        host.run(200);
        assertNotNull(host.find("小明生日 · 30岁"));

        // The birthday is replaced by a timed schedule and the list is reloaded for the same
        // selected day. The row that drew the birthday is rebound to the new entry and must show
        // its start time.
        DaoManager.getInstance().getScheduleDao().delete(birthday);
        DaoManager.getInstance().getScheduleDao().insert(entry(1, "周会", plus(day, Calendar.HOUR_OF_DAY, 9), plus(day, Calendar.HOUR_OF_DAY, 10), ""));
        fragment.loadSchedulesFor(fragment.binding.calendarView.getSelectedCalendar());
        host.run(200);
        assertNotNull(host.find("09:00"));
    }
}
