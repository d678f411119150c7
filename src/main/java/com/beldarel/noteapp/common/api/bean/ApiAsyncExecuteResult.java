/*
 * Carries the outcome of one API call as a Throwable and a CommonResponseInfo. Both are set once
 * in the constructor and have no setters.
 */
package com.beldarel.noteapp.common.api.bean;

public class ApiAsyncExecuteResult {

    private Throwable throwable;
    private CommonResponseInfo responseInfo;

    /**
     * Neither argument is checked, so either or both can be null.
     */
    public ApiAsyncExecuteResult(Throwable throwable, CommonResponseInfo responseInfo) {
        this.throwable = throwable;
        this.responseInfo = responseInfo;
    }

    public CommonResponseInfo getResponseInfo() { return responseInfo; }

    public Throwable getThrowable() { return throwable; }

}
