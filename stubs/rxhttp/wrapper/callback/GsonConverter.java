// Stand-in for rxhttp's GsonConverter; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

/** Stand-in for rxhttp's GsonConverter: a String is the body text, anything else is read by Gson. */
public class GsonConverter implements IConverter {
    @SuppressWarnings("unchecked")
    @Override
    public <T> T convert(ResponseBody body, Type type) throws IOException {
        String text = body.string();
        if (type == String.class) {
            return (T) text;
        }
        T result = GsonUtil.fromJson(text, type);
        if (result == null) {
            throw new ParseException("-1", "cannot convert the body to " + type);
        }
        return result;
    }
}
