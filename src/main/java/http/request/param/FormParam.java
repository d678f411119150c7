/*
 * Wraps rxhttp's FormParam for form and multipart requests. Each method adds a field, file, Uri,
 * byte array or RequestBody part to the wrapped param, or picks a multipart subtype, then returns
 * this. Uri parts are built by UriUtil from an Android Context. The list and map helpers at the
 * end loop over the single-Uri methods, so every Uri becomes its own part. Scheduling and progress
 * come from CallbackParam.
 */
package http.request.param;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.entity.KeyValuePair;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rxhttp.wrapper.utils.UriUtil;

@SuppressWarnings("unused")
public class FormParam extends CallbackParam<rxhttp.wrapper.param.FormParam, FormParam> {

    public FormParam(rxhttp.wrapper.param.FormParam param) {
        super(param);
    }

    /**
     * @param uri 图片/文件的路径
     * @return FormParam
     */
    public FormParam addUriPart(Context context, Uri uri) {
        ((rxhttp.wrapper.param.FormParam) param).addPart(UriUtil.asRequestBody(uri, context));
        // Turns the Uri into a RequestBody with UriUtil.asRequestBody and adds it without a key,
        // unlike addUriFile.
        return this;
    }

    /**
     * @param uri         图片/文件的路径
     * @param contentType 文本类型
     * @return FormParam
     */
    public FormParam addUriPartWithType(Context context, Uri uri, @Nullable MediaType contentType) {
        ((rxhttp.wrapper.param.FormParam) param).addPart(UriUtil.asRequestBody(uri, context, 0L, contentType));
        // Same as addUriPart but through the UriUtil overload that also takes 0L and contentType;
        // contentType may be null.
        return this;
    }


    /**
     * @param uri 图片/文件的路径
     */
    public FormParam addUriFile(Context context, String key, Uri uri) {
        // UriUtil.asPart builds a named part from the Uri under key; addUrisWithName and addUriMap
        // call this once per Uri.
        param.addPart(UriUtil.asPart(uri, context, key));
        return this;
    }

    public FormParam addUriFileWithType(Context context, String key, Uri uri, @Nullable MediaType contentType) {
        // The mime type is read from the uri itself. Otherwise this is the same UriUtil call as
        // addUriFileWithMimeType.
        String mimeType = UriUtil.displayName(uri, context);
        param.addPart(UriUtil.asPart(uri, context, key, mimeType, 0L, contentType));
        return this;
    }

    /**
     * @param uri      图片/文件的路径
     */
    public FormParam addUriFileWithMime(Context context, String key, String mimeType, Uri uri) {
        // Passes the caller's mimeType to UriUtil.asPart together with key.
        param.addPart(UriUtil.asPart(uri, context, key, mimeType));
        return this;
    }

    public FormParam addUriFileWithMimeType(Context context, String key, String mimeType, Uri uri, @Nullable MediaType contentType) {
        // Same UriUtil call as addUriFileWithType, but with the caller's mimeType instead of one
        // looked up from the uri.
        param.addPart(UriUtil.asPart(uri, context, key, mimeType, 0L, contentType));
        return this;
    }

    public FormParam addFileField(String key, File mFile) {
        ((rxhttp.wrapper.param.FormParam) param).addFile(key, mFile);
        // Adds the File under key; addFileFieldMime passes an explicit mimeType as well.
        return this;
    }

    public FormParam addFileFieldMime(String key, File mFile, String mimeType) {
        ((rxhttp.wrapper.param.FormParam) param).addFile(key, mFile, mimeType);
        return this;
    }

    public FormParam addStringField(String key, String content) {
        ((rxhttp.wrapper.param.FormParam) param).addFormDataPart(key, content);
        // Adds a text form-data part named key.
        return this;
    }

    public FormParam addFormParam(String key, Object value) {
        // Uses param.add, the same call as addParamValue in BaseParam; addFormParamRaw uses
        // addEncoded instead.
        param.add(key, value);
        return this;
    }

    public FormParam addFormParamIf(String key, Object value, boolean add) {
        // When add is false nothing reaches param, and this is still returned for chaining.
        if (add) {
            param.add(key, value);
        }
        return this;
    }

    /**
     * Goes to addAll, whereas addFormMapAnnotated goes to addAllEncoded.
     */
    public FormParam addFormMap(Map<String, ?> map) {
        ((rxhttp.wrapper.param.FormParam) param).addAll(map);
        return this;
    }

    public FormParam addFormMapAnnotated(@NonNull Map<String, ?> map) {
        ((rxhttp.wrapper.param.FormParam) param).addAllEncoded(map);
        return this;
    }

    public FormParam addFormParamRaw(String name, Object value) {
        param.addEncoded(name, value);
        return this;
    }

    // ============================================================
    // 移除方法
    // ============================================================
    public FormParam clearParams() {
        // removeAllBody with no key; removeParam passes a key to limit the removal.
        param.removeAllBody();
        return this;
    }

