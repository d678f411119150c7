package com.beldarel.noteapp.m13_feedback;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.prefs.AppPrefs;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m02_main.NoteFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate-us card on the note list leads to 意见反馈 too. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackEntryTest {
    private FeedbackScreens app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void rateUsCardsFeedbackLinkOpensFeedback() throws Exception {
        // the card shows from the third start of the main screen
        AppPrefs.setActivityCreateCount("MainActivity", 2);
        app = new FeedbackScreens();
        View notes = null;
        for (Fragment f : ((MainActivity) app.host.front).getSupportFragmentManager().getFragments()) {
            if (f instanceof NoteFragment) notes = f.getView();
        }
        View list = notes;
        app.until(() -> list.findViewById(R.id.tvFeedback) != null);
        list.findViewById(R.id.tvFeedback).performClick();
        app.host.run(1500);
        assertTrue(app.host.front instanceof FeedbackActivity);
    }
}
