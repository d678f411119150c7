/*
 * Checks the two guards in front of a voice recording. Before audio permission is granted, the
 * long press only requests RECORD_AUDIO and creates no task. Once the permission is granted, the
 * test fills the note table up to the record limit. At that point the long press sends the user to
 * the login screen and still creates no task. The inserted notes are deleted at the end because
 * the database outlives the test.
 */
package com.beldarel.noteapp.m06_voice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dao.DaoManager;
import quota.QuotaConfig;

@RunWith(RobolectricTestRunner.class)
public class VoiceGuardTest {
    @Test
    public void theLongPressAsksForTheMicrophoneFirstAndAGuestAtTheQuotaIsSentToLogIn() throws Exception {
        VoiceSteps s = new VoiceSteps();
        List<RecordInfoEntity> notes = new ArrayList<>();
        try {
            View plus = s.front.findViewById(R.id.btnSmartFunction);
            // Audio permission has not been granted yet, so this hold only triggers the permission
            // request.
            s.hold(plus, 1000);
            assertTrue(Arrays.asList(shadowOf(s.front).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.RECORD_AUDIO));
            assertTrue(VoiceRecognitionManager.getInstance().tasks.isEmpty());

            s.grantAudio();
            // Inserts exactly getRecordLimit() notes with tmpIds 1 to the limit; for example, a
            // limit of 5 gives tmpIds 1 through 5. The notes are kept so they can be deleted
            // afterwards.
            for (int i = 0; i < QuotaConfig.getRecordLimit(); i++) {
                RecordInfoEntity note = new RecordInfoEntity();
                note.setTmpId(i + 1);
                DaoManager.getInstance().getRecordInfoDao().insert(note);
                notes.add(note);
            }
            // With the note count at the limit, the hold is refused before any recording starts,
            // and the login screen opens in its place.
            s.hold(plus, 1000);
            s.run(1000);
            assertTrue(s.front instanceof MobileLoginActivity);
            assertTrue(VoiceRecognitionManager.getInstance().tasks.isEmpty());
        } finally {
            for (RecordInfoEntity note : notes) DaoManager.getInstance().getRecordInfoDao().delete(note); // the database outlives the test
            s.stop();
        }
    }
}
