/*
 * Extends AppHost with lookups on the note list: notes() fetches the NoteFragment, row scans the
 * attached children of its RecyclerView for a text, and awaitRow polls row through until. login
 * goes from the list's login card to MobileLoginActivity and hands over to smsLogin.
 */
package com.beldarel.noteapp.m02_main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;

import launch.AppHost;

/** Steps the note tests share: the app's start up to the 记事 tab, and the list it shows. */
public class NoteSteps extends AppHost {
    /** Starts the server and the app from its launcher and agrees to the privacy terms. */
    public NoteSteps() throws Exception {
        open();
    }

    public NoteFragment notes() {
        return fragment(NoteFragment.class);
    }

    /** The list row that comes to show the given text, once it shows (or null). */
    public View awaitRow(String text) throws Exception {
        // The until result is ignored; if the wait runs out, row returns null and the caller sees
        // that.
        until(() -> row(text) != null);
        return row(text);
    }

    /** The shown list row whose texts include the given text. */
    public View row(String text) {
        RecyclerView list = notes().getView().findViewById(R.id.rclWorkOrders);
        // Only children currently attached are searched, so a row scrolled out of view is reported
        // as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (find(v, text) != null) return v;
        }
        return null;
    }

    /** Logs in through the app's SMS login screen, opened from the list's login card. */
    public void login(String mobile) throws Exception {
        tap("登录后记事自动同步到云端，立即登录");
        until(() -> front instanceof MobileLoginActivity);
        smsLogin(mobile);
    }
}
