/*
 * Wraps rxhttp's JsonArrayParam so each setter adds to the array body and returns this. The
 * addition can be a key-value pair, a JsonObject, a JSON string or a map. Sending and progress
 * come from CallbackParam.
 */
package http.request.param;

import java.util.Map;

@SuppressWarnings("unused")
public class JsonArrayParam extends CallbackParam<rxhttp.wrapper.param.JsonArrayParam, JsonArrayParam> {

    public JsonArrayParam(rxhttp.wrapper.param.JsonArrayParam param) {
        super(param);
    }

    public JsonArrayParam addJsonArrayParam(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public JsonArrayParam addJsonArrayParamIf(String key, Object value, boolean add) {
        // When add is false the array body is left as it was.
        if (add) {
            param.add(key, value);
        }
        return this;
    }

    public JsonArrayParam setJsonArrayElement(com.google.gson.JsonObject jsonArray) {
        param.add(jsonArray);
        return this;
    }

    public JsonArrayParam setJsonArrayString(String jsonArrayString) {
        param.addJsonElement(jsonArrayString);
        return this;
    }

    public JsonArrayParam setJsonArrayMap(Map<String, ?> jsonListParam) {
        ((rxhttp.wrapper.param.JsonArrayParam) param).addAll(jsonListParam);
        return this;
    }

    public JsonArrayParam setJsonArrayPair(String key, String value) {
        param.addJsonElement(key, value);
        return this;
    }
}
