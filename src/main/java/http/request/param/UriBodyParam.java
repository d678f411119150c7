/*
 * Wraps rxhttp's BodyParam so the single request body can come from a Uri, File, String,
 * ByteString, byte array, RequestBody or an object. Each setter passes its value to param.setBody
 * or setJsonBody and returns this. Upload progress and scheduling come from CallbackParam.
 */
package http.request.param;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

import rxhttp.wrapper.param.BodyParam;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import rxhttp.wrapper.utils.UriUtil;

@SuppressWarnings("unused")
public class UriBodyParam extends CallbackParam<BodyParam, UriBodyParam> {

    public UriBodyParam(BodyParam param) {
        super(param);
    }

    /**
     * @param uri 文件uri
     * @param context Context
     * @return this
     */
    public UriBodyParam setUri(Uri uri, Context context) {
        // UriUtil turns the Uri into a RequestBody read through the Context, and that becomes the
        // body.
        param.setBody(UriUtil.asRequestBody(uri, context));
        return this;
    }

    /**
     * @param uri 文件uri
     * @param contentType 内容类型
     */
    public UriBodyParam setUriOffset(Uri uri, Context context, @Nullable MediaType contentType) {
        // Same as setUri, but goes through the UriUtil variant that also takes a fixed 0L and
        // contentType.
        param.setBody(UriUtil.asRequestBody(uri, context, 0L, contentType));
        return this;
    }

    public UriBodyParam setFile(File mFile) {
        param.setBody(mFile);
        return this;
    }

    public UriBodyParam setFileWithType(File mFile, @Nullable MediaType contentType) {
        // contentType may be null, as on the other setters that take one.
        param.setBody(mFile, contentType);
        return this;
    }

    public UriBodyParam setBody(Object body) {
        // An arbitrary object goes to setJsonBody, not setBody like the other setters here.
        param.setJsonBody(body);
        return this;
    }


    @Deprecated
    public UriBodyParam setBodyLegacy(Object body) {
        return setBody(body);
    }

    public UriBodyParam setBodyString(String body, @Nullable MediaType contentType) {
        param.setBody(body, contentType);
        return this;
    }

    public UriBodyParam setBodySource(ByteString body, @Nullable MediaType contentType) {
        param.setBody(body, contentType);
        return this;
    }

    public UriBodyParam setRequestBody(RequestBody requestBody) {
        param.setBody(requestBody);
        return this;
    }

    public UriBodyParam setBodyBytes(byte[] bytes, @Nullable MediaType contentType) {
        param.setBody(bytes, contentType);
        return this;
    }

    public UriBodyParam setBodyBytesRange(byte[] bytes, @Nullable MediaType contentType, int offset, int byteCount) {
        // offset and byteCount are passed with the array to param.setBody.
        param.setBody(bytes, contentType, offset, byteCount);
        return this;
    }
}
