/*
 * Checks the long press on the main screen's plus button. Holding the button records the tone from
 * the shared microphone, hands an MP3 file to the recogniser and opens a note that shows a
 * recognising row. When recognition ends, the row is removed and the audio file is deleted. Header
 * bytes of the file are read directly to confirm the encoding.
 */
package com.beldarel.noteapp.m06_voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m06_voice.manager.RecordTask;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainVoiceNoteTest {
    @Test
    public void longPressOnPlusRecordsAnMp3AndOpensANoteWithTheRecognisedRow() throws Exception {
        VoiceSteps s = new VoiceSteps();
        try {
            s.grantAudio();
            s.hold(s.front.findViewById(R.id.btnSmartFunction), 1500);
            // Right after the finger lifts, the task is already the one being recognised, not the
            // one being recorded.
            long id = VoiceRecognitionManager.getInstance().recognizingTaskId;
            assertTrue(id > 0);

            // the file the recogniser gets is MP3: MPEG-2 layer III frames, 32 kbit/s, 16 kHz, mono
            File mp3 = VoiceSteps.task(id).getFile();
            byte[] data = Files.readAllBytes(mp3.toPath());
            // 0xFFF3 splits into 11 sync bits, version bits 10 (MPEG-2), layer bits 01 (layer III)
            // and a protection bit of 1, which means no CRC follows.
            assertEquals(0xFFF3, (data[0] & 0xFF) << 8 | data[1] & 0xFF);
            // Masking with 0xFC drops the padding and private bits. 0x48 is bitrate index 0100 (32
            // kbit/s in the MPEG-2 layer III table) followed by sample rate index 10 (16 kHz for
            // MPEG-2).
            assertEquals(0x48, data[2] & 0xFC);
            // The top two bits of the fourth byte hold the channel mode, and 11 means mono.
            assertEquals(3, (data[3] & 0xFF) >> 6);
            // Expecting more than 1000 bytes rules out a file that holds little beyond one header.
            assertTrue(data.length > 1000);

            // 200 ms is enough to reach the editor but too short for recognition to end, so the
            // only row is the recognising one.
            s.run(200);
            assertTrue(s.front instanceof EditorActivity);
            assertEquals(Arrays.asList("audio_recognizing"), s.rows());
            s.run(800);
            assertEquals(RecordTask.STATE_RECOGNIZED, VoiceSteps.task(id).getState());
            assertTrue(s.rows().isEmpty()); // no words heard: an empty text row stands in its place
            // After recognition the recording file has been deleted.
            assertFalse(mp3.exists());
        } finally {
            s.stop();
        }
    }
}
