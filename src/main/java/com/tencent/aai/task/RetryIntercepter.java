package com.tencent.aai.task;

import com.tencent.aai.log.AAILogger;

import java.io.IOException;

import m.e0;
import m.g0;
import m.x;

import o.h.c_2;
import o.h.d_2;

public class RetryIntercepter implements x {
    private static final c_2 logger = d_2.f(RetryIntercepter.class);
    public int maxRetry;//最大重试次数
    private int retryNum = 0;

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    /**
     * Sends the request once, then resends it while response.K() is false and retryNum is below
     * maxRetry.
     */
    @Override
    public g0 intercept(x.a_2 chain) throws IOException {
        e0 request = chain.U();
        AAILogger.info(logger,"myRetryNum=" + retryNum);
        g0 response = chain.e(request);
        // With maxRetry 1 the request goes out at most twice.
        while (!response.K() && retryNum < maxRetry) {
            retryNum++;
            AAILogger.info(logger,"myRetryNum=" + retryNum);
            response = chain.e(request);
        }
        return response;
    }
}
