package com.tencent.aai.statistics.model;

/**
 * 识别log类型
 */
public enum QCloudLogType {
    /**
     * 不确认类型
     */
    None,
    /**
     * 实时识别
     */
    RealTime,
    /**
     * 一句话识别
     */
    OneSentence,
    /**
     * 语音识别SDK UV
     */
    ASRSDKUV
}
