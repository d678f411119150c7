/*
 * Runnable that finds the TextView with id tv in the given MfrMessageActivity and shows the stored
 * message in it. Post it to the UI thread.
 */
package com.beldarel.noteapp.common.umeng.push;

import android.widget.TextView;

import com.beldarel.noteapp.R;

public class SetTextRunnable implements Runnable {

    public final MfrMessageActivity activity;
    public final String message;

    public SetTextRunnable(MfrMessageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        TextView textView = (TextView) activity.findViewById(R.id.tv);
        textView.setText(message);
    }
}
