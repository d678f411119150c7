package http.request.param;

import android.content.Context;
import android.net.Uri;

import annotation.Nullable;

import java.io.File;

import params.UriParam;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import stream.Source;

import rxhttp.wrapper.utils.k_2;

/**
 * Body request. setUri, setUriOffset and setRequestBody all end in the same param call, as do the
 * two helpers that set a body from a uri.
 */
@SuppressWarnings("unused")
public class UriBodyParam extends CallbackParam<UriParam, UriBodyParam> {

    public UriBodyParam(UriParam param) {
        super(param);
    }

    /**
     * @param uri 文件uri
     * @param context Context
     * @return this
     */
    public UriBodyParam setUri(Uri uri, Context context) {
        param.L0(k_2.f(uri, context));
        return this;
    }

    /**
     * @param uri 文件uri
     * @param contentType 内容类型
     */
    public UriBodyParam setUriOffset(Uri uri, Context context, @Nullable MediaType contentType) {
        // Same as setUri, but goes through the k_2 variant that also takes a fixed 0L and
        // contentType.
        param.L0(k_2.h(uri, context, 0L, contentType));
        return this;
    }

    public UriBodyParam setFile(File mFile) {
        param.E0(mFile);
        return this;
    }

    public UriBodyParam setFileWithType(File mFile, @Nullable MediaType contentType) {
        param.F0(mFile, contentType);
        return this;
    }

    public UriBodyParam setBody(Object body) {
        param.G0(body);
        return this;
    }


    @Deprecated
    public UriBodyParam setBodyLegacy(Object body) {
        // Kept only as an alias of setBody.
        return setBody(body);
    }

    public UriBodyParam setBodyString(String body, @Nullable MediaType contentType) {
        param.I0(body, contentType);
        return this;
    }

    public UriBodyParam setBodySource(Source body, @Nullable MediaType contentType) {
        param.K0(body, contentType);
        return this;
    }

    public UriBodyParam setRequestBody(RequestBody requestBody) {
        param.L0(requestBody);
        return this;
    }

    public UriBodyParam setBodyBytes(byte[] bytes, @Nullable MediaType contentType) {
        param.N0(bytes, contentType);
        return this;
    }

    public UriBodyParam setBodyBytesRange(byte[] bytes, @Nullable MediaType contentType, int offset, int byteCount) {
        param.P0(bytes, contentType, offset, byteCount);
        return this;
    }
}
