/*
 * Checks that recognition takes one recording at a time and queues the rest. Three quick holds on
 * the editor's voice button create three tasks. The first is recognised while the other two wait
 * in pendingTaskIds in creation order, and each task has its own recognising row. The third task's
 * file is replaced with a directory, so reading it fails. After the queue drains, that task ends
 * as failed and no recognising row is left.
 */
package com.beldarel.noteapp.m06_voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;
import com.beldarel.noteapp.m06_voice.manager.RecordTask;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceQueueTest {
    @Test
    public void recordingsQueueBehindTheOneBeingRecognisedAndAnUnreadableOneEndsInTheFailureRow() throws Exception {
        VoiceSteps s = new VoiceSteps();
        try {
            s.grantAudio();
            View plus = s.front.findViewById(R.id.btnSmartFunction);
            VoiceSteps.touch(plus, MotionEvent.ACTION_DOWN);
            VoiceSteps.touch(plus, MotionEvent.ACTION_UP);
            // A press with no hold opens an empty note in the editor.
            s.run(1000);
            RecordEditorView editor = s.front.findViewById(R.id.editorView);
            // The recordings insert at the focused text row, so that row is given focus first.
            editor.findViewById(R.id.edtText).requestFocus();

            View voice = s.front.findViewById(R.id.cardVoiceButton);
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // quickHold lets the recording run for 600 ms of real time while the app's clock
                // moves only 50 ms and its posts wait. Because of this, all three tasks exist
                // before any recognition work on the main thread moves forward.
                VoiceSteps.quickHold(voice, 600);
                // The newest task is taken to be the one with the highest id in the task map.
                ids.add(Collections.max(VoiceRecognitionManager.getInstance().tasks.keySet()));
            }
            // The first id is missing from the queue because that task is already being
            // recognised. The second and third wait in the order they were created.
            assertEquals(ids.subList(1, 3), VoiceRecognitionManager.getInstance().pendingTaskIds);
            assertEquals(3, Collections.frequency(s.rows(), "audio_recognizing"));
            // the third recording can't be read: a folder stands where its file was
            File third = VoiceSteps.task(ids.get(2)).getFile();
            third.delete();
            // File.delete works only because the path is still a file here. mkdir then leaves an
            // empty directory at the same path.
            third.mkdir();

            s.run(1500);
            assertEquals(RecordTask.STATE_RECOGNIZED, VoiceSteps.task(ids.get(0)).getState());
            assertEquals(RecordTask.STATE_RECOGNIZED, VoiceSteps.task(ids.get(1)).getState());
            assertEquals(RecordTask.STATE_FAILED, VoiceSteps.task(ids.get(2)).getState());
            assertFalse(s.rows().contains("audio_recognizing"));
            // The empty directory is deleted so it does not remain after the test.
            third.delete();
        } finally {
            s.stop();
        }
    }
}
