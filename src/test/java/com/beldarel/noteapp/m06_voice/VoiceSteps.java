/*
 * Shared steps for the voice tests, built on AppHost. The constructor clears the manager
 * singleton, starts the app and installs an audio source for AudioRecord that returns a sine tone
 * at real-time pace. This means recordings contain sound and take as long as the hold. Touches are
 * single MotionEvents sent straight to a view. hold advances the app's clock together with real
 * time, while quickHold lets only real time pass. rows reads the editor from the front activity,
 * so that activity must be the editor. stop removes the audio source before AppHost shuts down.
 */
package com.beldarel.noteapp.m06_voice;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;
import com.beldarel.noteapp.m06_voice.manager.RecordTask;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;
import launch.AppHost;

/** Steps the voice tests share: the app's start, a microphone that hears a tone, a held finger. */
public class VoiceSteps extends AppHost {
    /** Starts the server and the app from its launcher, agrees to the terms, lets the tone in. */
    public VoiceSteps() throws Exception {
        VoiceRecognitionManager.instance = null; // the app's process, and so its manager, is new each test
        open();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // The amplitude is 8000 out of a 16-bit range of 32767. The phase advances 0.2 rad
                // per sample, so one period is about 31.4 samples, roughly 509 Hz at 16 samples
                // per millisecond. The phase restarts at each read.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (8000 * Math.sin(i * 0.2));
                try {
                    // For example, a read of 1600 samples sleeps 100 ms, so the recorder receives
                    // data no faster than real time.
                    Thread.sleep(size / 16); // 16 samples a millisecond
                } catch (InterruptedException ignored) {
                }
                // Every read is reported as complete, so the recorder never sees a short read or
                // an error code.
                return size;
            }
        });
    }

    public void grantAudio() {
        // The grant goes to the application's shadow, so every activity sees the permission
        // without a dialog appearing.
        shadowOf(app).grantPermissions(PermissionHelper.AUDIO_PERMISSIONS);
    }

    public static void touch(View v, int action) {
        touch(v, action, 1, 1);
    }

    /** A touch at (x, y) of the window (the screen here). */
    public static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets the current uptime as both its down time and its event time, with
        // pointer state 0. The down and up of a press are therefore two separately built events.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Events from obtain come from a pool, so each one is given back once it has been
        // dispatched.
        e.recycle();
    }

    /** Holds the view for about ms (the app's clock and real time), then lifts the finger. */
    public void hold(View v, long ms) throws Exception {
        touch(v, MotionEvent.ACTION_DOWN);
        run(ms);
        touch(v, MotionEvent.ACTION_UP);
    }

    /** Holds the view for about ms of real time, while the app's clock moves 50 ms, its posts waiting. */
    public static void quickHold(View v, long ms) throws Exception {
        // Thread.sleep does not move Robolectric's SystemClock. Only this 50 ms step moves it, so
        // the app's clock changes by exactly 50 ms per quick hold.
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        touch(v, MotionEvent.ACTION_DOWN);
        Thread.sleep(ms);
        touch(v, MotionEvent.ACTION_UP);
    }

    public static RecordTask task(long id) {
        // Returns null for an id the manager no longer holds, for example a task that was
        // cancelled.
        return VoiceRecognitionManager.getInstance().getTask(id);
    }

    /** The content types of the editor's rows. */
    public List<String> rows() {
        List<String> out = new ArrayList<>();
        // This fails with a NullPointerException if the front activity has no editorView.
        RecordEditorView editor = front.findViewById(R.id.editorView);
        for (int i = 0; i < editor.getContentItems().size(); i++) out.add(editor.getContentItems().get(i).getContentType());
        return out;
    }

    @Override
    public void stop() {
        // The audio source is static, so it is cleared before shutdown to keep it from reaching a
        // later test.
        ShadowAudioRecord.clearSource();
        super.stop();
    }
}
