/*
 * Holds everything needed for one request: a base URL, query parameters, headers and a body for
 * HTTP, or Speex audio plus an end flag for the websocket task. buildServerUrl turns the base URL
 * and parameters into the address that HttpNetworkTask posts to. It also records a start time at
 * construction, and requestDuration compares that with an end time set later.
 */
package com.tencent.aai.net;

import android.text.TextUtils;

import com.tencent.aai.net.constant.HttpMethod;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 请求类
 */
public class RequestMessage {

    /**
     * 请求地址
     */
    private final String baseUrl;

    /**
     * 请求参数
     */
    private Map<String, String> parameters;

    /**
     * 请求头
     */
    private final Map<String, String> headers;

    /**
     * 请求数据
     */
  private byte[] uploadData;

    /**
     * 请求主体
     */
    private RequestBody requestBody;

    /**
     * Milliseconds from System.currentTimeMillis(), taken in the constructor.
     */
    private final double requestStartTimestamp;

    /**
     * Must be set with setRequestEndTimestamp on the same millisecond clock before requestDuration
     * is meaningful.
     */
    private double requestEndTimestamp;

    /**
     * 是否为websocket连接
     */
    private final boolean isWebsocket;

    /**
     * 每路流的结束标志，表示本路流数据是否已经结束
     * 0：本路流未结束
     * 1：本路流已结束
     */
    private int socketEnd = 0;

    /**
     * Speex编码的语音数据
     */
    private byte[] speexData;

    /**
     * 请求方法
     */
    private HttpMethod httpMethod;

    public RequestMessage(String baseUrl, Map<String, String> parameters,
                          Map<String, String> headers, boolean isWebsocket) {
        this.baseUrl = baseUrl;
        this.parameters = parameters;
        this.headers = headers;
        this.requestStartTimestamp = System.currentTimeMillis();
        this.isWebsocket = isWebsocket;
    }

    /**
     * Joins entries as key=value pairs separated by '&' in the map's iteration order, with no URL
     * encoding, for example {a=1, b=2} gives "a=1&b=2"; it returns null for a null or empty map.
     */
    private String paramToQueryString(Map<String, String> parameter) {
        if (parameter == null || parameter.isEmpty()) {
            return null;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : parameter.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!isFirst) {
                stringBuilder.append("&");
            }

            stringBuilder.append(key).append("=").append(value);
            isFirst = false;
        }
        return stringBuilder.toString();
    }


    /**
     * Has no effect when the constructor was given a null headers map.
     */
    public void addHeader(String key, String value) {
        if (headers != null) {
            headers.put(key, value);
        }
    }

    /**
     * Guards only the argument; the headers map from the constructor must be non-null and mutable.
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    /**
     * With parameters, the appid parameter is appended as a path segment before the query string,
     * for example base "api/" with {appid=7, x=y} gives "api/7?appid=7&x=y". Without parameters,
     * the base URL is returned as is.
     */
    public String buildServerUrl() {
        final String api = baseUrl;
        String qs = paramToQueryString(parameters);
        final String url;
        if (!TextUtils.isEmpty(qs)) {
            url = api + parameters.get("appid") + "?" + qs;
        } else {
            url = api;
        }
        // Only '+' is escaped to "%2B", across the whole URL, since values are otherwise appended
        // raw.
        return url.replace("+", "%2B");
    }

    public int getEnd() {
        return socketEnd;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public boolean getIsWebsocket() {
        return isWebsocket;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public RequestBody getRequestBody() {
        return this.requestBody;
    }

    public byte[] getSpeexData() {
        return speexData;
    }

    public byte[] getUploadData() {
        return uploadData;
    }

    public String getUrl() {
        return baseUrl;
    }


    public double requestDuration() {
        return this.requestEndTimestamp - this.requestStartTimestamp;
    }

    public void setEnd(int end) {
        socketEnd = end;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }
    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestEndTimestamp(double requestEndTimestamp) {
        this.requestEndTimestamp = requestEndTimestamp;
    }

    public void setSpeexData(byte[] speexData) {
        this.speexData = speexData;
    }

    public void setUploadData(byte[] uploadData) {
        this.uploadData = uploadData;
    }
}
