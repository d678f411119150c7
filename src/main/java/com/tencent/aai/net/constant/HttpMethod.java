/*
 * Lists the HTTP request methods as enum constants.
 */
package com.tencent.aai.net.constant;

public enum HttpMethod {
    DELETE,
    GET,
    HEAD,
    POST,
    PUT,
    OPTIONS;
}
