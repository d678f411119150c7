/*
 * Drives a hold-to-talk recording from the raw touches of one button. The down touch goes to the
 * press listener, then to `start`, which shows the panel and gets a recording id from
 * `VoiceRecognitionManager`. Later touches go to `handleTouch`, which lights the panel's cancel
 * button while the finger is over it and ends the recording on release. The `recording` flag and
 * the id kept from `start` tie those touches to the one recording that `finish` stops or cancels.
 */
package voicebutton;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.beldarel.noteapp.m06_voice.VoiceFunctionView;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;

import app.util2.ViewLocationUtils;

/**
 * Hold-to-talk on a button: pressing starts a recording and shows the voice panel, sliding onto
 * the panel's cancel button arms cancelling, releasing stops (and recognises) or cancels it.
 */
public class VoiceButtonHelper {

    /**
     * Each returns true to stop the touch from going further.
     */
    public interface PressListener {
        boolean onPress();

        boolean onMove();

        boolean onRelease();
    }

    public interface StateListener {
        void onStart();

        void onStop();

        void onCancel();
    }

    private final Activity activity;
    private final VoiceFunctionView voiceFunctionView;
    private PressListener pressListener;
    private StateListener stateListener;
    private VoiceRecognitionManager.RecordListener recordListener;
    private boolean recording = false;
    private long taskId;

    public VoiceButtonHelper(Activity activity, View button, VoiceFunctionView voiceFunctionView) {
        this.activity = activity;
        this.voiceFunctionView = voiceFunctionView;
        // Every down touch is consumed, even when the press listener takes it, so the button keeps
        // receiving the rest of the gesture. Without a `start`, those events find `recording`
        // false and are only swallowed.
        button.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (pressListener == null || !pressListener.onPress()) {
                    start();
                }
                return true;
            }
            return handleTouch(event);
        });
    }

    public void setPressListener(PressListener pressListener) {
        this.pressListener = pressListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setRecordListener(VoiceRecognitionManager.RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public boolean isRecording() {
        return recording;
    }

    public void start() {
        // A second `start` while recording, or one on a finishing activity, does nothing. The flag
        // stays set until `finish`.
        if (recording || activity.isFinishing()) {
            return;
        }
        recording = true;
        // Reset before showing, so a cancel armed in an earlier gesture does not carry over.
        voiceFunctionView.setCancelButtonSelected(false);
        voiceFunctionView.show();
        // Each manager callback goes to whatever record listener is set when it fires, so a
        // listener set after `start` still hears how the recording ends.
        taskId = VoiceRecognitionManager.getInstance().startRecord(true, new VoiceRecognitionManager.RecordListener() {
            @Override
            public void onStart(long id) {
                if (recordListener != null) {
                    recordListener.onStart(id);
                }
            }

            @Override
            public void onStop(long id) {
                if (recordListener != null) {
                    recordListener.onStop(id);
                }
            }

            @Override
            public void onCancel(long id) {
                if (recordListener != null) {
                    recordListener.onCancel(id);
                }
            }

            @Override
            public void onError(long id, int errorCode) {
                if (recordListener != null) {
                    recordListener.onError(id, errorCode);
                }
            }
        });
        if (recordListener != null) {
            recordListener.onStart(taskId);
        }
        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    /**
     * Follows a touch after recording has started: moves arm or disarm cancelling, the release
     * ends the recording.
     */
    public boolean handleTouch(MotionEvent event) {
        if (!recording) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A move the press listener handles leaves the cancel state as it was.
                if (pressListener == null || !pressListener.onMove()) {
                    voiceFunctionView.setCancelButtonSelected(isOverCancelButton(event));
                }
                break;
            case MotionEvent.ACTION_UP:
                // If the press listener handles the release, `finish` is not called and recording
                // stays on until a later release or a cancel.
                if (pressListener == null || !pressListener.onRelease()) {
                    finish(voiceFunctionView.getCancelButtonSelected());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away by the system always cancels, whatever the cancel button
                // shows.
                finish(true);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isOverCancelButton(MotionEvent event) {
        ViewLocationUtils.LocationInfo info = voiceFunctionView.getCancelButtonLocation();
        // Compares raw screen coordinates with the location's bounds. With no location, the finger
        // never counts as over the button, so cancelling cannot be armed.
        return info != null && info.bounds.contains((int) event.getRawX(), (int) event.getRawY());
    }

    private void finish(boolean cancel) {
        // Cleared first so any touch arriving after this is ignored by `handleTouch`.
        recording = false;
        voiceFunctionView.dismiss(true);
        if (cancel) {
            VoiceRecognitionManager.getInstance().cancelTask(taskId);
            if (stateListener != null) {
                stateListener.onCancel();
            }
        } else {
            VoiceRecognitionManager.getInstance().stopTask(taskId);
            if (stateListener != null) {
                stateListener.onStop();
            }
        }
    }
}
