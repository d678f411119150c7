// Stand-in for the Qiniu SDK's upload result (ResponseInfo): the HTTP status, request id, host,
// error text and JSON reply of one upload.
package com.qiniu.android.http;

import org.json.JSONObject;

import java.util.Locale;

public class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int Cancelled = -2;

    public final int statusCode;
    public final String reqId;
    public final String host;
    public final String error;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String reqId, String host, String error, JSONObject response) {
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.host = host;
        this.error = error;
        this.response = response;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "{ResponseInfo:status:%d, reqId:%s, host:%s, error:%s, response:%s}",
                statusCode, reqId, host, error, response);
    }
}
