/*
 * Base for queued work. `TaskQueue` sets `queue` when it accepts the task and calls `execute` on
 * its worker. The task reports through its listener, and a failure or success report also tells
 * the queue the task is done. Subclasses must supply `compareTo`, which the queue uses for order.
 */
package task;

/**
 * A unit of work run by a {@link TaskQueue}; tasks run in {@code compareTo} order, ties in the
 * order they were added.
 */
@SuppressWarnings("rawtypes")
public abstract class PriorityTask<T> implements Comparable {
    private TaskListener listener;
    /**
     * Volatile because `enqueue` writes it on the adding thread while the task reads it on the
     * worker.
     */
    volatile TaskQueue queue;

    public abstract void execute();

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    protected void notifyProgress(String tag, Object data) {
        if (listener != null) {
            listener.onProgress(tag, data);
        }
    }

    protected void notifyFailure(String tag) {
        notifyFailure(tag, null);
    }

    protected void notifyFailure(String tag, Object data) {
        // The queue is told before the listener, so `hasPendingTasks` called from `onFailure` or
        // `onSuccess` no longer counts this task when it was the active one.
        finish();
        if (listener != null) {
            listener.onFailure(tag, data);
        }
    }

    protected void notifySuccess(Object data) {
        finish();
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    /** A task that has reported its result no longer counts as pending work. */
    private void finish() {
        TaskQueue q = queue;
        if (q != null) {
            q.finished(this);
        }
    }
}
