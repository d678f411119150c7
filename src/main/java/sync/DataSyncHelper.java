/*
 * Checks the activity and the calendar permission on the caller's thread. It then starts a fresh
 * named thread on every call to run `CalendarHelper.syncCalendar`.
 */
package sync;

import android.app.Activity;
import android.content.Context;

import app.calendar.CalendarHelper;
import app.permission.PermissionHelper;

/**
 * Last step of a data sync: brings the phone calendar in line with the local alarm schedules,
 * when calendar access has been granted. Runs off the main thread.
 */
public class DataSyncHelper {
    private static DataSyncHelper instance;

    public static synchronized DataSyncHelper getInstance() {
        if (instance == null) {
            instance = new DataSyncHelper();
        }
        return instance;
    }

    public void sync(Activity activity) {
        if (activity == null || !PermissionHelper.hasCalendarPermissions(activity)) {
            return;
        }
        // Only the application context is handed to the thread, so the worker keeps no reference
        // to the activity.
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CalendarHelper.syncCalendar(context);
            }
        }, "calendar-sync").start();
    }
}
