/*
 * Turns touches on one button into three actions through a GestureDetector: single tap, double tap
 * and long press. Each gesture first asks the optional guard and then tells the optional listener;
 * a null guard blocks nothing. A long press also starts recording through VoiceButtonHelper. After
 * that, the button's raw touch events go to the helper for as long as it reports recording. Guard
 * and listener are read only when a gesture fires, so they may be set at any time after
 * construction.
 */
package function;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.beldarel.noteapp.m06_voice.VoiceFunctionView;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;

import voicebutton.VoiceButtonHelper;

/**
 * The main "+" button: a tap starts a text note, a double tap takes a photo, a long press records
 * voice while held (as VoiceButtonHelper). The guard may block each action.
 */
public class SmartFunctionController {

    /**
     * Each returns true to block that action.
     */
    public interface ButtonGuard {
        boolean interceptVoice();

        boolean interceptText();

        boolean interceptPhoto();
    }

    public interface ActionListener {
        void onTextClick();

        void onPhotoClick();

        void onVoiceClick();
    }

    private final VoiceButtonHelper voiceHelper;
    private ButtonGuard buttonGuard;
    private ActionListener actionListener;

    public SmartFunctionController(Activity activity, ImageButton button, VoiceFunctionView voiceFunctionView) {
        voiceHelper = new VoiceButtonHelper(activity, button, voiceFunctionView);
        final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Fires only after the double-tap timeout passes without a second tap. A text note
            // therefore starts after a short delay and never together with a photo.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if ((buttonGuard == null || !buttonGuard.interceptText()) && actionListener != null) {
                    actionListener.onTextClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if ((buttonGuard == null || !buttonGuard.interceptPhoto()) && actionListener != null) {
                    actionListener.onPhotoClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Recording starts whether or not a listener is set; the listener is told
                // afterwards.
                if (buttonGuard == null || !buttonGuard.interceptVoice()) {
                    voiceHelper.start();
                    if (actionListener != null) {
                        actionListener.onVoiceClick();
                    }
                }
            }
        });
        // Returning true for every event keeps the whole gesture, including moves and the lift,
        // coming to this listener. It also keeps the button's own click handling from running.
        button.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            // The detector sees each event first. Once a long press has started recording, the
            // events that follow also reach the helper.
            if (voiceHelper.isRecording()) {
                voiceHelper.handleTouch(event);
            }
            return true;
        });
    }

    public void setButtonGuard(ButtonGuard buttonGuard) {
        this.buttonGuard = buttonGuard;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setRecordListener(VoiceRecognitionManager.RecordListener recordListener) {
        voiceHelper.setRecordListener(recordListener);
    }
}
