/*
 * Static helpers that post Runnables to the Android main thread, with or without delay. They also
 * hold a shared AppHolder and offer a sleep that logs an interruption instead of throwing it.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import app.task.AppHolder;

/**
 * @Desc 在主线程上执行runable
 */

public class DelayHelper {
    public static final AppHolder taskRunner = new AppHolder();

    public static AppHolder getTaskRunner() {
        return taskRunner;
    }

    /**
     * Bound to the main Looper when the class loads, so posted work runs on the UI thread
     * whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnMainDelayed(long delayTimeInMills, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayTimeInMills);
    }

    public static void sleepQuietly(long timeInMills) {
        try {
            Thread.sleep(timeInMills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
