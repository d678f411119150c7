/*
 * Contract for turning a typed request plus the signParas and user_agent maps into a
 * RequestMessage, failing with NetworkException.
 */
package com.tencent.aai.net.parser;

import com.tencent.aai.model.AAIRequest;
import com.tencent.aai.net.RequestMessage;
import com.tencent.aai.net.exception.NetworkException;

import java.util.Map;

public interface RequestParser <T extends AAIRequest> {

  RequestMessage parse(T request, Map<String,String> signParas, Map<String, String> user_agent) throws NetworkException;

}
