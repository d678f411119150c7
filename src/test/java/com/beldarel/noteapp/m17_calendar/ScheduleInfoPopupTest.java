/*
 * Seeds one schedule on the selected day, from hour 9 to hour 10, with an alarm of a single ahead
 * item, and grants calendar access. It then starts the calendar tab and works through the row's
 * popup. After an edit it checks the toast, the title, the single system calendar event and the
 * closed editor. After a delete it checks the empty list, the row kept with status 1, the two
 * queued uploads and the emptied event list.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.CalendarContract;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import com.beldarel.noteapp.m05_editor.DeviceCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.schedule.ScheduleManager;
import dao.DaoManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScheduleInfoPopupTest {
    final CalendarTabHost host = new CalendarTabHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void rowPopupEditsAndDeletes() throws Exception {
        Calendar day = CalendarFragmentTest.selectedDay();
        ScheduleInfoEntity e = CalendarFragmentTest.entry(1, "周会", CalendarFragmentTest.plus(day, Calendar.HOUR_OF_DAY, 9), CalendarFragmentTest.plus(day, Calendar.HOUR_OF_DAY, 10), "");
        e.setIsAlarm(true);
        e.setAlarmConfigJson("{\"enable\":true,\"listAheadItem\":[{\"aheadType\":1,\"aheadValue\":0}]}");
        DaoManager.getInstance().getScheduleDao().insert(e);
        // Access must be granted before the tab starts, so that the edit updates an event in
        // DeviceCalendar.tables.
        host.grantCalendar();
        CalendarFragment fragment = host.start();

        host.click("周会");
        // The popup shows the range built from the hour offsets 9 and 10.
        assertNotNull(host.find("09:00-10:00"));
        host.byId(R.id.ivEdit).performClick();
        AddScheduleActivity edit = host.started(AddScheduleActivity.class);
        assertEquals(AddScheduleActivity.MODE_EDIT, edit.mode);
        assertEquals("修改日程", edit.binding.appBarView.getTitleView().getText().toString());
        assertEquals("周会", edit.fragments.get(0).getContentInput().getText().toString());
        edit.fragments.get(0).getContentInput().setText("周例会");
        edit.binding.appBarView.binding.btnShare.performClick();
        host.run(500);
        assertEquals("修改日程成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isDestroyed());

        // This list is fetched once. The check after the delete reads the same reference, so it
        // relies on the delete emptying this list in place.
        List<ContentValues> events = DeviceCalendar.tables.get(CalendarContract.Events.CONTENT_URI.getPath());
        assertEquals(1, events.size());
        assertEquals("周例会", events.get(0).getAsString(CalendarContract.Events.TITLE));
        host.click("周例会");
        host.byId(R.id.ivDelete).performClick();
        host.run(100);
        assertNotNull(host.find("是否删除此日程？"));
        host.click("确定");

        assertEquals(0, fragment.adapter.getData().size());
        // The delete only marks the stored row with status 1. The row is no longer in the adapter
        // but stays in the DAO.
        assertEquals(1, DaoManager.getInstance().getScheduleDao().queryAll().get(0).getStatus());
        List<WaitUploadScheduleInfoEntity> queued = ScheduleManager.getInstance().getWaitUploadList();
        // The queue holds the edit first (action 2, carrying the new text) and then the delete
        // (action 3).
        assertEquals(2, queued.size());
        assertEquals(2, queued.get(0).getActionType());
        assertEquals("周例会", queued.get(0).getContent());
        assertEquals(3, queued.get(1).getActionType());
        assertTrue(events.isEmpty());
    }
}
