/*
 * Holds the state of one microphone recording and its later speech recognition, keyed by the
 * elapsed-realtime value read at creation, which also names its MP3 file in the record cache
 * directory. VoiceRecognitionManager creates it through create, stores it under that id, moves it
 * through the STATE_ constants and deletes the file once text has been recognized.
 */
package com.beldarel.noteapp.m06_voice.manager;

import android.os.SystemClock;

import app.common.CommonUtils;

import java.io.File;

public class RecordTask {

    /**
     * 录音任务已创建
     */
    public static final int STATE_CREATED = 0;
    /**
     * 录音中
     */
    public static final int STATE_RECORDING = 10;
    /**
     * 录音已取消
     */
    public static final int STATE_CANCELED = 11;
    /**
     * 录音已结束
     */
    public static final int STATE_STOPPED = 12;
    /**
     * 语音识别中
     */
    public static final int STATE_RECOGNIZING = 20;
    /**
     * 已识别出文字
     */
    public static final int STATE_RECOGNIZED = 21;
    /**
     * 识别失败
     */
    public static final int STATE_FAILED = 22;

    /**
     * Milliseconds since boot, so two tasks created in the same millisecond share one id, and the
     * later one replaces the earlier in the manager's map.
     */
    public long startTime; // 开始录音的时间，也是录音任务的 ID
    public VoiceRecognitionManager.RecordListener listener; // 录音回调监听

    public int state; // 录音任务状态

    public String resultText; // 语音识别结果文本

    public File dir; // 语音文件所在目录
    public File file; // 录音文件（存储录音内容的文件）

    /**
     * 创建录音任务
     */
    public static RecordTask create(VoiceRecognitionManager.RecordListener listener) {
        // For example an id of 123456 gives the file <record dir>/123456.mp3; the value is
        // monotonic and unaffected by wall-clock changes.
        long id = SystemClock.elapsedRealtime(); // 任务 ID
        RecordTask task = new RecordTask();
        task.setState(STATE_CREATED);
        task.setStartTime(id);
        task.setDir(CommonUtils.CacheDirs.getRecordDir());
        String fileName = String.valueOf(id) + ".mp3";
        task.setFile(new File(task.getDir().getAbsolutePath() + File.separator + fileName));
        task.setListener(listener);
        return task;
    }

    /**
     * 删除本录音任务的录音文件
     */
    public void deleteFile() {
        // The existence check makes repeated calls, or a call for a file never written, do
        // nothing.
        if (getFile().exists()) {
            getFile().delete();
        }
    }

    public VoiceRecognitionManager.RecordListener getListener() {
        return listener;
    }

    public String getResultText() {
        return resultText;
    }

    public File getDir() {
        return dir;
    }

    public File getFile() {
        return file;
    }

    public int getState() {
        return state;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setListener(VoiceRecognitionManager.RecordListener listener) {
        this.listener = listener;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setDir(File dir) {
        this.dir = dir;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
