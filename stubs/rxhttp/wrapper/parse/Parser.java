// Stand-in for rxhttp's Parser; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/** Stand-in for rxhttp's Parser: turns an OkHttp response into the result of a request. */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
