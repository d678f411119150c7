/*
 * Runs one HTTP POST built from a RequestMessage on an executor thread, parses a successful
 * response with a ResponseParser and reports each state change to an optional
 * NetworkStateListener. start() submits the task, and call() makes the blocking OkHttp request. On
 * a null response, a non-2xx status or an IOException, call() re-enters itself through
 * handleOnRetry until the retry budget is spent. The taskState field gates call() so that only a
 * fresh or retrying task sends. The cancelled flag, which cancel() sets from another thread, stops
 * retries after an aborted call.
 */
package com.tencent.aai.net;

import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.exception.NetworkException;
import com.tencent.aai.net.exception.NetworkExceptionType;
import com.tencent.aai.net.parser.ResponseParser;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于Http请求的网络任务类
 */
public class HttpNetworkTask<T extends AAIResult> implements BaseNetworkTask, Callable<T> {

    private final Logger logger = LoggerFactory.getLogger(HttpNetworkTask.class);

    private final OkHttpClient okHttpClient;

    private final ExecutorService executorService;

    /**
     * Retries allowed after the first attempt; the constructor fixes it at 2, so at most three
     * requests go out.
     */
    private final int maxRetryTimes;

    /**
     * Retries already made; handleOnRetry increments it before each re-send and passes the new
     * value to onRetry.
     */
    private int currentRetryTimes;

    private final RequestMessage requestMessage;

    private NetworkTaskState taskState;

    private NetworkStateListener networkStateListener;

    /**
     * Set by start() and used by cancel() to interrupt the worker thread.
     */
    private Future<T> future;

    /**
     * The OkHttp call of the current attempt, replaced on every retry so that cancel() always
     * aborts the one in flight.
     */
    private Call call;

    /**
     * Set once by cancel(); checked in call() so that an aborted request ends quietly instead of
     * being retried.
     */
    private boolean cancelled;

    /**
     * Holds the failure that ended the task, so it is only written by handleOnFail.
     */
    private NetworkException networkException;

    /**
     * Parsed response of the last completed call(); start() returns whatever it holds at submit
     * time.
     */
    private T result;

    private final ResponseParser<T> responseParser;


    public HttpNetworkTask(ExecutorService executorService, OkHttpClient okHttpClient,
                           RequestMessage requestMessage, ResponseParser<T> responseParser) {
        this.cancelled = false;
        this.currentRetryTimes = 0;
        this.maxRetryTimes = 2;
        this.executorService = executorService;
        this.okHttpClient = okHttpClient;
        this.requestMessage = requestMessage;
        this.responseParser = responseParser;
        this.taskState = NetworkTaskState.WAITING;
    }

    private void handleOnCancel(boolean ring) {
        this.taskState = NetworkTaskState.CANCEL;
        if (networkStateListener != null) {
            networkStateListener.onCancel(this.requestMessage, ring);
        }
    }

    /**
     * Terminal failure: the listener already sees state FAILED when onFail runs, and the exception
     * is stored afterwards.
     */
    private void handleOnFail(NetworkException exception) {
        this.taskState = NetworkTaskState.FAILED;
        if (networkStateListener != null) {
            networkStateListener.onFail(this.requestMessage, exception);
        }
        this.networkException = exception;
    }

    /**
     * Does not end the task by itself; call() follows it with a retry unless the task was
     * cancelled, which moves the state on to RETRY.
     */
    private void handleOnHttpFail(int code, String message) {
        this.taskState = NetworkTaskState.FAILED;
        if (networkStateListener != null) {
            networkStateListener.onHttpFail(this.requestMessage, code, message);
        }
    }


    private void handleOnResponse(T response) {
        AAILogger.info(logger, "handle on response in network task.");
        this.taskState = NetworkTaskState.SUCCEED;
        if (networkStateListener != null) {
            networkStateListener.onResponse(requestMessage, response);
        }
    }

    /**
     * Worked example with maxRetryTimes 2: a failure leads to retry 1, then a second failure leads
     * to retry 2, and a third failure hits the limit (2 < 2 is false), so handleOnFail ends the
     * task.
     */
    private void handleOnRetry(NetworkException e) {
        AAILogger.debug(logger, "handle on retry. times = " + currentRetryTimes);
        // set current task state
        if (this.taskState != NetworkTaskState.RETRY) {
            this.taskState = NetworkTaskState.RETRY;
        }
        // A non-null result means an earlier attempt already succeeded, so the failure is reported
        // instead of re-sending.
        if (currentRetryTimes < maxRetryTimes && result == null) {
            currentRetryTimes++;
            if (networkStateListener != null) {
                networkStateListener.onRetry(requestMessage, currentRetryTimes);
            }

            // Recursive re-send: the RETRY state lets the nested call() pass its guard, and its
            // return value is dropped, while it still stores its own result in the field.
            call();
        } else {
            handleOnFail(e);
        }
    }

    private void handleOnSend() {
        this.taskState = NetworkTaskState.SENDING;
        if (networkStateListener != null) {
            networkStateListener.onSend(requestMessage);
        }
    }

