/*
 * Records microphone audio into per-task MP3 files and sends each finished recording to the
 * one-sentence speech recognizer, queuing requests made while one is in flight. startRecord
 * creates a RecordTask and starts the shared AudioRecorder; stopTask halts it, reports onStop to
 * the task's own listener and calls recognize, while cancelTask reports onCancel and drops the
 * task. recognize either queues the id in pendingTaskIds when recognizingTaskId is nonzero, or
 * reads the file and sends it; the recognizer callback notifies every RecognizeListener, clears
 * recognizingTaskId and starts the first pending id. All state lives in one lazily created
 * instance.
 */
package com.beldarel.noteapp.m06_voice.manager;

import android.app.Activity;

import com.beldarel.noteapp.CZApplication;
import com.tencent.cloud.qcloudasrsdk.common.QCloudAudioFormat;
import com.tencent.cloud.qcloudasrsdk.common.QCloudAudioFrequence;
import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;
import com.tencent.cloud.qcloudasrsdk.models.QCloudOneSentenceRecognitionParams;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudOneSentenceRecognizer;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudOneSentenceRecognizerListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import audio.AudioRecorder;
import app.lifecycle.ActivityTracker;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 基于麦克风的录音、语音识别功能
 */
public class VoiceRecognitionManager {

    /**
     * Created on the first startRecording call and reused; only one recording runs at a time
     * because startRecording stops any current one first.
     */
    public AudioRecorder recorder;
    /**
     * 腾讯云语音识别模块的封装
     */
    public QCloudOneSentenceRecognizer recognizer;
    /**
     * 正在录音的任务 ID，0 表示无录音任务
     */
    public long recordingTaskId = 0;
    /**
     * 本地保存的录音任务，<任务 ID，录音任务>
     */
    public Map<Long, RecordTask> tasks = new HashMap<>();
    /**
     * 录音识别回调监听列表，key 为监听器的 hashCode，value 为监听器
     */
    public Map<Integer, RecognizeListener> recognizeListeners = new HashMap<>();
    /**
     * 正在识别的任务 ID，0 表示无
     */
    public long recognizingTaskId = 0;
    /**
     * 待识别的录音任务列表
     */
    public List<Long> pendingTaskIds = new LinkedList<>();
    public static VoiceRecognitionManager instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static VoiceRecognitionManager getInstance() {
        if (instance == null) {
            instance = new VoiceRecognitionManager();
        }
        return instance;
    }

    /**
     * 添加一个录音任务
     */
    public final void addTask(RecordTask task) {
        if (task == null)
            return;

        // Keyed by start time, the same id startRecord returns; a task with an equal id replaces
        // the stored one.
        tasks.put(task.getStartTime(), task);
    }

    /**
     * 通知语音识别开始
     */
    public final void notifyStart(long taskId) {
        // Every registered listener gets the event, in HashMap iteration order, which need not
        // match registration order.
        for (Integer key : recognizeListeners.keySet()) {
            recognizeListeners.get(key).onStart(taskId);
        }
    }

    /**
     * 通知语音识别出错
     */
    public final void notifyError(long taskId, String msg) {
        for (Integer key : recognizeListeners.keySet()) {
            recognizeListeners.get(key).onError(taskId, msg);
        }
    }

    /**
     * 通知语音识别成功
     */
    public final void notifySuccess(long taskId, String result) {
        for (Integer key : recognizeListeners.keySet()) {
            recognizeListeners.get(key).onSuccess(taskId, result);
        }
    }

    /**
     * 取消录音任务
     */
    public void cancelTask(long taskId) {
        // Stops the recorder whatever task it is recording, then marks the task canceled and
        // removes it, so a later recognize for this id finds no task and just moves on to the next
        // pending one.
        stopRecording();
        RecordTask t = getTask(taskId);
        if (t != null) {
            t.setState(RecordTask.STATE_CANCELED);
            t.getListener().onCancel(taskId);
            removeTask(taskId);
        }
    }

    public final RecordTask getTask(long taskId) {
        if (tasks.containsKey(taskId)) {
            return tasks.get(taskId);
        }
        return null;
    }

    /**
     * 停止一个录音任务
     */
    public void stopTask(long taskId) {
        // Unlike cancelTask, the task stays in the map so recognize can read its file; the
        // listener hears onStop before recognition is requested.
        stopRecording();
        RecordTask t = getTask(taskId);
        if (t != null) {
            t.setState(RecordTask.STATE_STOPPED);
            t.getListener().onStop(taskId);
            // 停止录音后进行识别
            recognize(taskId);
        }
    }

