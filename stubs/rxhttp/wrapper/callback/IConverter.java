// Stand-in for rxhttp's IConverter; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/** Stand-in for rxhttp's IConverter: turns a response body into an object of the given type. */
public interface IConverter {
    <T> T convert(ResponseBody body, Type type) throws IOException;
}
