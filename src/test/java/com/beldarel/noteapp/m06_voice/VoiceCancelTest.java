/*
 * Checks that sliding the finger from the plus button onto the voice panel's cancel button and
 * lifting it there throws the recording away. After a 1500 ms hold a task is recording. A move
 * event to the centre of the cancel button marks it as selected, and the release there removes the
 * task and stops the recorder. Unlike a normal release, no note is opened.
 */
package com.beldarel.noteapp.m06_voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceCancelTest {
    @Test
    public void draggingOntoCancelThenReleasingDropsTheRecordingAndOpensNoNote() throws Exception {
        VoiceSteps s = new VoiceSteps();
        try {
            s.grantAudio();
            View plus = s.front.findViewById(R.id.btnSmartFunction);
            VoiceFunctionView panel = s.front.findViewById(R.id.vfv);
            VoiceSteps.touch(plus, MotionEvent.ACTION_DOWN);
            // The finger stays down, so after 1500 ms the task counts as recording; it is not yet
            // being recognised.
            s.run(1500);
            long id = VoiceRecognitionManager.getInstance().recordingTaskId;
            assertTrue(id > 0);
            Rect cancel = panel.getCancelButtonLocation().bounds;
            // The coordinates are the cancel button's bounds in window terms, passed to the plus
            // button because the gesture that began there keeps receiving the events.
            VoiceSteps.touch(plus, MotionEvent.ACTION_MOVE, cancel.centerX(), cancel.centerY());
            assertTrue(panel.getCancelButtonSelected());
            VoiceSteps.touch(plus, MotionEvent.ACTION_UP, cancel.centerX(), cancel.centerY());

            // A cancelled task is removed from the manager entirely, so looking it up by its id
            // returns null.
            assertNull(VoiceSteps.task(id));
            assertFalse(VoiceRecognitionManager.getInstance().recorder.isRecording());
            s.run(1000);
            // Even after another 1000 ms the main screen is still in front, which shows that no
            // editor was opened.
            assertTrue(s.front instanceof MainActivity);
        } finally {
            s.stop();
        }
    }
}
