/*
 * Holds the recognition service's JSON reply as parsed by Gson, from which the manager reads
 * Response.Result as the recognized text.
 */
package com.beldarel.noteapp.m06_voice.manager;

import androidx.annotation.Keep;

/**
 * 腾讯云语音识别的返回结果，原始字符串与反序列化得到的
 */
@Keep
public class TxRecognizeResult {

    public String originalString;

    public Response Response;

    @Keep
    public class Response {
        public long AudioDuration; // 音频时长
        public String Result; // 识别结果
        public int WordSize; // 字数
        public String RequestId; // 请求 ID
    }
}
