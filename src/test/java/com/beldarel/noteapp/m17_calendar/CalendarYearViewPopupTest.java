/*
 * Runs on a tall 400dp by 2400dp screen. It starts the calendar tab through CalendarTabHost and
 * opens the year view by clicking the "年…月" title. It picks another month of the same year, checks
 * that the first day of that month is selected, then taps the return-today card. The host belongs
 * to the test instance and is stopped after each test.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CalendarYearViewPopupTest {
    final CalendarTabHost host = new CalendarTabHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void yearViewJumpsToMonthAndBackToToday() throws Exception {
        Calendar day = CalendarFragmentTest.selectedDay();
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH) + 1;
        // The target is always another month of the same year: the next month, or November when
        // the current month is December. For example, 5 gives 6 and 12 gives 11.
        int target = month == 12 ? 11 : month + 1;
        CalendarFragment fragment = host.start();
        String today = year + "年" + month + "月";
        assertEquals(today, fragment.binding.selectedDateText.getText().toString());

        host.click(today);
        host.click(target + "月");
        // Gives the year view time to close and the month to load before the title is read.
        host.run(500);

        assertEquals(year + "年" + target + "月", fragment.binding.selectedDateText.getText().toString());
        assertEquals(1, fragment.binding.calendarView.getSelectedCalendar().getDay());
        // The hint ends with "天后" when the target lies after today's month and with "天前"
        // otherwise, which is only the December case.
        assertTrue(fragment.binding.currentDateHintText.getText().toString().endsWith(target > month ? "天后" : "天前"));
        assertEquals(View.VISIBLE, fragment.binding.returnTodayCard.getVisibility());

        fragment.binding.returnTodayCard.performClick();
        host.run(200);
        assertEquals(today, fragment.binding.selectedDateText.getText().toString());
        assertEquals(View.GONE, fragment.binding.returnTodayCard.getVisibility());
    }
}
