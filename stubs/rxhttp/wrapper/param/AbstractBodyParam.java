// Stand-in for rxhttp's AbstractBodyParam; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.RequestBody;

/** Stand-in for rxhttp's AbstractBodyParam: a request with a body, with an optional size limit. */
@SuppressWarnings("unchecked")
public abstract class AbstractBodyParam<P extends AbstractBodyParam<P>> extends Param<P> {
    private long uploadMaxLength = Long.MAX_VALUE;

    public AbstractBodyParam(String url, String method) {
        super(url, method);
    }

    public P setUploadMaxLength(long maxLength) {
        uploadMaxLength = maxLength;
        return (P) this;
    }

    public abstract RequestBody buildRequestBody();

    /** Refuses a body longer than the upload limit. */
    @Override
    public final RequestBody getRequestBody() {
        RequestBody body = buildRequestBody();
        long length;
        try {
            length = body.contentLength();
        } catch (IOException e) {
            length = -1;
        }
        if (length > uploadMaxLength) {
            throw new IllegalArgumentException("The contentLength cannot be greater than " + uploadMaxLength + " bytes, the current contentLength is " + length + " bytes");
        }
        return body;
    }
}
