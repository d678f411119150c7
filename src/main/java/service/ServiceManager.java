/*
 * Lazily created process-wide holder of the Application. `getApplication` returns null until
 * `init` has run.
 */
package service;

import android.app.Application;

import log.AppLog;

/**
 * Holds the application for app-wide services started after privacy consent.
 */
public class ServiceManager {
    private static ServiceManager instance;
    private Application application;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /**
     * Reads the package name for the log line, so a null application throws here. A second call
     * replaces the stored application.
     */
    public void init(Application application) {
        this.application = application;
        AppLog.debug("services init " + application.getPackageName());
    }

    public Application getApplication() {
        return application;
    }
}
