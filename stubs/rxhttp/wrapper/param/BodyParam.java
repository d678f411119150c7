// Stand-in for rxhttp's BodyParam; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.param;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.ByteString;
import rxhttp.wrapper.utils.GsonUtil;

/** Stand-in for rxhttp's BodyParam: a request whose body is given whole. */
public class BodyParam extends AbstractBodyParam<BodyParam> {
    private RequestBody body;

    public BodyParam(String url, String method) {
        super(url, method);
    }

    public BodyParam setBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }

    public BodyParam setBody(File file) {
        return setBody(file, null);
    }

    public BodyParam setBody(File file, MediaType contentType) {
        return setBody(RequestBody.create(file, contentType));
    }

    public BodyParam setBody(String content, MediaType contentType) {
        return setBody(RequestBody.create(content, contentType));
    }

    public BodyParam setBody(ByteString content, MediaType contentType) {
        return setBody(RequestBody.create(content, contentType));
    }

    public BodyParam setBody(byte[] content, MediaType contentType) {
        return setBody(RequestBody.create(content, contentType));
    }

    public BodyParam setBody(byte[] content, MediaType contentType, int offset, int byteCount) {
        return setBody(RequestBody.create(content, contentType, offset, byteCount));
    }

    public BodyParam setJsonBody(Object value) {
        return setBody(RequestBody.create(GsonUtil.toJson(value), JsonParam.JSON));
    }

    @Override
    public RequestBody buildRequestBody() {
        return body != null ? body : RequestBody.create(new byte[0], null);
    }
}
