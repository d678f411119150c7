/*
 * Base task with an id, a lifecycle state and an optional listener. Each handle method logs,
 * notifies the TaskStateListener if one is set, and then records the new state. As a result, the
 * listener still sees the state from before the transition. Tasks begin in WAITING, and subclasses
 * implement start, cancel and stop and call the handlers as events arrive.
 */
package com.tencent.aai.task.model;

import com.tencent.aai.log.AAILogger;
import com.tencent.aai.task.TaskStateListener;
import com.tencent.aai.task.exception.TaskException;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbsTask<T> {
    private final Logger logger = LoggerFactory.getLogger(AbsTask.class);
    public int taskId;
    public TaskState faceIdTaskState;
    public TaskStateListener taskStateListener;

    public abstract T start() throws TaskException;

    public abstract boolean cancel();

    public abstract boolean stop();

    /**
     * Each state has a numeric code from 0 to 4 and a lowercase description.
     */
    public enum TaskState {
        WAITING(0, "waiting"),
        START(1, "start"),
        SUCCEED(2, "succeed"),
        CANCEL(3, "cancel"),
        FAILED(4, "failed"),;

        private final int code;
        private final String desc;

        TaskState(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * @param taskStateListener 任务的状态回调通知
     */
    public AbsTask(TaskStateListener<AbsTask> taskStateListener) {
        this.taskStateListener = taskStateListener;
        // The id is the 32-bit hashCode of a random UUID, so ids are not guaranteed unique, and
        // setTaskId can replace it.
        this.taskId = UUID.randomUUID().hashCode();
        faceIdTaskState = TaskState.WAITING;
    }

    public TaskState getFaceIdTaskState() {
        return faceIdTaskState;
    }

    public int getTaskId() {
        return taskId;
    }

    public void handleOnTaskCancel(boolean result) {
        AAILogger.info(logger, "task id = {} is on cancel", taskId);
        if (taskStateListener != null) {
            taskStateListener.onCancel(this);
        }
        // The listener hears of the cancel even when result is false, but the state becomes CANCEL
        // only when result is true.
        if (result) {
            faceIdTaskState = TaskState.CANCEL;
        }
    }

    public void handleOnTaskFail(TaskException e) {
        AAILogger.info(logger, "task id = {} is on fail", taskId);
        if (taskStateListener != null) {
            taskStateListener.onFail(this);
        }
        faceIdTaskState = TaskState.FAILED;
    }

    public void handleOnTaskStart() {
        AAILogger.info(logger, "task id = {} is on start", taskId);
        if (taskStateListener != null) {
            taskStateListener.onStart(this);
        }
        faceIdTaskState = TaskState.START;
    }

    public void handleOnTaskSuccess(T result) {
        AAILogger.info(logger, "task id = {} is on success", taskId);
        if (taskStateListener != null) {
            taskStateListener.onSuccess(this);
        }
        faceIdTaskState = TaskState.SUCCEED;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

}
