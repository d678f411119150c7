/*
 * Opens the repeat menu of AddScheduleActivity's first page and works through RepeatConfigActivity
 * and RepeatOverConfigActivity. Each screen's result is passed back with host.returnResult, and
 * page.repeatConfig is checked afterwards. Repeating only takes effect after a login with a VIP
 * expiry 30 days ahead. Without it, the repeat screen shows the no-VIP hint and its confirm button
 * starts MemberBuyActivity. The second test also saves the schedule and reads both the schedule
 * DAO and DeviceCalendar.tables.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.DeviceCalendar;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m17_calendar.add.AddScheduleFragment;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;
import com.blankj.utilcode.util.GsonUtils;
import com.contrarywind.view.WheelView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class RepeatConfigActivityTest {
    final CalendarTabHost host = new CalendarTabHost();

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not bound, so position must be
     * a row the list has already laid out.
     */
    static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Clicks the repeat menu, takes the activity it started and runs 100 ms so its list is laid
     * out before rows are clicked.
     */
    RepeatConfigActivity openRepeat(AddScheduleFragment page) throws Exception {
        AddScheduleActivityTest.clickMenu(page.getView(), R.id.menuRepeat);
        RepeatConfigActivity repeat = host.started(RepeatConfigActivity.class);
        host.run(100);
        return repeat;
    }

    @Test
    public void repeatingNeedsValidVip() throws Exception {
        AddScheduleActivity act = host.openAdd();
        AddScheduleFragment page = (AddScheduleFragment) act.fragments.get(0);
        assertEquals(View.GONE, page.getView().findViewById(R.id.menuRepeatOver).getVisibility());

        RepeatConfigActivity repeat = openRepeat(page);
        assertEquals(View.VISIBLE, repeat.binding.cardNoVipHintArea.getVisibility());
        // Without VIP, choosing row 1 and confirming opens the purchase screen and leaves the
        // repeat screen open.
        clickRow(repeat.binding.recyclerView, 1);
        repeat.binding.appBarView.binding.btnShare.performClick();
        Intent buy = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MemberBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertFalse(repeat.isFinishing());
        // The screen is finished by hand so that the next openRepeat gets a new instance.
        repeat.finish();
        host.run(100);

        host.login("13800000003");
        // 30L * 24 * 3600 * 1000 = 2,592,000,000 ms. This is above Integer.MAX_VALUE
        // (2,147,483,647), so the long literal keeps the product from overflowing.
        CalendarTabHost.setVipExpiry(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        repeat = openRepeat(page);
        assertEquals(View.GONE, repeat.binding.cardNoVipHintArea.getVisibility());
        clickRow(repeat.binding.recyclerView, 2);
        repeat.binding.appBarView.binding.btnShare.performClick();
        assertTrue(repeat.isFinishing());
        host.returnResult(act, repeat);
        // Row 2 yields repeatType 20; in the next test row 1 yields 10.
        assertEquals(20, page.repeatConfig.repeatType);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.menuRepeatOver).getVisibility());
    }

    @Test
    public void repeatEndsNeverOnDateOrAfterCount() throws Exception {
        // Calendar access is granted before the page opens, so saving later writes the event and
        // reminder into DeviceCalendar.tables.
        host.grantCalendar();
        AddScheduleActivity act = host.openAdd();
        host.login("13800000004");
        CalendarTabHost.setVipExpiry(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        AddScheduleFragment page = (AddScheduleFragment) act.fragments.get(0);
        RepeatConfigActivity repeat = openRepeat(page);
        clickRow(repeat.binding.recyclerView, 1);
        repeat.binding.appBarView.binding.btnShare.performClick();
        host.returnResult(act, repeat);
        assertEquals(10, page.repeatConfig.repeatType);

        AddScheduleActivityTest.clickMenu(page.getView(), R.id.menuRepeatOver);
        RepeatOverConfigActivity over = host.started(RepeatOverConfigActivity.class);
        host.run(100);
        assertTrue(host.find("永不") != null);
        // 时间 without a date picked is refused
        clickRow(over.binding.recyclerView, 1);
        host.run(100);
        host.byId(R.id.btnCancel).performClick();
        over.binding.appBarView.binding.btnShare.performClick();
        assertEquals("您还未设置结束日期", ShadowToast.getTextOfLatestToast());
        assertFalse(over.isFinishing());
        host.run(100);
        // a picked date ends it on that date
        clickRow(over.binding.recyclerView, 1);
        host.run(100);
        host.byId(R.id.btnConfirm).performClick();
        over.binding.appBarView.binding.btnShare.performClick();
        host.returnResult(act, over);
        assertEquals(1, page.repeatConfig.overType);
        assertTrue(page.repeatConfig.overDate > 0);

        AddScheduleActivityTest.clickMenu(page.getView(), R.id.menuRepeatOver);
        over = host.started(RepeatOverConfigActivity.class);
        host.run(100);

        clickRow(over.binding.recyclerView, 2);
        host.run(100);
        ((WheelView) host.byId(R.id.wheelCount)).setCurrentItem(4);
        host.byId(R.id.btnConfirm).performClick();
        host.run(100);
        assertTrue(host.find("次数5次") != null);
        over.binding.appBarView.binding.btnShare.performClick();
        assertTrue(over.isFinishing());
        host.returnResult(act, over);
        assertEquals(2, page.repeatConfig.overType);
        assertEquals(5, page.repeatConfig.overCount);

        ((android.widget.EditText) page.getView().findViewById(R.id.edtTitle)).setText("晨跑");
        act.binding.appBarView.binding.btnShare.performClick();
        host.run(100);
        // The stored repeat JSON of the only saved schedule is parsed back with Gson. This shows
        // that the type and the count survived the save.
        ScheduleRepeatConfig saved = GsonUtils.fromJson(dao.DaoManager.getInstance().getScheduleDao().queryAll().get(0).getRepeatConfigJson(), ScheduleRepeatConfig.class);
        assertEquals(10, saved.repeatType);
        assertEquals(5, saved.overCount);
        // the system calendar gets the event with its repeat rule and its reminder (at the time)
        ContentValues event = DeviceCalendar.tables.get(CalendarContract.Events.CONTENT_URI.getPath()).get(0);
        assertEquals("晨跑", event.getAsString(CalendarContract.Events.TITLE));
        // A daily rule whose hour and minute may be any numbers, ending after the 5 occurrences
        // set by the over config.
        assertTrue(event.getAsString(CalendarContract.Events.RRULE).matches("FREQ=DAILY;BYHOUR=\\d+;BYMINUTE=\\d+;COUNT=5"));
        ContentValues reminder = DeviceCalendar.tables.get(CalendarContract.Reminders.CONTENT_URI.getPath()).get(0);
        assertEquals(event.getAsLong(CalendarContract.Events._ID), reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        // The reminder points at the event through its _ID. A value of 0 minutes means the
        // reminder fires at the event's own time.
        assertEquals(0, reminder.getAsInteger(CalendarContract.Reminders.MINUTES).intValue());
    }
}
