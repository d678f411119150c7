/*
 * Singleton clock corrected by server responses. `Sync.update` turns a response's stamp into a
 * `ServerTime` built from the measured difference and the local time. It swaps that into the
 * shared volatile field and writes it to preferences, and `Clock` and `TimeInfo` read the field on
 * every call. `init` replaces the instance at any time, while `getInstance` falls back to one with
 * default config and no storage if `init` never ran.
 */
package time;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.time.ServerTime;
import log.AppLog;

/**
 * Server-corrected clock. ApiClient reports the server's time of every response; "now" is the
 * local time plus the last measured server offset (plain local time before any response).
 */
public class TimeProvider {
    private static final String SP_NAME = "server_time";
    private static final String KEY_STATE = "state";

    private static volatile TimeProvider instance;

    private final SharedPreferences prefs;
    private final TimeProviderConfig config;
    private volatile ServerTime serverTime = new ServerTime("", 0, 0);
    private final Clock clock = new Clock();
    private final Sync sync = new Sync();
    private final TimeInfo timeInfo = new TimeInfo();

    /**
     * A null config means no debug logging. Storage is used only when `persist` is true and a
     * context is given. A saved state is read back at once, so the first reading already uses the
     * last stored correction.
     */
    private TimeProvider(Context context, boolean persist, TimeProviderConfig config) {
        this.config = config != null ? config : new TimeProviderConfig(false);
        this.prefs = persist && context != null ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) : null;
        if (prefs != null) {
            String json = prefs.getString(KEY_STATE, null);
            if (!TextUtils.isEmpty(json)) {
                serverTime = new ServerTime(json);
            }
        }
    }

    public static synchronized void init(Context context, boolean persist, TimeProviderConfig config) {
        instance = new TimeProvider(context, persist, config);
    }

    /**
     * Double-checked creation that relies on the volatile field, so other threads see a fully
     * built instance.
     */
    public static TimeProvider getInstance() {
        if (instance == null) {
            synchronized (TimeProvider.class) {
                if (instance == null) {
                    instance = new TimeProvider(null, false, null);
                }
            }
        }
        return instance;
    }

    public Clock getClock() {
        return clock;
    }

    public Sync getSync() {
        return sync;
    }

    public TimeInfo getTimeInfo() {
        return timeInfo;
    }

    /** Stores the current offset so the next start begins from it. */
    public void release() {
        if (prefs != null) {
            prefs.edit().putString(KEY_STATE, serverTime.toJson()).apply();
        }
    }

    public class Clock {
        public long currentTimeMillis() {
            return serverTime.currentServerTime();
        }
    }

    public class Sync {
        /**
         * @param serverTime the server's time stamp of a response (seconds or milliseconds)
         * @param elapsed    the request's round trip in ms; the stamp is taken about half-way
         */
        public void update(long serverTime, String zone, long elapsed) {
            // Zero or negative stamps leave the current correction untouched.
            if (serverTime <= 0) {
                return;
            }
            // Stamps below 100000000000 are taken as seconds, so 1,500 becomes 1,500,000 ms. A
            // stamp at or above that bound is used as it is.
            long serverMillis = serverTime < 100000000000L ? serverTime * 1000 : serverTime;
            long now = System.currentTimeMillis();
            // Half the round trip is added because the stamp is taken about mid-request. With
            // `elapsed` 400, the stamp is moved forward 200 ms before it is compared to `now`.
            long diff = ServerTime.diff(serverMillis + elapsed / 2, now);
            TimeProvider.this.serverTime = new ServerTime(zone, diff, now);
            // Every accepted update is written to storage at once, not only when the app calls
            // `release`.
            release();
            if (config.debug) {
                AppLog.debug("TimeProvider.update diff=" + diff + " zone=" + zone);
            }
        }
    }

    public class TimeInfo {
        /** Seeds the request id. */
        public long getTimestamp() {
            return clock.currentTimeMillis();
        }

        /** Sent as the request's time field. */
        public long getRequestTime() {
            return clock.currentTimeMillis();
        }
    }
}
