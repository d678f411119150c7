/*
 * Holds fixed header values: a binary content type and a keep-alive token.
 */
package com.tencent.aai.net.constant;

public class HttpHeaderValue {

  public static final String HTTP_CONTENT_TYPE = "application/octet-stream";

  public static final String HTTP_KEEP_ALIVE = "keep-alive";
}
