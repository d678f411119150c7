/*
 * Resends an OkHttp request whose response status falls outside 200–299, closing each rejected
 * response first, until a send succeeds or maxRetry resends have been made.
 */
package com.tencent.aai.task;

import com.tencent.aai.log.AAILogger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetryIntercepter implements Interceptor {
    private static final Logger logger = LoggerFactory.getLogger(RetryIntercepter.class);
    public int maxRetry;//最大重试次数

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    /**
     * Sends the request once, then resends it while response.isSuccessful() is false and retryNum
     * is below maxRetry.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        AAILogger.info(logger,"myRetryNum=" + retryNum);
        Response response = chain.proceed(request);
        // With maxRetry 1, a 500 followed by a 503 means two sends and the 503 is returned.
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            AAILogger.info(logger,"myRetryNum=" + retryNum);
            // Frees the rejected response's connection before the next send.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