    /**
     * 添加录音识别回调监听
     */
    public void addRecognizeListener(RecognizeListener listener) {
        if (listener == null)
            return;

        // Listeners are keyed by hashCode, so adding the same listener twice registers it once,
        // and two listeners with equal hash codes keep only the later one.
        recognizeListeners.put(listener.hashCode(), listener);
    }

    /**
     * 删除一个录音任务
     */
    public final void removeTask(long taskId) {
        if (tasks.containsKey(taskId)) {
            tasks.remove(taskId);
        }
    }

    /**
     * 开始语音识别
     * @param taskId 录音任务 ID
     */
    public void recognize(long taskId) {
        // Worked case: while task A is being recognized, recognize(B) appends B once even if
        // called again; when A's callback fires it clears recognizingTaskId and calls
        // recognize(B), which then sends B.
        if (recognizingTaskId > 0) {
            if (!pendingTaskIds.contains(taskId)) {
                pendingTaskIds.add(taskId);
            }

            // 如果请求识别时，正在识别（recognizingTaskId > 0），
            // 把识别任务加到待识别列表中，则本次方法调用到此就结束了
            return;
        }

        // 如果不存在正在识别的任务
        recognizingTaskId = 0;

        // 如果封装了腾讯云语音识别模块的 recognizer 还没初始化，则进行初始化
        if (recognizer == null) {
            // The recognizer is built once, with whatever activity is on top at the first
            // recognition, and its callback is attached here so it is registered only once.
            Activity topActivity = ActivityTracker.getInstance(CZApplication.getInstance()).getTopActivity();
            recognizer = new QCloudOneSentenceRecognizer(topActivity,
                    "YOUR_APP_ID", "YOUR_SECRET_ID",
                    "YOUR_SECRET_KEY");

            recognizer.setCallback(new QCloudOneSentenceRecognizerListener() {
                @Override
                public void recognizeResult(QCloudOneSentenceRecognizer recognizer, String text,
                                            Exception e) {
                    // 拼接日志文本，未输出
                    new StringBuilder().append("thread id:").append(Thread.currentThread().getId())
                            .append(" name:").append(Thread.currentThread().getName());

                    if (e != null) {
                        new StringBuilder().append("result: ").append(text).append("exception msg").append(e)
                                .append(e.getLocalizedMessage());
                        // On error the task's state and file are left unchanged; listeners get the
                        // message under the current recognizingTaskId.
                        notifyError(recognizingTaskId, e.getLocalizedMessage());
                    } else {
                        new StringBuilder().append("result: ").append(text);
                        // The text is the service's JSON reply; the task keeps the recognized text
                        // and its MP3 is deleted, and listeners get the same text even when the
                        // task is no longer in the map.
                        TxRecognizeResult result = GsonUtil.fromJson(text, TxRecognizeResult.class);
                        // 根据录音任务 id，获取录音任务
                        RecordTask task = getTask(recognizingTaskId);
                        if (task != null) {
                            task.setState(RecordTask.STATE_RECOGNIZED);
                            task.setResultText(result.Response.Result);
                            task.deleteFile();
                        }
                        notifySuccess(recognizingTaskId, result.Response.Result);
                    }
                    // A task started from the queue is still in pendingTaskIds, so it is removed
                    // here by value (the long is boxed, not taken as an index) before the next one
                    // is picked.
                    if (pendingTaskIds.contains(recognizingTaskId)) {
                        pendingTaskIds.remove(recognizingTaskId);
                    }

                    // Clearing the id before calling recognize is required, otherwise that call
                    // would see a busy recognizer and only queue the id again.
                    recognizingTaskId = 0;
                    if (pendingTaskIds.size() > 0) {
                        recognize(pendingTaskIds.get(0));
                    }
                }

                @Override
                public void didStartRecord() {
                }

                @Override
                public void didStopRecord() {
                }

            });
        }

        // 从本地读取录音数据并识别
        RecordTask task = getTask(taskId);
        // An id with no task, for example one canceled after it was queued, is dropped from the
        // queue and the next one is tried.
        if (task == null) {
            recognizeNext(taskId);
            return;
        }
        File recordFile = task.getFile();
        // If the file is missing, nothing is sent, the error is notified and recognizingTaskId
        // stays 0.
        if (recordFile != null && recordFile.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(recordFile);
                // The whole file is loaded into one buffer sized by available() and sent as raw
                // data rather than streamed.
                int length = is.available();
                byte[] buffer = new byte[length];
                is.read(buffer);
                QCloudOneSentenceRecognitionParams requestParams =
                        (QCloudOneSentenceRecognitionParams) QCloudOneSentenceRecognitionParams.defaultRequestParams();
                requestParams.setFilterDirty(0);
                requestParams.setFilterModal(0);
                requestParams.setFilterPunc(0);
                requestParams.setConvertNumMode(1);
                requestParams.setData(buffer);
                requestParams.setVoiceFormat(QCloudAudioFormat.QCloudAudioFormatMp3);
                requestParams.setSourceType(QCloudSourceType.QCloudSourceTypeData);
                // 16k
                requestParams.setEngSerViceType(QCloudAudioFrequence.QCloudAudioFrequence16k
                        .getFrequence());
                // State and recognizingTaskId change only after recognize returns without
                // throwing, so a failed send leaves the recognizer free for the next pending task.
                recognizer.recognize(requestParams);

                // 请求腾讯云语音识别成功后
                task.setState(RecordTask.STATE_RECOGNIZING);
                recognizingTaskId = taskId;
                notifyStart(taskId);
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the id is cleared and the next queued task is started.
                task.setState(RecordTask.STATE_FAILED);
                recognizingTaskId = 0;
                notifyError(taskId, e.getMessage());
                recognizeNext(taskId);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception msg" + e.getMessage());

                task.setState(RecordTask.STATE_FAILED);
                recognizingTaskId = 0;
                notifyError(taskId, e.getMessage());
                recognizeNext(taskId);
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            task.setState(RecordTask.STATE_FAILED);
            notifyError(taskId, "录音文件不存在");
            recognizeNext(taskId);
        }
    }

