/*
 * Only `onFailure` and `onSuccess` must be written; `onStart` and `onProgress` do nothing unless
 * overridden.
 */
package task;

/**
 * Hears how a {@link PriorityTask} goes; called on the queue's thread.
 */
public interface TaskListener {
    default void onStart(String tag, Object data) {
    }

    default void onProgress(String tag, Object data) {
    }

    void onFailure(String tag, Object data);

    void onSuccess(Object data);
}
