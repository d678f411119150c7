// Stand-in for rxhttp's FormParam; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

/**
 * Stand-in for rxhttp's FormParam: form fields sent url-encoded, or as multipart once a part is
 * added or a multipart type is set.
 */
public class FormParam extends AbstractBodyParam<FormParam> {
    private final List<KeyValuePair> bodyParams = new ArrayList<>();
    private final List<MultipartBody.Part> parts = new ArrayList<>();
    private MediaType multiType;

    public FormParam(String url, String method) {
        super(url, method);
    }

    @Override
    public FormParam add(String key, Object value) {
        bodyParams.add(new KeyValuePair(key, value));
        return this;
    }

    @Override
    public FormParam addEncoded(String key, Object value) {
        bodyParams.add(new KeyValuePair(key, value, true));
        return this;
    }

    public FormParam addAllEncoded(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            addEncoded(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public FormParam add(KeyValuePair pair) {
        bodyParams.add(pair);
        return this;
    }

    public FormParam addAll(List<? extends KeyValuePair> pairs) {
        bodyParams.addAll(pairs);
        return this;
    }

    public FormParam set(String key, Object value) {
        removeAllBody(key);
        return add(key, value);
    }

    public FormParam setEncoded(String key, Object value) {
        removeAllBody(key);
        return addEncoded(key, value);
    }

    public FormParam removeAllBody() {
        bodyParams.clear();
        return this;
    }

    public FormParam removeAllBody(String key) {
        bodyParams.removeIf(pair -> pair.getKey().equals(key));
        return this;
    }

    public FormParam addFile(String key, File file) {
        return addFile(key, file, file.getName());
    }

    public FormParam addFile(String key, File file, String filename) {
        // The file part is given no content type here, where rxhttp's version derives one from the
        // file name.
        return addPart(MultipartBody.Part.createFormData(key, filename, RequestBody.create(file, null)));
    }

    public FormParam addFormDataPart(String key, String value) {
        return addPart(MultipartBody.Part.createFormData(key, value));
    }

    public FormParam addFormDataPart(String key, String filename, RequestBody body) {
        return addPart(MultipartBody.Part.createFormData(key, filename, body));
    }

    /** A File value becomes a file part, anything else a text part. */
    public <T> FormParam addParts(Map<String, T> map) {
        for (Map.Entry<String, T> entry : map.entrySet()) {
            if (entry.getValue() instanceof File) {
                addFile(entry.getKey(), (File) entry.getValue());
            } else {
                addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public FormParam addPart(RequestBody body) {
        return addPart(MultipartBody.Part.create(body));
    }

    public FormParam addPart(MediaType contentType, byte[] content) {
        return addPart(RequestBody.create(content, contentType));
    }

    public FormParam addPart(MediaType contentType, byte[] content, int offset, int byteCount) {
        return addPart(RequestBody.create(content, contentType, offset, byteCount));
    }

    public FormParam addPart(Headers headers, RequestBody body) {
        return addPart(MultipartBody.Part.create(headers, body));
    }

    public FormParam addPart(MultipartBody.Part part) {
        parts.add(part);
        return this;
    }

    public FormParam setMultiType(MediaType type) {
        multiType = type;
        return this;
    }

    public FormParam setMultiForm() {
        return setMultiType(MultipartBody.FORM);
    }

    public FormParam setMultiMixed() {
        return setMultiType(MultipartBody.MIXED);
    }

    public FormParam setMultiAlternative() {
        return setMultiType(MultipartBody.ALTERNATIVE);
    }

    public FormParam setMultiDigest() {
        return setMultiType(MultipartBody.DIGEST);
    }

    public FormParam setMultiParallel() {
        return setMultiType(MultipartBody.PARALLEL);
    }

    @Override
    public RequestBody buildRequestBody() {
        if (multiType == null && parts.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (KeyValuePair pair : bodyParams) {
                String value = pair.getValue() == null ? "" : String.valueOf(pair.getValue());
                if (pair.isEncoded()) {
                    form.addEncoded(pair.getKey(), value);
                } else {
                    form.add(pair.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(multiType != null ? multiType : MultipartBody.FORM);
        for (KeyValuePair pair : bodyParams) {
            multipart.addFormDataPart(pair.getKey(), pair.getValue() == null ? "" : String.valueOf(pair.getValue()));
        }
        for (MultipartBody.Part part : parts) {
            multipart.addPart(part);
        }
        return multipart.build();
    }
}
