/*
 * Lists task-level error kinds, each pairing a negative numeric code with a short English message.
 */
package com.tencent.aai.task.exception;

public enum TaskExceptionType {
    /**
     * 请求参数无效
     */
    REQUEST_PARA_ERROR(-400, "request para error"),

    /**
     * OkHttpClient 实例化异常
     */
    OK_HTTP_CLIENT_INIT_FAILED(-401, "okHttpClient init failed"),


    ;


    public int code;
    public String message;

    TaskExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
