package com.tencent.aai.audio;

import com.tencent.aai.audio.exception.AudioRecognizerException;

/**
 * 录音过程中的监听回调
 */
public interface AudioRecognizerListener {
    /**
     * 当前已启动录音，等待输入语音
     */
    void onStart();

    /**
     * 发生错误
     *
     * @param exception 异常类，{@link AudioRecognizerException}
     */
    void onError(AudioRecognizerException exception);

    /**
     * 录音过程结束
     */
    void onFinish();

    /**
     * 录音音频数据回调
     *
     * @param audioSegment 录音分片数组
     * @param length       录音分片长度
     */
    void audioDatas(short[] audioSegment, int length);

    /**
     * 音量大小的分贝值
     *
     * @param decibel 分贝值
     */
    void onVolume(int decibel);

    /**
     * 当前分片语音流被缓存回调
     *
     * @param voiceId cache标识
     */
    void onAudioFlowCache(String voiceId);

    /**
     * 启动后一段时间未检测到有效说话
     * @param enableAudioFlowTimeout 语音起始点检测开启标志
     */
    void onFirstAudioFlowTimeout(boolean enableAudioFlowTimeout);

    /**
     * 开始一个新的语音流
     *
     * @param voiceId cache标识
     */
    void onNextAudioFlow(String voiceId);

    /**
     * 检测到音频最后一次有效语音后一段时间没有语音输入
     * @param enableTimeout 语音结束点检测开启标志
     */
    void onNextAudioFlowTimeout(boolean enableTimeout);

    /**
     * 当前分片语音流结束回调
     *
     * @param voiceId cache标识
     */
    void onAudioFlowFinish(String voiceId);

    /**
     * 当前分片语音流开始回调
     *
     * @param voiceId cache标识
     */
    void onAudioFlowStart(String voiceId);
}
