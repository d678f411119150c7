/*
 * Callbacks a recognition task uses to report success, failure, and timeouts on its first or last
 * audio slice, with a recovery flag.
 */
package com.tencent.aai.task.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeTaskListener {

    void onSuccess(AudioRecognizeRequest request);

    void onFailed(AudioRecognizeRequest request);

    // 开始发送语音分片数据超时
    void onStartAudioTimeout(AudioRecognizeRequest request, boolean isRecovery);

    // 最后一包语音分片数据发送超时
    void onEndAudioTimeout(AudioRecognizeRequest request, boolean isRecovery);
}
