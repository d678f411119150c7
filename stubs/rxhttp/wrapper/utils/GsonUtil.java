// Stand-in for rxhttp's GsonUtil; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Stand-in for rxhttp's GsonUtil. Its Gson writes no HTML escapes and reads a JSON object or
 * array into a String field as that JSON's text.
 */
public class GsonUtil {
    private static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(String.class, new TypeAdapter<String>() {
                @Override
                public void write(JsonWriter out, String value) throws IOException {
                    out.value(value);
                }

                @Override
                public String read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                        return JsonParser.parseReader(in).toString();
                    }
                    if (token == JsonToken.BOOLEAN) {
                        return Boolean.toString(in.nextBoolean());
                    }
                    return in.nextString();
                }
            })
            .create();

    public static Gson buildGson() {
        return gson;
    }

    /** Throws on malformed JSON; null text gives null. */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** Like fromJson, but null on any failure. */
    public static <T> T getObject(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
