/*
 * Both methods write one debug line naming the application's package and register nothing, so they
 * can be called at any point of start-up with no effect beyond the log line.
 */
package app.analytics;

import android.app.Application;

import log.AppLog;

/**
 * Analytics and push setup. Neither service is part of this build: the calls only log, and the
 * device token used instead of a push id is DeviceInfo's.
 */
public class PushInitializer {

    public static void preInitAnalytics(Application application) {
        AppLog.debug("analytics pre-init " + application.getPackageName());
    }

    public static void registerForDevice(Application application) {
        AppLog.debug("push register " + application.getPackageName());
    }
}
