/*
 * Abstract task that is also a Runnable, leaving start, cancel, stop and run to subclasses.
 */
package com.tencent.aai.task.model;

import com.tencent.aai.task.TaskStateListener;

public abstract class AbsRunnableTask extends AbsTask implements Runnable {

    /**
     * @param taskStateListener 任务的状态回调通知
     */
    public AbsRunnableTask(TaskStateListener<AbsTask> taskStateListener) {
        super(taskStateListener);
    }

}
