/*
 * Base for tasks that run one request over the network and return a parsed result. start() asks
 * the subclass for a RequestMessage and builds a WebSocket or HTTP network task from the message's
 * flag. It then attaches a listener and returns that task's result, turning a NetworkException
 * into a TaskException. The listener built in the constructor forwards each network event to an
 * overridable handle method. Send, response, fail and cancel map onto AbsTask's start, success,
 * fail and cancel transitions, which notify the TaskStateListener and set the task state.
 */
package com.tencent.aai.task.model;

import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AAIRequest;
import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.BaseNetworkTask;
import com.tencent.aai.net.HttpNetworkTask;
import com.tencent.aai.net.NetworkStateListener;
import com.tencent.aai.net.RequestMessage;
import com.tencent.aai.net.WebSocketNetworkTask;
import com.tencent.aai.net.exception.NetworkException;
import com.tencent.aai.net.parser.ResponseParser;
import com.tencent.aai.task.TaskStateListener;
import com.tencent.aai.task.exception.TaskException;

import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbsNetworkTask<T1 extends AAIRequest, T2 extends AAIResult> extends AbsTask<T2> {
    private final Logger logger = LoggerFactory.getLogger(AbsNetworkTask.class);
    public final T1 request;
    public final ResponseParser<T2> responseParser;
    public ExecutorService executorService;

    public OkHttpClient okHttpClient;
    public WebSocket mSocket;

    public BaseNetworkTask<T2> networkTask;

    public NetworkStateListener<T2> networkStateListener;

    /**
     * Each subclass builds this from its request. Its getIsWebsocket flag picks the transport in
     * start(). A TaskException thrown here leaves networkTask unassigned.
     */
    public abstract RequestMessage getRequestMessage() throws TaskException;

    /**
     * @param executorService  线程池实例
     * @param request          请求实例
     * @param responseParser   响应数据解析类
     * @param okHttpClient     网络 client 实例
     * @param socket           WebSocket 实例
     * @param taskStateListener 任务的状态回调通知
     */
    public AbsNetworkTask(T1 request,
                          ResponseParser<T2> responseParser,
                          OkHttpClient okHttpClient,
                          WebSocket socket,
                          ExecutorService executorService,
                          TaskStateListener<AbsTask> taskStateListener) {
        super(taskStateListener);
        this.executorService = executorService;
        this.request = request;
        this.responseParser = responseParser;
        this.okHttpClient = okHttpClient;
        this.mSocket = socket;
        // The listener is bound to this instance and calls the matching handle method through
        // AbsNetworkTask.this, so subclasses change behaviour by overriding those handlers.
        this.networkStateListener = new NetworkStateListener<T2>() {
            @Override
            public void onCancel(RequestMessage requestMessage, boolean isCancel) {
                AbsNetworkTask.this.handleOnNetworkCancel(requestMessage, isCancel);
            }

            @Override
            public void onFail(RequestMessage requestMessage, NetworkException e) {
                AbsNetworkTask.this.handleOnNetworkFail(requestMessage, e);
            }

            @Override
            public void onHttpFail(RequestMessage requestMessage, int code, String message) {
                AbsNetworkTask.this.handleOnHttpFail(requestMessage, code, message);
            }

            @Override
            public void onResponse(RequestMessage requestMessage, T2 response) {
                AbsNetworkTask.this.handleOnNetworkResponse(requestMessage, response);
            }

            @Override
            public void onRetry(RequestMessage requestMessage, int retryTime) {
                AbsNetworkTask.this.handleOnNetworkRetry(requestMessage, retryTime);
            }

            @Override
            public void onSend(RequestMessage requestMessage) {
                AbsNetworkTask.this.handleOnNetworkSend(requestMessage);
            }
        };
    }

    @Override
    public boolean cancel() {
        // networkTask is assigned only in start(); before that it is null, and this call throws
        // NullPointerException.
        return networkTask.cancel();
    }

    /**
     * HTTP failures are only logged: the state listener is not told and the state does not become
     * FAILED, unless a subclass overrides this.
     */
    public void handleOnHttpFail(RequestMessage requestMessage, int code, String message) {
        AAILogger.info(logger, "task id = {} is on http fail", taskId);
    }

    public void handleOnNetworkCancel(RequestMessage requestMessage, boolean isCancel) {
        AAILogger.info(logger, "task id = {} is on cancel", taskId);
        handleOnTaskCancel(isCancel);
    }

    public void handleOnNetworkFail(RequestMessage requestMessage, NetworkException e) {
        AAILogger.info(logger, "task id = {} is on fail", taskId);
        // The network error's code and message are copied into a TaskException for the fail
        // transition.
        handleOnTaskFail(new TaskException(e.getCode(), e.getMessage()));
    }

    public void handleOnNetworkResponse(RequestMessage requestMessage, T2 response) {
        AAILogger.info(logger, "task id = {} is on response", taskId);
        handleOnTaskSuccess(response);
    }

    /**
     * Retries are only logged; the task state is left unchanged.
     */
    public void handleOnNetworkRetry(RequestMessage requestMessage, int retryTime) {
        AAILogger.info(logger, "task id = {} is on retry", taskId);
    }

    /**
     * The send event, not start() itself, is what moves the task to START.
     */
    public void handleOnNetworkSend(RequestMessage requestMessage) {
        AAILogger.info(logger, "task id = {} is on send", taskId);
        handleOnTaskStart();
    }

    @Override
    public T2 start() throws TaskException {
        RequestMessage requestMessage = getRequestMessage();
        // WebSocket messages use the shared socket, and all others use the OkHttp client. Both are
        // given the same executor and parser.
        if (requestMessage.getIsWebsocket()) {
            networkTask = new WebSocketNetworkTask<>(executorService, mSocket, requestMessage, responseParser);
        } else {
            networkTask = new HttpNetworkTask<>(executorService, okHttpClient, requestMessage, responseParser);
        }

        // The listener must be attached before the network task starts, or the send, response and
        // fail events never reach the handlers.
        networkTask.setNetworkStateListener(networkStateListener);

        try {
            return (T2) networkTask.start();
        } catch (NetworkException e) {
            throw new TaskException(e.getCode(), e.getMessage());
        }
    }
}
