/*
 * Two sync tests run against CloudApi through CalendarTabHost. The first saves a schedule as a VIP
 * user and waits until the server lists it. The second uploads a schedule as if from another
 * device; logging in should download it, logging out should clear it, and logging in again should
 * bring back exactly one copy. Asynchronous work is awaited by polling in 100 ms steps at most 60
 * times, about 6 s of scheduler time, then one settling run.
 */
package com.beldarel.noteapp.m17_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.ScheduleResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import api.CloudApi;
import app.login.OneKeyLoginManager;
import app.prefs.AppPrefs;
import app.schedule.ScheduleManager;
import dao.DaoManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScheduleSyncTest {
    final CalendarTabHost host = new CalendarTabHost();

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Lists every schedule stored for the token. The gzip payload is unpacked into a typed list
     * through a TypeToken, since a plain class literal cannot carry the element type.
     */
    static List<ScheduleResponseInfo> onServer(String token) {
        return CloudApi.getAllSchedules(token).getResponseInfo()
                .getDataObject_Gzip(new TypeToken<List<ScheduleResponseInfo>>() {}.getType());
    }

    @Test
    public void vipUploadsSavedSchedule() throws Exception {
        CalendarFragment fragment = host.start();
        host.login("13800000001");
        CalendarTabHost.setVipExpiry(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        UserInfo user = AppPrefs.getUserInfo();

        host.main.calendarSmartButton.performClick();
        host.run(100);
        AddScheduleActivity act = host.started(AddScheduleActivity.class);
        ((EditText) act.fragments.get(0).getView().findViewById(R.id.edtTitle)).setText("年会");
        act.binding.appBarView.binding.btnShare.performClick();
        List<ScheduleResponseInfo> uploaded = onServer(user.getToken());
        // Stops as soon as the server lists something. If all 60 tries pass, uploaded stays empty
        // and the size check below fails.
        for (int i = 0; i < 60 && uploaded.isEmpty(); i++) {
            host.run(100);
            uploaded = onServer(user.getToken());
        }
        // Leaves time for the upload response to write the recordId locally and empty the
        // wait-upload list.
        host.run(300);

        assertEquals(1, uploaded.size());
        assertEquals("年会", uploaded.get(0).getContent());
        ScheduleInfoEntity local = DaoManager.getInstance().getScheduleDao().queryAll().get(0);
        // The local row takes on the recordId the server assigned.
        assertEquals(uploaded.get(0).getRecordId(), local.getRecordId());
        assertTrue(ScheduleManager.getInstance().getWaitUploadList().isEmpty());
        // the calendar list of its day (after 23:30 a new schedule starts the next day) marks the row as synced
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(local.getTargetStartDate());
        // The day is built from the stored start rather than from today. java.util.Calendar months
        // count from 0, while this calendar view counts from 1, hence the +1.
        com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
        day.setYear(start.get(Calendar.YEAR));
        day.setMonth(start.get(Calendar.MONTH) + 1);
        day.setDay(start.get(Calendar.DAY_OF_MONTH));
        // Reloads the list for that day so the row with its sync markers is on screen.
        fragment.loadSchedulesFor(day);
        host.run(300);
        assertEquals(View.VISIBLE, host.rowOf("年会").findViewById(R.id.tvDataSyncYes).getVisibility());
        assertEquals(View.GONE, host.rowOf("年会").findViewById(R.id.tvDataSyncNo).getVisibility());
    }

    @Test
    public void loginDownloadsSchedules() throws Exception {
        Calendar day = CalendarFragmentTest.selectedDay();
        CalendarFragment fragment = host.start();
        // another device of the same user saved a schedule for the selected day
        String mobile = "13800000002";
        ScheduleInfoEntity other = CalendarFragmentTest.entry(1, "体检", CalendarFragmentTest.plus(day, Calendar.HOUR_OF_DAY, 8), CalendarFragmentTest.plus(day, Calendar.HOUR_OF_DAY, 9), "医院");
        // Gets a token through the API without touching the UI. The fields copied below make the
        // upload match the seeded entry, sent with action type 1.
        UserInfo user = host.apiLogin(mobile);
        WaitUploadScheduleInfoEntity upload = new WaitUploadScheduleInfoEntity();
        upload.setActionType(1);
        upload.setTmpId(other.getTmpId());
        upload.setType(1);
        upload.setContent(other.getContent());
        upload.setLocationName(other.getLocationName());
        upload.setTargetStartDate(other.getTargetStartDate());
        upload.setTargetEndDate(other.getTargetEndDate());
        upload.setAlarmConfigJson(other.getAlarmConfigJson());
        upload.setCreateTime(other.getCreateTime());
        upload.setUpdateTime(other.getUpdateTime());
        // The setup only continues when the server answers with code "0".
        assertEquals("0", CloudApi.uploadSchedule(user.getToken(), "other-device", upload).getResponseInfo().getCode());

        // This UI login is what starts the download into the empty DAO.
        host.login(mobile);
        for (int i = 0; i < 60 && DaoManager.getInstance().getScheduleDao().queryAll().isEmpty(); i++) host.run(100);
        host.run(300);

        ScheduleInfoEntity local = DaoManager.getInstance().getScheduleDao().queryAll().get(0);
        assertEquals("体检", local.getContent());
        // A positive recordId shows the row came from the server rather than from a local save.
        assertTrue(local.getRecordId() > 0);
        assertEquals(1, fragment.adapter.getData().size());
        assertNotNull(host.find("医院"));
        // After a logout the calendar holds none of the account's schedules; a new login brings it back once.
        OneKeyLoginManager.getInstance().clearUserSession("normal");
        host.run(300);
        assertTrue(DaoManager.getInstance().getScheduleDao().queryAll().isEmpty());
        assertEquals(0, fragment.adapter.getData().size());
        host.login(mobile);
        // Polls the adapter rather than the DAO, since the visible list must refill as well.
        for (int i = 0; i < 60 && fragment.adapter.getData().isEmpty(); i++) host.run(100);
        host.run(500);
        // Exactly one row proves the second login does not duplicate the downloaded schedule.
        assertEquals(1, DaoManager.getInstance().getScheduleDao().queryAll().size());
        assertEquals(1, fragment.adapter.getData().size());
    }
}
