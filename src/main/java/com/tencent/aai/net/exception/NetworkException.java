package com.tencent.aai.net.exception;

/**
 * Object to represent a network request failed or got a error response or not respond details.
 * 网络请求引擎 抛出异常、错误返回、无应答详细信息 &lt;p&gt; 对异常信息进行封装，将异常信息分为数字类型和文字描述
 */
public class NetworkException extends Exception {

  private final int code;
  /**
   * Shadows Throwable's detail message, which stays null because no super constructor receives it;
   * getMessage is overridden to return this field instead.
   */
  private final String message;

  /**
   * create the network request exception with code and message, see {@link NetworkExceptionType}
   * for predefined code and message.
   *
   * @param exception the network request failed detail, see {@link NetworkExceptionType}
   */
  public NetworkException(NetworkExceptionType exception) {
    // A null exception type throws NullPointerException here.
    this.code = exception.code;
    this.message = exception.message;
  }

  /**
   * @return exception code
   */
  public int getCode() {
    return code;
  }

  /**
   * @return Exception message
   */
  @Override
  public String getMessage() {
    return this.message;
  }

  @Override
  public String toString() {
    return String.format("NetworkException : code = %d, message = %s", code, message);
  }

  public NetworkException(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
