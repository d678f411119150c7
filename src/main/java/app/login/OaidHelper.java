/*
 * A single shared instance holds the application context, so no activity is kept alive.
 * requestOaid answers at once, on the calling thread, with the id cached in AppPrefs and ignores a
 * null callback.
 */
package app.login;

import android.content.Context;

import app.prefs.AppPrefs;

/**
 * Stands in for the advertising-id (OAID) provider SDK, which is not part of this build. No
 * provider answers, so the result is whatever id is cached (empty when none).
 */
public class OaidHelper {
    public interface OaidCallback {
        void onOaid(String oaid);
    }

    private static OaidHelper instance;
    private final Context context;

    private OaidHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OaidHelper getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new OaidHelper(context);
        }
        return instance;
    }

    public void requestOaid(OaidCallback callback) {
        if (callback != null) {
            callback.onOaid(AppPrefs.getOaidCache());
        }
    }
}
