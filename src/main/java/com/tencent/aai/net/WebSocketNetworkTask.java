package com.tencent.aai.net;

import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.exception.NetworkException;
import com.tencent.aai.net.parser.ResponseParser;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import m.k0;

import n.p_2;

import o.h.c_2;
import o.h.d_2;

/**
 * 基于Websocket请求的网络任务类
 */
public class WebSocketNetworkTask<T extends AAIResult> implements BaseNetworkTask, Callable<T> {

  private final c_2 logger = d_2.f(WebSocketNetworkTask.class);
  private final ExecutorService executorService;
  private final RequestMessage requestMessage;
  private k0 mSocket;
  private final ResponseParser<T> responseParser;

  public WebSocketNetworkTask(ExecutorService executorService, k0 websocket,
                              RequestMessage requestMessage, ResponseParser<T> responseParser) {
    this.executorService = executorService;
    this.mSocket = websocket;
    this.requestMessage = requestMessage;
    this.responseParser = responseParser;
  }

  /**
   * The listener is ignored, so this task reports no state callbacks.
   */
  @Override
  public void setNetworkStateListener(NetworkStateListener networkStateListener) {

  }

    /**
     * 开始任务
     */
  @Override
  public Object start() throws NetworkException {
      executorService.submit(this);
      return null;
  }

  @Override
  public T call() throws Exception {

    AAILogger.info(logger, "wss request start");
    // With no socket, nothing is sent and the speex data is not read.
    if (mSocket != null) {
      byte[] data = requestMessage.getSpeexData();
      p_2 byteString = p_2.U(data);

      // Only an end flag of 1 sends the JSON end message. Any other value sends the speex data
      // instead.
      if (requestMessage.getEnd() == 1) {
        mSocket.b("{\"type\": \"end\"}");
      } else {
        mSocket.a(byteString);
      }

      // data is dereferenced here on both branches, so speex data must be set even for the end
      // message.
      AAILogger.info(logger, "websocket send data ..." + data.length);
    } else {
      AAILogger.info(logger,"websocket is connectiong...");
    }
    return null;
  }

    /**
     * 终止任务
     */
  @Override
  public boolean cancel() {
        return false;
    }
}
