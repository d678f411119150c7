/*
 * Tests the reminder screen opened from the add screen's alarm row. It covers the number of
 * choices, the limit of three checked items, the calendar permission request on save, and the
 * time-of-day row for all-day schedules. Each result is handed back to AddScheduleActivity through
 * CalendarTabHost.returnResult and read from the page's alarmConfig.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m17_calendar.add.AddScheduleFragment;
import com.beldarel.noteapp.common.widget.commonmenu.CommonMenuItemView;
import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class AlarmConfigActivityTest {
    final CalendarTabHost host = new CalendarTabHost();

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this only
     * works for positions bound on screen.
     */
    static void clickRow(AlarmConfigActivity alarm, int position) {
        alarm.binding.rvAlarm.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int checked(AlarmConfigActivity alarm) {
        return alarm.getCheckedItems().size();
    }

    /** Saves the alarm screen and hands its result back to the add screen. */
    void returnResult(AddScheduleActivity act, AlarmConfigActivity alarm) throws Exception {
        alarm.binding.appBarView.binding.btnShare.performClick();
        // The finishing check makes sure the save went through before the result is read.
        assertTrue(alarm.isFinishing());
        host.returnResult(act, alarm);
    }

    @Test
    public void aheadTimesOneToThreeAndCalendarPermission() throws Exception {
        AddScheduleActivity act = host.openAdd();
        host.run(100);
        // Without calendar permission the add screen shows its no-permission hint card.
        assertEquals(View.VISIBLE, act.binding.cardNoAlarmPermissionsHint.getVisibility());
        AddScheduleFragment page = (AddScheduleFragment) act.fragments.get(0);
        AddScheduleActivityTest.clickMenu(page.getView(), R.id.menuAlarmConfig);
        AlarmConfigActivity alarm = host.started(AlarmConfigActivity.class);
        host.run(100);
        // A timed schedule offers nine choices, with one already checked when the screen opens.
        assertEquals(9, alarm.items.size());
        assertEquals(1, checked(alarm));

        clickRow(alarm, 1);
        clickRow(alarm, 5);
        // These clicks reach the three-item limit and its toast.
        assertEquals("最多可选择3个提醒设置", ShadowToast.getTextOfLatestToast());
        clickRow(alarm, 8);
        // Row 8, clicked past the limit, stays unchecked and the count holds at 3.
        assertEquals(3, checked(alarm));
        assertFalse(alarm.items.get(8).checked);
        clickRow(alarm, 0);
        clickRow(alarm, 1);
        clickRow(alarm, 5);
        assertEquals(1, checked(alarm));
        // After the clicks on 0, 1 and 5 only row 5 is checked; it becomes the single ahead item
        // returned below, with type 2 and value 1.
        assertTrue(alarm.items.get(5).checked);

        // saving an enabled alarm without calendar permission asks for it
        alarm.binding.appBarView.binding.btnShare.performClick();
        host.run(100);
        // Saving an enabled alarm without permission keeps the screen open; 同意 then leads to the
        // system request for WRITE_CALENDAR.
        assertFalse(alarm.isFinishing());
        host.click("同意");
        assertTrue(Arrays.asList(shadowOf(alarm).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));

        // Granting on the shadow application lets the save that returnResult presses go through.
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        returnResult(act, alarm);
        assertEquals(1, page.alarmConfig.getListAheadItem().size());
        assertEquals(2, page.alarmConfig.getListAheadItem().get(0).getAheadType());
        assertEquals(1, page.alarmConfig.getListAheadItem().get(0).getAheadValue());
    }

    @Test
    public void allDayAlarmTakesTimeOfDay() throws Exception {
        host.grantCalendar();
        AddScheduleActivity act = host.openAdd();
        AddScheduleFragment page = (AddScheduleFragment) act.fragments.get(0);
        ((CommonMenuItemView) page.getView().findViewById(R.id.menuFullDay)).setSwitchChecked(true, true);
        AddScheduleActivityTest.clickMenu(page.getView(), R.id.menuAlarmConfig);
        AlarmConfigActivity alarm = host.started(AlarmConfigActivity.class);
        host.run(100);
        assertEquals(5, alarm.items.size());
        assertEquals(View.VISIBLE, alarm.binding.menuHHmm.getVisibility());
        // One hour after the current alarm hour, wrapped at 24, so the new value always differs;
        // 23 becomes 0 and 8 becomes 9.
        int hour = (alarm.alarmConfig.getAlarmHourOfDay() + 1) % 24;

        // The row's first child takes the click and opens the hour and minute wheels that byId
        // finds next.
        alarm.binding.menuHHmm.getChildAt(0).performClick();
        host.run(100);
        ((WheelView) host.byId(R.id.hour)).setCurrentItem(hour);
        ((WheelView) host.byId(R.id.min)).setCurrentItem(15);
        host.byId(R.id.btnConfirm).performClick();
        host.run(100);
        // The row shows the chosen time padded to two digits, 9 giving 09:15.
        assertTrue(host.find(String.format("%02d:15", hour)) != null);

        returnResult(act, alarm);
        assertEquals(hour, page.alarmConfig.getAlarmHourOfDay());
        assertEquals(15, page.alarmConfig.getAlarmMinute());
        // The first ahead item of an all-day alarm comes back with type 3.
        assertEquals(3, page.alarmConfig.getListAheadItem().get(0).getAheadType());
    }
}
