/*
 * A common response wrapper in which data is a string that callers convert on demand.
 * getDataObject parses it as JSON into a given Type through GsonUtil. The two _Gzip methods first
 * Base64-decode it without line wrapping, decompress it with GzipUtils and read the bytes as
 * UTF-8. Those two return null on any failure instead of throwing.
 */
package com.beldarel.noteapp.common.api.bean;

import android.util.Base64;

import java.lang.reflect.Type;

import rxhttp.wrapper.utils.GsonUtil;

import app.util2.GzipUtils;

public class CommonResponseInfo {
    private int a;
    private String code;
    private String data;
    private String msg;
    private String requestId;
    private String s;
    private long t;

    public int getA() {
        return a;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    /**
     * There is no try/catch here, so a parse failure reaches the caller. Use this only when data
     * is plain JSON.
     */
    public <T> T getDataObject(Type type) {
        return GsonUtil.fromJson(getData(), type);
    }

    /**
     * Base64 decode, then gzip decompress, then UTF-8 text, then a Gson parse. Any failure in any
     * step returns null, and nothing is logged.
     */
    public <T> T getDataObject_Gzip(Type type) {
        String content = "";
        try {
            byte[] bytes = GzipUtils.decompress(Base64.decode(getData(), Base64.NO_WRAP));
            content = new String(bytes, "UTF-8");
            return GsonUtil.fromJson(content, type);
        } catch (Throwable e) {
            return null ;
        }
    }

    /**
     * The same steps as getDataObject_Gzip but stopping at the text. On failure it prints the
     * stack trace and returns null.
     */
    public String getData_Gzip() {
        String content = "";
        try {
            byte[] bytes = GzipUtils.decompress(Base64.decode(getData(), Base64.NO_WRAP));
            content = new String(bytes, "UTF-8");
            return content;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getS() {
        return s;
    }

    public long getT() {
        return t;
    }

    public void setA(int a) {
        this.a = a;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setT(long t) {
        this.t = t;
    }
}