    /**
     * 取消网络请求
     */
    @Override
    public boolean cancel() {
        if (cancelled) {
            AAILogger.warn(logger, "the network task has been cancelled before..");
            return false;
        }
        cancelled = true;


        // Aborting the live call makes execute() throw IOException on the worker; because
        // cancelled is already true, the catch block skips the retry.
        if (call != null) {
            call.cancel();
        }

        boolean ring = false;
        // ring is true only if the future was actually cancelled; it stays false when start()
        // never ran or the task had already finished.
        if (future != null) {
            ring = future.cancel(true);
        }

        // State becomes CANCEL and onCancel fires even when the future could not be cancelled.
        handleOnCancel(ring);

        if (future != null && future.isCancelled()) {
            AAILogger.info(logger, "the network cancelled success..");

        } else {
            AAILogger.info(logger, "the network cancelled failed..");
        }

        return ring;
    }

    public RequestMessage getRequestMessage() {
        return requestMessage;
    }

    public NetworkTaskState getTaskState() {
        return taskState;
    }

    @Override
    public void setNetworkStateListener(NetworkStateListener networkStateListener) {
        this.networkStateListener = networkStateListener;
    }


    @Override
    public T call() {
        // Blocks re-entry once the task is SENDING, SUCCEED, FAILED or CANCEL; only a new task or
        // a retry sends.
        if (taskState != NetworkTaskState.WAITING && taskState != NetworkTaskState.RETRY) {
            AAILogger.info(logger, "the network task has been executed or is not retrying..");
            return null;
        }
        // onSend fires for the first attempt only; retries arrive here in RETRY state and skip it.
        if (taskState == NetworkTaskState.WAITING) {
            handleOnSend();
        }
        String url = requestMessage.buildServerUrl();
        AAILogger.info(logger, url);
        Headers header = Headers.of(requestMessage.getHeaders());
        AAILogger.info(logger, header.toString() + "");
        RequestBody requestBody = requestMessage.getRequestBody();

        // Always a POST; OkHttp rejects a null body for POST, so setRequestBody must be called on
        // the message first.
        Request request = new Request.Builder().url(url)
                .headers(header)
                .post(requestBody)
                .build();

        T result = null;
        AAILogger.debug(logger, "prepare send a http request.");
        Response response = null;
        try {
            // Stored before execute() so that cancel() on another thread can abort this exact
            // call.
            call = okHttpClient.newCall(request);
            response = call.execute();
            if (response == null) {
                AAILogger.warn(logger, "the server response is null.");
                handleOnRetry(new NetworkException(NetworkExceptionType.SERVER_RESPONSE_IS_NULL));
                return null;
            } else {
                if (response.isSuccessful()) {
                    AAILogger.info(logger, "http response is success..");
                    // A parse failure is final and is not retried, unlike transport or status
                    // errors.
                    try {
                        result = responseParser.parse(response);
                    } catch (NetworkException e) {
                        AAILogger.warn(logger, "transfer http response to aai result failed..");
                        handleOnFail(e);
                        return null;
                    }

                    handleOnResponse(result);
                } else {
                    AAILogger.error(logger, "HTTP code is error, code=" + response.code() + ", message=" + response.message());
                    handleOnHttpFail(response.code(), response.message());
                    // When cancelled, no retry is made; execution falls through and stores a null
                    // result.
                    if (!cancelled) {
                        handleOnRetry(new NetworkException(response.code(), response.message()));
                        return null;
                    }
                }
            }
        } catch (IOException e) {
            // IOExceptions after cancel() are expected from the aborted call, so they are ignored
            // here.
            if (!cancelled) {
                e.printStackTrace();
                AAILogger.warn(logger, "task execute with exception, the network task is retry.." + e.toString());
                if (e instanceof SocketTimeoutException) {
                    NetworkExceptionType exceptionType = NetworkExceptionType.SERVER_CONNECT_TIME_OUT;
                    exceptionType.setMessage(e.getMessage());
                    handleOnRetry(new NetworkException(exceptionType));
                } else if (e instanceof ConnectException) {
                    NetworkExceptionType exceptionType = NetworkExceptionType.SERVER_CONNECT_ERROR;
                    exceptionType.setMessage(e.getMessage());
                    handleOnRetry(new NetworkException(exceptionType));
                } else {
                    NetworkExceptionType exceptionType = NetworkExceptionType.SERVER_CONNECT_FAILED;
                    exceptionType.setMessage(e.getMessage());
                    handleOnRetry(new NetworkException(exceptionType));
                }
                return null;
            }
        } finally {
            // Closes the body and the response on every path, including retries, which return from
            // inside the try.
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
            }
        }
        this.result = result;
        return result;
    }

    /**
     * 开始HTTP请求
     */
    @Override
    public T start() throws NetworkException {
        future = executorService.submit(this);
        return result;
    }

    /**
     * Lifecycle states with numeric codes 0 to 5; call() only proceeds from WAITING or RETRY.
     */
    public enum NetworkTaskState {

        WAITING(0, "waiting"),
        SENDING(1, "sending"),
        SUCCEED(2, "succeed"),
        CANCEL(3, "cancel"),
        RETRY(4, "retry"),
        FAILED(5, "failed");

        NetworkTaskState(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        private final int code;

        private final String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
