/*
 * Checks that a voice recording made inside an open note lands at the caret. The test opens a new
 * note, puts the caret inside a text row and holds the voice button. While the recording is
 * recognised, a recognising row is inserted at the caret. Once recognition ends, that row is
 * replaced and the text rows join again.
 */
package com.beldarel.noteapp.m06_voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditorVoiceTest {
    @Test
    public void holdingTheVoiceButtonPutsTheRecognisingRowAtTheCaretThenTheResultInItsPlace() throws Exception {
        VoiceSteps s = new VoiceSteps();
        try {
            s.grantAudio();
            View plus = s.front.findViewById(R.id.btnSmartFunction);
            // A quick press and release on the plus button, with no hold, opens an empty note in
            // the editor.
            VoiceSteps.touch(plus, MotionEvent.ACTION_DOWN);
            VoiceSteps.touch(plus, MotionEvent.ACTION_UP);
            s.run(1000);
            assertTrue(s.front instanceof EditorActivity);
            RecordEditorView editor = s.front.findViewById(R.id.editorView);
            EditText text = editor.findViewById(R.id.edtText);
            text.setText("hello");
            text.requestFocus();
            // A caret at index 2 of "hello" splits the row into "he" before the caret and "llo"
            // after it.
            text.setSelection(2);

            s.hold(s.front.findViewById(R.id.cardVoiceButton), 1000);
            // The recognising row goes between the two halves: "he" stays in the first row and
            // "llo" moves to a new text row after it.
            assertEquals(Arrays.asList("text", "audio_recognizing", "text"), s.rows());
            assertEquals("he", editor.getContentItems().get(0).getText());

            s.run(1000);
            assertEquals(Arrays.asList("text"), s.rows());
            // Once recognition finishes, the three rows merge into one, with a single line break
            // where the recognising row was.
            assertEquals("he\nllo", editor.getContentItems().get(0).getText());
        } finally {
            s.stop();
        }
    }
}
