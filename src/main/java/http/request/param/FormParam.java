package http.request.param;

import android.content.Context;
import android.net.Uri;

import annotation.NonNull;
import annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Map;

import entity.KeyValue;

import params.MultipartParam;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rxhttp.wrapper.utils.k_2;

/**
 * Form or multipart request. Uri helpers without a key and those with a key reach param through
 * different calls; the keyed ones build a named part first.
 */
@SuppressWarnings("unused")
public class FormParam extends CallbackParam<MultipartParam, FormParam> {

    public FormParam(MultipartParam param) {
        super(param);
    }

    /**
     * @param uri 图片/文件的路径
     * @return FormParam
     */
    public FormParam addUriPart(Context context, Uri uri) {
        ((MultipartParam) param).I(k_2.f(uri, context));
        return this;
    }

    /**
     * @param uri         图片/文件的路径
     * @param contentType 文本类型
     * @return FormParam
     */
    public FormParam addUriPartWithType(Context context, Uri uri, @Nullable MediaType contentType) {
        ((MultipartParam) param).I(k_2.h(uri, context, 0L, contentType));
        return this;
    }


    /**
     * @param uri 图片/文件的路径
     */
    public FormParam addUriFile(Context context, String key, Uri uri) {
        param.k(k_2.a(uri, context, key));
        return this;
    }

    public FormParam addUriFileWithType(Context context, String key, Uri uri, @Nullable MediaType contentType) {
        // The mime type is read from the uri itself. Otherwise this is the same k_2 call as
        // addUriFileWithMimeType.
        String mimeType = k_2.j(uri, context);
        param.k(k_2.d(uri, context, key, mimeType, 0L, contentType));
        return this;
    }

    /**
     * @param uri      图片/文件的路径
     */
    public FormParam addUriFileWithMime(Context context, String key, String mimeType, Uri uri) {
        param.k(k_2.b(uri, context, key, mimeType));
        return this;
    }

    public FormParam addUriFileWithMimeType(Context context, String key, String mimeType, Uri uri, @Nullable MediaType contentType) {
        // Same k_2 call as addUriFileWithType, but with the caller's mimeType instead of one
        // looked up from the uri.
        param.k(k_2.d(uri, context, key, mimeType, 0L, contentType));
        return this;
    }

    public FormParam addFileField(String key, File mFile) {
        ((MultipartParam) param).i(key, mFile);
        return this;
    }

    public FormParam addFileFieldMime(String key, File mFile, String mimeType) {
        ((MultipartParam) param).r(key, mFile, mimeType);
        return this;
    }

    public FormParam addStringField(String key, String content) {
        ((MultipartParam) param).a0(key, content);
        return this;
    }

    public FormParam addFormParam(String key, Object value) {
        param.p0(key, value);
        return this;
    }

    public FormParam addFormParamIf(String key, Object value, boolean add) {
        // When add is false nothing is recorded, not even the key.
        if (add) {
            param.p0(key, value);
        }
        return this;
    }

    public FormParam addFormMap(Map<String, ?> map) {
        ((MultipartParam) param).w(map);
        return this;
    }

    public FormParam addFormMapAnnotated(@NonNull Map<String, ?> map) {
        ((MultipartParam) param).F0(map);
        return this;
    }

    public FormParam addFormParamRaw(String name, Object value) {
        param.G0(name, value);
        return this;
    }

    // ============================================================
    // 移除方法
    // ============================================================
    public FormParam clearParams() {
        param.M0();
        return this;
    }

    public FormParam removeParam(String key) {
        param.N0(key);
        return this;
    }

    public FormParam clearHeaders() {
        param.Q0();
        return this;
    }

    public FormParam clearCache() {
        param.R0();
        return this;
    }

    public FormParam clearCookies() {
        param.S0();
        return this;
    }

    public FormParam clearAuth() {
        param.U0();
        return this;
    }

    public FormParam clearAll() {
        param.T0();
        return this;
    }


