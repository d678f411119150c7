package com.tencent.aai.net.parser;

import com.tencent.aai.model.AAIResult;
import com.tencent.aai.net.exception.NetworkException;

import m.g0;

public interface ResponseParser<T extends AAIResult> {

  /**
   * Turns resp into a typed result; failures are reported as NetworkException.
   */
  T parse(g0 resp) throws NetworkException;

}
