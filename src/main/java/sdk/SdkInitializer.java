/*
 * init runs once per process: the static flag is set before logging, so later calls return at
 * once.
 */
package sdk;

import android.app.Application;

import log.AppLog;

/**
 * Starts the SDKs that may run only after privacy consent. The outside SDKs are not part of this
 * build, so this only records the start.
 */
public class SdkInitializer {
    private static boolean initialized = false;

    public static void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        AppLog.debug("sdk init " + application.getPackageName());
    }
}
