/*
 * Thin wrapper over android.util.Log under one tag. String.valueOf turns a null message or
 * throwable into the text "null".
 */
package log;

import android.util.Log;

/**
 * The app's log: debug text and caught throwables.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