    public FormParam removeParam(String key) {
        param.removeAllBody(key);
        return this;
    }

    // ============================================================
    // multipart类型
    // ============================================================
    public FormParam setMultiForm() {
        // The five setMulti* methods each select one multipart subtype on param; setMediaType
        // passes any MediaType to setMultiType.
        param.setMultiForm();
        return this;
    }

    public FormParam setMultiMixed() {
        param.setMultiMixed();
        return this;
    }

    public FormParam setMultiAlternative() {
        param.setMultiAlternative();
        return this;
    }

    public FormParam setMultiDigest() {
        param.setMultiDigest();
        return this;
    }

    public FormParam setMultiParallel() {
        param.setMultiParallel();
        return this;
    }


    /**
     * @param mediaType mediaType
     */
    public FormParam setMediaType(MediaType mediaType) {
        param.setMultiType(mediaType);
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 代码分割线
    //  Multipart相关
    ///////////////////////////////////////////////////////////////////////////

    public FormParam addFormValue(String name, Object value) {
        // Uses param.set, and addFormPart uses setEncoded, unlike the add and addEncoded calls
        // above.
        param.set(name, value);
        return this;
    }

    public FormParam addFormPart(String name, Object value) {
        param.setEncoded(name, value);
        return this;
    }

    public FormParam addPart(KeyValuePair keyValue) {
        ((rxhttp.wrapper.param.FormParam) param).add(keyValue);
        return this;
    }

    public <T> FormParam addPartList(String key, List<T> value) {
        ((rxhttp.wrapper.param.FormParam) param).addAll(key, value);
        return this;
    }

    @Deprecated
    public <T> FormParam addListDeprecated(String key, List<T> value) {
        // Passes straight through to addPartList.
        return addPartList(key, value);
    }

    public FormParam addPartsList(List<? extends KeyValuePair> list) {
        ((rxhttp.wrapper.param.FormParam) param).addAll(list);
        return this;
    }

    @Deprecated
    public FormParam addPartsDeprecated(List<? extends KeyValuePair> list) {
        return addPartsList(list);
    }

    /**
     * Goes to addParts, not addAll.
     */
    public <T> FormParam addPartMap(Map<String, T> partMap) {
        ((rxhttp.wrapper.param.FormParam) param).addParts(partMap);
        return this;
    }

    /**
     * @param mediaType  mediaType
     * @param bytes      bytes
     * @return this
     */
    public FormParam addBytesPart(@Nullable MediaType mediaType, byte[] bytes) {
        ((rxhttp.wrapper.param.FormParam) param).addPart(mediaType, bytes);
        return this;
    }

    /**
     * offset and byteCount are passed with the array to param.addPart.
     */
    public FormParam addBytesRangePart(@Nullable MediaType mediaType, byte[] bytes, int offset, int byteCount) {
        ((rxhttp.wrapper.param.FormParam) param).addPart(mediaType, bytes, offset, byteCount);
        return this;
    }

    /**
     * The given headers go with this one part, alongside requestBody.
     */
    public FormParam addPartRequest(Headers headers, RequestBody requestBody) {
        ((rxhttp.wrapper.param.FormParam) param).addPart(headers, requestBody);
        return this;
    }

    public FormParam addRequestBodyPart(RequestBody requestBody) {
        ((rxhttp.wrapper.param.FormParam) param).addPart(requestBody);
        return this;
    }

    public FormParam addMultipartPart(MultipartBody.Part part) {
        // Adds a ready-made MultipartBody.Part as is.
        param.addPart(part);
        return this;
    }

    /**
     * @param content 内容
     */
    public FormParam addPartWithType(String key, String content, RequestBody body) {
        ((rxhttp.wrapper.param.FormParam) param).addFormDataPart(key, content, body);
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
        // Each Uri becomes its own part under the same key, in list order; an empty list adds
        // nothing.
        for (Uri uri : uriList) {
            addUriFile(context, key, uri);
        }
        return this;
    }

    /**
     * @param uriList uriList
     */
    public FormParam addUrisWithNameType(Context context, String key, List<Uri> uriList, @Nullable MediaType contentType) {
        for (Uri uri : uriList) {
            // Same loop through addUriFileWithType, so contentType applies to every Uri in the
            // list.
            addUriFileWithType(context, key, uri, contentType);
        }
        return this;
    }

    /**
     * @param uriList uriList
     */
    public FormParam addUris(Context context, List<Uri> uriList) {
        // Each Uri becomes a keyless part via addUriPart.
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
        // Parts follow the map's entry iteration order, so a HashMap gives no fixed order; each
        // key carries exactly one Uri.
        for (Map.Entry<String, Uri> entry : uriHashMap.entrySet()) {
            String key = entry.getKey();
            Uri value = entry.getValue();
            addUriFile(context, key, value);
        }
        return this;
    }
}
