// Stand-in for rxhttp's SimpleParser; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Stand-in for rxhttp's SimpleParser: a non-2xx status throws HttpStatusCodeException, otherwise
 * the body goes through the request's converter (its IConverter tag, else the default one).
 */
public class SimpleParser<T> implements Parser<T> {
    private final Type type;

    public SimpleParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new HttpStatusCodeException(response);
            }
            IConverter converter = response.request().tag(IConverter.class);
            return (converter != null ? converter : RxHttpPlugins.getConverter()).convert(body, type);
        }
    }
}
