/*
 * Contract for converting an OkHttp response into a typed result, failing with NetworkException.
 */
package com.tencent.aai.net.parser;

import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.exception.NetworkException;

import okhttp3.Response;

public interface ResponseParser<T extends AAIResult> {

  T parse(Response resp) throws NetworkException;

}
