// Stand-in for rxhttp's NoBodyParam; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

/** Stand-in for rxhttp's NoBodyParam: a request without a body; params go into the query. */
public class NoBodyParam extends Param<NoBodyParam> {
    public NoBodyParam(String url, String method) {
        super(url, method);
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }
}
