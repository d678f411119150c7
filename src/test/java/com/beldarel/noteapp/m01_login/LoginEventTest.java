/*
 * Registers the mobile and uploads one note through `CloudApi` directly, so the note exists only
 * on the server. Logging in through the UI and running 3000 ms must then mark a returning user,
 * bring the note down as one active local record, and show 1条.
 */
package com.beldarel.noteapp.m01_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.m05_editor.RecordManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.CloudApi;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class LoginEventTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void aReturningUsersNotesComeDownAfterLogin() throws Exception {
        steps = new AccountSteps();
        String mobile = "13800000007";
        String token = steps.register(mobile);
        WaitUploadRecordInfoEntity record = new WaitUploadRecordInfoEntity();
        record.setActionType(1);
        record.setTmpId(42L);
        record.setTitle("购物清单");
        record.setContentJson("[]");
        record.setLabelJson("[]");
        record.setSkinId("0");
        CloudApi.uploadRecord(token, "upload-1", record);
        // Zero here shows the upload wrote nothing locally, so the later count of one comes from
        // the login.
        assertEquals(0, RecordManager.getInstance().countActiveRecords());

        steps.login(mobile);
        steps.run(3000);
        assertFalse(AppPrefs.getUserInfo().isFirstLogin());
        assertEquals(1, RecordManager.getInstance().countActiveRecords());
        assertTrue(steps.await("1条"));
    }
}
