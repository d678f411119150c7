/*
 * Drives the add-schedule screen through CalendarTabHost. The type tabs rename the title, and an
 * empty title or an end before the start is refused. A full schedule is saved to the local dao and
 * queued for upload, and the 生日 tab saves type 2. Leaving with edits asks first, and a guest with
 * ten stored schedules is sent to login. JUnit builds a new instance per test, so each test gets a
 * new host and with it freshProcess; tearDown stops it.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import com.beldarel.noteapp.m17_calendar.add.AddScheduleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.schedule.ScheduleManager;
import com.contrarywind.view.WheelView;
import dao.DaoManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class AddScheduleActivityTest {
    final CalendarTabHost host = new CalendarTabHost();

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Clicks the first child of the menu row with that id in page; the tests use that child as the
     * row's tap target.
     */
    static void clickMenu(View page, int id) {
        ((ViewGroup) page.findViewById(id)).getChildAt(0).performClick();
    }

    @Test
    public void createsScheduleFromPlus() throws Exception {
        AddScheduleActivity act = host.openAdd();
        assertEquals("创建日程", act.binding.appBarView.getTitleView().getText().toString());
        // Tabs are clicked by their visible text; the test ends back on 日程 so fragments.get(0)
        // below is the page being saved.
        host.click("生日");
        assertEquals("创建生日", act.binding.appBarView.getTitleView().getText().toString());
        host.click("纪念日");
        host.click("倒数日");
        assertEquals("创建倒数日", act.binding.appBarView.getTitleView().getText().toString());
        host.click("日程");

        // an empty title is refused with its hint
        act.binding.appBarView.binding.btnShare.performClick();
        // The toast is the title field's hint, and the empty dao shows nothing was stored.
        assertEquals("标题", ShadowToast.getTextOfLatestToast());
        assertTrue(DaoManager.getInstance().getScheduleDao().queryAll().isEmpty());

        AddScheduleFragment page = (AddScheduleFragment) act.fragments.get(0);
        View view = page.getView();
        // Both times are read before the picker so the asserts can show that the refused end
        // stayed and that the saved schedule keeps these times.
        long start = page.startCalendar.getTimeInMillis();
        long end = page.endCalendar.getTimeInMillis();
        // an end a year before the start is refused
        clickMenu(view, R.id.menuEndDate);
        // byId searches every window from the top, so it finds the year wheel of the date picker
        // just opened.
        WheelView year = (WheelView) host.byId(R.id.year);
        // One item down on the year wheel puts the end a year before the start, which confirm must
        // refuse.
        year.setCurrentItem(year.getCurrentItem() - 1);
        host.byId(R.id.btnConfirm).performClick();
        host.run(100);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(end, page.endCalendar.getTimeInMillis());

        ((EditText) view.findViewById(R.id.edtTitle)).setText("看牙医");
        ((EditText) view.findViewById(R.id.edtLocation)).setText("口腔医院");
        ((EditText) view.findViewById(R.id.edtRemark)).setText("带病历");
        // btnShare of the app bar is the save button here; run lets the save and its toast happen.
        act.binding.appBarView.binding.btnShare.performClick();
        host.run(300);

        assertEquals("添加日程成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // get(0) is the only row, since the refused attempts stored nothing.
        ScheduleInfoEntity saved = DaoManager.getInstance().getScheduleDao().queryAll().get(0);
        assertEquals("看牙医", saved.getContent());
        assertEquals("口腔医院", saved.getLocationName());
        assertEquals("带病历", saved.getRemark());
        assertEquals(1, saved.getType());
        assertEquals(start, saved.getTargetStartDate().longValue());
        assertEquals(end, saved.getTargetEndDate().longValue());
        // Saving also queues one upload entry with action type 1 and the same content.
        List<WaitUploadScheduleInfoEntity> queued = ScheduleManager.getInstance().getWaitUploadList();
        assertEquals(1, queued.size());
        assertEquals(1, queued.get(0).getActionType());
        assertEquals("看牙医", queued.get(0).getContent());
    }

    @Test
    public void birthdayTabSavesBirthday() throws Exception {
        AddScheduleActivity act = host.openAdd();
        host.click("生日");
        ((EditText) act.fragments.get(1).getView().findViewById(R.id.edtTitle)).setText("妈妈生日");
        act.binding.appBarView.binding.btnShare.performClick();
        host.run(300);
        assertEquals("添加生日成功", ShadowToast.getTextOfLatestToast());
        ScheduleInfoEntity saved = DaoManager.getInstance().getScheduleDao().queryAll().get(0);
        assertEquals(2, saved.getType());
        assertEquals("妈妈生日", saved.getContent());
    }

    @Test
    public void leavingWithChangesAsksFirst() throws Exception {
        AddScheduleActivity act = host.openAdd();
        // With nothing typed, back finishes at once without asking.
        act.binding.appBarView.binding.btnBack.performClick();
        assertTrue(act.isFinishing());

        act = host.openAdd();
        ((EditText) act.fragments.get(0).getView().findViewById(R.id.edtTitle)).setText("开会");
        act.binding.appBarView.binding.btnBack.performClick();
        // run gives the confirm dialog time to show; the screen must stay alive until 确定.
        host.run(100);
        assertFalse(act.isFinishing());
        assertNotNull(host.find("您编辑的内容尚未保存，确定离开吗？"));
        host.click("确定");
        assertTrue(act.isFinishing());
        assertTrue(DaoManager.getInstance().getScheduleDao().queryAll().isEmpty());
    }

    @Test
    public void guestQuotaSendsToLogin() throws Exception {
        // Ten type 1 schedules, at 0, 1000, 2000 … ms, are stored before the app starts; with them
        // a guest's + must lead to login.
        for (int i = 0; i < 10; i++) {
            DaoManager.getInstance().getScheduleDao().insert(CalendarFragmentTest.entry(1, "日程" + i, 1000L * i, 1000L * i, ""));
        }
        host.start();
        host.main.calendarSmartButton.performClick();
        host.run(500);
        // The started intent is read directly because started() would throw for anything but the
        // class it asks for; the login screen itself is never built.
        Intent next = org.robolectric.Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(MobileLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
