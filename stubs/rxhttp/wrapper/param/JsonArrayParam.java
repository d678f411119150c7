// Stand-in for rxhttp's JsonArrayParam; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

/** Stand-in for rxhttp's JsonArrayParam: a JSON array body; each pair or map becomes one object. */
public class JsonArrayParam extends AbstractBodyParam<JsonArrayParam> {
    private final List<Object> list = new ArrayList<>();

    public JsonArrayParam(String url, String method) {
        super(url, method);
    }

    @Override
    public JsonArrayParam add(String key, Object value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put(key, value);
        list.add(item);
        return this;
    }

    @Override
    public JsonArrayParam addAll(Map<String, ?> map) {
        list.add(new LinkedHashMap<>(map));
        return this;
    }

    /** An array's elements are added one by one, any other value as one element. */
    public JsonArrayParam add(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(list::add);
        } else {
            list.add(element);
        }
        return this;
    }

    public JsonArrayParam addJsonElement(String jsonElement) {
        return add(JsonParser.parseString(jsonElement));
    }

    public JsonArrayParam addJsonElement(String key, String jsonElement) {
        return add(key, JsonParser.parseString(jsonElement));
    }

    @Override
    public RequestBody buildRequestBody() {
        return RequestBody.create(GsonUtil.toJson(list), JsonParam.JSON);
    }
}