    /**
     * @param mediaType mediaType
     */
    public FormParam setMediaType(MediaType mediaType) {
        param.V0(mediaType);
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 代码分割线
    //  Multipart相关
    ///////////////////////////////////////////////////////////////////////////

    public FormParam addFormValue(String name, Object value) {
        param.O0(name, value);
        return this;
    }

    public FormParam addFormPart(String name, Object value) {
        param.P0(name, value);
        return this;
    }

    public FormParam addPart(KeyValue keyValue) {
        ((MultipartParam) param).b(keyValue);
        return this;
    }

    public <T> FormParam addPartList(String key, List<T> value) {
        ((MultipartParam) param).s(key, value);
        return this;
    }

    /**
     * Alias of addPartList kept for older callers.
     */
    @Deprecated
    public <T> FormParam addListDeprecated(String key, List<T> value) {
        return addPartList(key, value);
    }

    public FormParam addPartsList(List<? extends KeyValue> list) {
        ((MultipartParam) param).g0(list);
        return this;
    }

    /**
     * Alias of addPartsList kept for older callers.
     */
    @Deprecated
    public FormParam addPartsDeprecated(List<? extends KeyValue> list) {
        return addPartsList(list);
    }

    public <T> FormParam addPartMap(Map<String, T> partMap) {
        ((MultipartParam) param).q(partMap);
        return this;
    }

    /**
     * @param mediaType  mediaType
     * @param bytes      bytes
     * @return this
     */
    public FormParam addBytesPart(@Nullable MediaType mediaType, byte[] bytes) {
        ((MultipartParam) param).s0(mediaType, bytes);
        return this;
    }

    public FormParam addBytesRangePart(@Nullable MediaType mediaType, byte[] bytes, int offset, int byteCount) {
        ((MultipartParam) param).S(mediaType, bytes, offset, byteCount);
        return this;
    }

    public FormParam addPartRequest(Headers headers, RequestBody requestBody) {
        ((MultipartParam) param).o(headers, requestBody);
        return this;
    }

    public FormParam addRequestBodyPart(RequestBody requestBody) {
        ((MultipartParam) param).I(requestBody);
        return this;
    }

    /**
     * Takes a ready-made part. addUriFile and its keyed variants also end in this same param call.
     */
    public FormParam addMultipartPart(MultipartBody.Part part) {
        param.k(part);
        return this;
    }

    /**
     * @param content 内容
     */
    public FormParam addPartWithType(String key, String content, RequestBody body) {
        ((MultipartParam) param).X(key, content, body);
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 代码分割线
    // Uri支持代码
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @param uriList uriList
     */
    public FormParam addUrisWithName(Context context, String key, List<Uri> uriList) {
        // Adds one keyed part per uri, all under the same key. An empty list adds nothing, and a
        // null list throws NullPointerException.
        for (Uri uri : uriList) {
            addUriFile(context, key, uri);
        }
        return this;
    }

    /**
     * @param uriList uriList
     */
    public FormParam addUrisWithNameType(Context context, String key, List<Uri> uriList, @Nullable MediaType contentType) {
        // Same as addUrisWithName, with one contentType shared by every uri.
        for (Uri uri : uriList) {
            addUriFileWithType(context, key, uri, contentType);
        }
        return this;
    }

    /**
     * @param uriList uriList
     */
    public FormParam addUris(Context context, List<Uri> uriList) {
        // Adds unkeyed parts in list order.
        for (Uri uri : uriList) {
            addUriPart(context, uri);
        }
        return this;
    }

    /**
     * @param uriList uriList
     */
    public FormParam addUrisWithType(Context context, List<Uri> uriList, @Nullable MediaType contentType) {
        for (Uri uri : uriList) {
            addUriPartWithType(context, uri, contentType);
        }
        return this;
    }

    /**
     * @param uriHashMap 添加文件集合
     */
    public FormParam addUriMap(Context context, Map<String, Uri> uriHashMap) {
        // Parts are added in the map's iteration order, so a HashMap gives no fixed order.
        for (Map.Entry<String, Uri> entry : uriHashMap.entrySet()) {
            String key = entry.getKey();
            Uri value = entry.getValue();
            addUriFile(context, key, value);
        }
        return this;
    }
}
