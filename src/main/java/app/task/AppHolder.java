/*
 * Each call submits its work to one cached thread pool and returns a Handle at once. The worker
 * later completes the Handle, and every callback subscribed to it, before or after that, gets the
 * result posted to the main thread through DelayHelper.runOnMain. A failing task is logged and
 * completes with null, so callbacks still run after an exception but cannot tell a failure from a
 * null result.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.DelayHelper;
import async.TaskCallback;
import log.AppLog;
import task.BackgroundTask;

/**
 * Runs work on a background thread and hands the result to callbacks on the main thread.
 */
public class AppHolder {
    /**
     * A cached pool starts threads as needed and reuses idle ones, so tasks start at once rather
     * than waiting in a queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public <R> Handle<R> execute(final BackgroundTask<Void, ?, R> task) {
        final Handle<R> handle = new Handle<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handle.complete(task.doInBackground());
                } catch (Exception e) {
                    AppLog.error(e);
                    handle.complete(null);
                }
            }
        });
        return handle;
    }

    public Handle<Void> runInBackground(final Runnable runnable) {
        final Handle<Void> handle = new Handle<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                    handle.complete(null);
                } catch (RuntimeException e) {
                    AppLog.error(e);
                    handle.complete(null);
                }
            }
        });
        return handle;
    }

    /**
     * The pending result of one task; callbacks added before or after it finishes all receive it.
     */
    public static class Handle<T> {
        private final List<TaskCallback<T>> callbacks = new ArrayList<>();
        private boolean done;
        private T result;

        public Handle<T> subscribe(TaskCallback<T> callback) {
            // Checked under the same lock that complete uses, so a callback is either queued
            // before completion or delivered directly afterwards, never both and never neither.
            synchronized (this) {
                if (!done) {
                    callbacks.add(callback);
                    return this;
                }
            }
            deliver(callback, result);
            return this;
        }

        public Handle<T> then(TaskCallback<T> callback) {
            return subscribe(callback);
        }

        void complete(T value) {
            List<TaskCallback<T>> pending;
            synchronized (this) {
                result = value;
                done = true;
                // Copied and cleared under the lock, then delivered outside it, so no callback is
                // posted while the lock is held.
                pending = new ArrayList<>(callbacks);
                callbacks.clear();
            }
            for (TaskCallback<T> callback : pending) {
                deliver(callback, value);
            }
        }

        private static <T> void deliver(final TaskCallback<T> callback, final T value) {
            DelayHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(value);
                }
            });
        }
    }
}
