package com.tencent.aai.task;

import com.tencent.aai.task.model.AbsTask;

/**
 * Lifecycle callbacks for a task; T lets implementations receive the concrete AbsTask subtype
 * without casting.
 */
public interface TaskStateListener<T extends AbsTask> {
    /**
     * When the task is start.
     *
     * @param task
     */
    void onStart(T task);

    /**
     * When the task is Cancel.
     *
     * @param task
     */
    void onCancel(T task);

    /**
     * When the task is failed.
     *
     * @param task
     */
    void onFail(T task);

    /**
     * When the task is success.
     *
     * @param task
     */
    void onSuccess(T task);

}