    /**
     * 从待识别列表移除该任务，并开始下一个待识别任务
     */
    private void recognizeNext(long taskId) {
        pendingTaskIds.remove(Long.valueOf(taskId));
        if (pendingTaskIds.size() > 0) {
            recognize(pendingTaskIds.get(0));
        }
    }

    /**
     * 开始录音
     * @param cancelPreviousTasks 未使用
     * @param listener            录音任务回调监听
     */
    public long startRecord(boolean cancelPreviousTasks, RecordListener listener) {
        // The returned id is the key callers pass to stopTask or cancelTask; the task is stored
        // only after recording has been started.
        RecordTask task = RecordTask.create(listener);
        startRecording(task.getStartTime(), task.getDir().getAbsolutePath(), task.getFile()
                .getName());
        addTask(task);
        return task.getStartTime();
    }

    /**
     * 开始录音
     */
    public final void startRecording(long taskId, String dir, String filename) {
        if (recorder == null) {
            recorder = new AudioRecorder();

            recorder.setListener(new AudioRecorder.RecorderListener() {

                @Override
                public void onStop() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSampleRate(int sampleRate, double volume) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("采样:");
                    sb.append(sampleRate);
                    sb.append("Hz");
                    sb.append("   ");
                    sb.append("音量:");
                    sb.append(volume);
                    sb.append("分贝");
                }
            });
        }

        // stopRecording resets recordingTaskId to 0, so the new id must be assigned after it; a
        // failed start is only printed and the id stays set.
        stopRecording();

        recordingTaskId = taskId;
        if (!recorder.isRecording()) {
            try {
                recorder.start(dir, filename);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止录音
     */
    public final void stopRecording() {
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
        // Cleared even when nothing was recording, so recordingTaskId is 0 after every stop call.
        recordingTaskId = 0;
    }

    /**
     * 录音任务回调监听
     */
    public interface RecordListener {

        void onStart(long taskId);

        void onStop(long taskId);

        void onCancel(long taskId);

        void onError(long taskId, int errorCode);

        /**
         * Has an empty default body, so implementations need not override it.
         */
        default void onProgress(long taskId, int progress) {
        }
    }

    /**
     * 删除一个录音识别回调监听
     */
    public void removeRecognizeListener(RecognizeListener listener) {

        if (listener == null)
            return;

        // Removes whatever listener is stored under this hash code, which may be a different
        // object with an equal hash.
        recognizeListeners.remove(listener.hashCode());
    }

    /**
     * 语音识别结果回调监听
     */
    public interface RecognizeListener {
        void onStart(long taskId);

        void onSuccess(long taskId, String result);

        void onError(long taskId, String msg);
    }
}
