// Stand-in for rxhttp's JsonParam; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

/** Stand-in for rxhttp's JsonParam: a JSON object body built from pairs, or one whole JSON value. */
public class JsonParam extends AbstractBodyParam<JsonParam> {
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Map<String, Object> bodyParam = new LinkedHashMap<>();
    private Object jsonBody;

    public JsonParam(String url, String method) {
        super(url, method);
    }

    @Override
    public JsonParam add(String key, Object value) {
        bodyParam.put(key, value);
        return this;
    }

    /** The whole body as this value's JSON; pairs added are then not sent. */
    public JsonParam setJsonBody(Object value) {
        jsonBody = value;
        return this;
    }

    /** An object's members are added as pairs; any other JSON value becomes the whole body. */
    public JsonParam addAll(JsonElement element) {
        if (!element.isJsonObject()) {
            return setJsonBody(element);
        }
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public JsonParam addAll(String json) {
        return addAll(JsonParser.parseString(json));
    }

    public JsonParam addJsonElement(String key, String jsonElement) {
        return add(key, JsonParser.parseString(jsonElement));
    }

    @Override
    public RequestBody buildRequestBody() {
        return RequestBody.create(GsonUtil.toJson(jsonBody != null ? jsonBody : bodyParam), JSON);
    }
}
