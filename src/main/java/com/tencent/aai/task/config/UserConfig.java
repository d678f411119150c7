/*
 * Holds the SDK's runtime settings: the task and slice concurrency limits, the slice read timeout,
 * the sample rate, the cookie validity seq and the server protocol. Every field is final and set
 * once in the constructor, and the getters only return the stored values, so a config never
 * changes after it is built.
 */
package com.tencent.aai.task.config;

import com.tencent.aai.model.type.ServerProtocol;

public class UserConfig {

    private final int maxSliceConcurrentNumber;
    private final int maxTaskConcurrentNumber;
    private final int sliceReadTimeout;
    private final ServerProtocol serverProtocol;
    private final int sampleRate;
    private final int cookieValidSeq;

    /**
     * @param maxTaskConcurrentNumber   SDK 的任务的并发数
     * @param maxSliceConcurrentNumber  SDK 单个请求分片的并发数
     * @param sliceReadTimeout          SDK 的请求超时时间
     * @param sampleRate                初始化时设置的采样率
     * @param cookieValidSeq            语音识别任务 cookie 有效期的 seq 值
     * @param serverProtocol            服务请求协议
     */
    public UserConfig(int maxTaskConcurrentNumber,
                      int maxSliceConcurrentNumber,
                      int sliceReadTimeout,
                      int sampleRate,
                      int cookieValidSeq,
                      ServerProtocol serverProtocol) {

        // Parameters come in a different order from the fields: the task limit is the first
        // argument and the slice limit the second. No value is checked, so a null protocol or a
        // zero or negative limit is stored as given.
        this.maxSliceConcurrentNumber = maxSliceConcurrentNumber;
        this.maxTaskConcurrentNumber = maxTaskConcurrentNumber;
        this.sliceReadTimeout = sliceReadTimeout;
        this.serverProtocol = serverProtocol;
        this.sampleRate = sampleRate;
        this.cookieValidSeq = cookieValidSeq;
    }

    public int getCookieValidSeq() {
        return cookieValidSeq;
    }

    public int getMaxSliceConcurrentNumber() {
        return maxSliceConcurrentNumber;
    }

    public int getMaxTaskConcurrentNumber() {
        return maxTaskConcurrentNumber;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public ServerProtocol getServerProtocol() {
        return serverProtocol;
    }

    public int getSliceReadTimeout() {
        return sliceReadTimeout;
    }
}
