/*
 * Serial priority queue of `PriorityTask` work. `enqueue` puts a numbered entry into a heap and
 * submits one `runNext` per accepted task to a pool of at most one thread. Each `runNext` takes
 * whichever entry ranks first at that moment, marks it active and runs it. A task stops being
 * active when `runNext` returns or when it reports a result, whichever comes first.
 */
package task;

import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import log.AppLog;

/**
 * Runs its tasks one at a time on a background thread.
 */
public class TaskQueue {
    public interface DuplicateChecker {
        boolean isDuplicate(PriorityTask<?> pending, PriorityTask<?> added);
    }

    /**
     * Ties on the task's own order fall back to the insertion number, so equal tasks run first in,
     * first out. For example, two equal tasks with seq 3 and 4 run 3, then 4.
     */
    private static class Entry implements Comparable<Entry> {
        final PriorityTask<?> task;
        final long seq;

        Entry(PriorityTask<?> task, long seq) {
            this.task = task;
            this.seq = seq;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int compareTo(Entry o) {
            int c = task.compareTo(o.task);
            return c != 0 ? c : Long.compare(seq, o.seq);
        }
    }

    private final PriorityQueue<Entry> pending = new PriorityQueue<>();
    /**
     * No core threads and a maximum of one: a single thread is made on demand and idles out after
     * 30 seconds. The unbounded queue keeps every `runNext` waiting for that thread.
     */
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private PriorityTask<?> active;
    private long seq;

    public void add(PriorityTask<?> task) {
        enqueue(task, null);
    }

    /** Skips the task when the checker finds a pending duplicate of it. */
    public synchronized void enqueue(PriorityTask<?> task, DuplicateChecker checker) {
        if (checker != null) {
            for (Entry e : pending) {
                if (checker.isDuplicate(e.task, task)) {
                    return;
                }
            }
        }
        task.queue = this;
        pending.add(new Entry(task, seq++));
        worker.execute(this::runNext);
    }

    /** Drops the tasks not yet started. */
    public synchronized void clear() {
        pending.clear();
    }

    public synchronized boolean hasPendingTasks() {
        return active != null || !pending.isEmpty();
    }

    /**
     * Clears `active` only if it still holds this task, so a late report from an earlier task
     * cannot clear a newer one.
     */
    synchronized void finished(PriorityTask<?> task) {
        if (active == task) {
            active = null;
        }
    }

    private void runNext() {
        PriorityTask<?> task;
        synchronized (this) {
            Entry e = pending.poll();
            if (e == null) {
                return;
            }
            task = e.task;
            active = task;
        }
        // Runs outside the lock, so `enqueue` and `hasPendingTasks` are not blocked while a task
        // works. A throw is logged and the queue goes on.
        try {
            task.execute();
        } catch (Throwable t) {
            AppLog.error(t);
        } finally {
            finished(task);
        }
    }
}
