/*
 * Sends one chunk of Speex audio, or an end-of-stream marker, over an already open OkHttp
 * WebSocket on an executor thread. start() submits the task and returns null at once. call() reads
 * the message's end flag: at 1 it sends a JSON text frame of type "end", and at any other value it
 * sends the audio as a binary frame. The listener setter and cancel() have no effect, so sending
 * is fire-and-forget.
 */
package com.tencent.aai.net;

import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.exception.NetworkException;
import com.tencent.aai.net.parser.ResponseParser;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import okhttp3.WebSocket;

import okio.ByteString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于Websocket请求的网络任务类
 */
public class WebSocketNetworkTask<T extends AAIResult> implements BaseNetworkTask, Callable<T> {

  private final Logger logger = LoggerFactory.getLogger(WebSocketNetworkTask.class);
  private final ExecutorService executorService;
  private final RequestMessage requestMessage;
  /**
   * May be null; call() then only logs and sends nothing.
   */
  private WebSocket mSocket;
  private final ResponseParser<T> responseParser;

  public WebSocketNetworkTask(ExecutorService executorService, WebSocket websocket,
                              RequestMessage requestMessage, ResponseParser<T> responseParser) {
    this.executorService = executorService;
    this.mSocket = websocket;
    this.requestMessage = requestMessage;
    this.responseParser = responseParser;
  }

  @Override
  public void setNetworkStateListener(NetworkStateListener networkStateListener) {

  }

    /**
     * 开始任务
     */
  @Override
  public Object start() throws NetworkException {
      // The Future is not kept, so a submitted send cannot be cancelled through this task.
      executorService.submit(this);
      return null;
  }

  @Override
  public T call() throws Exception {

    AAILogger.info(logger, "wss request start");
    if (mSocket != null) {
      // speexData must be non-null even for the end marker, because it is wrapped and its length
      // logged before the branch.
      byte[] data = requestMessage.getSpeexData();
      ByteString byteString = ByteString.of(data);

      // 1 is the end value that RequestMessage uses for a finished stream; any other value sends
      // audio.
      if (requestMessage.getEnd() == 1) {
        mSocket.send("{\"type\": \"end\"}");
      } else {
        mSocket.send(byteString);
      }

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
        // Always returns false; nothing is stopped.
        return false;
    }
}
