package http.request.param;

import java.util.Map;

import params.JsonArrayBodyParam;

/**
 * JSON array body request. Each setter hands its value straight to the JsonArrayBodyParam.
 */
@SuppressWarnings("unused")
public class JsonArrayParam extends CallbackParam<JsonArrayBodyParam, JsonArrayParam> {

    public JsonArrayParam(JsonArrayBodyParam param) {
        super(param);
    }

    public JsonArrayParam addJsonArrayParam(String key, Object value) {
        param.p0(key, value);
        return this;
    }

    public JsonArrayParam addJsonArrayParamIf(String key, Object value, boolean add) {
        // The call is skipped when add is false, so the key is never recorded.
        if (add) {
            param.p0(key, value);
        }
        return this;
    }

    public JsonArrayParam setJsonArrayElement(com.google.gson.o_2 jsonArray) {
        param.E0(jsonArray);
        return this;
    }

    public JsonArrayParam setJsonArrayString(String jsonArrayString) {
        param.F0(jsonArrayString);
        return this;
    }

    public JsonArrayParam setJsonArrayMap(Map<String, ?> jsonListParam) {
        ((JsonArrayBodyParam) param).w(jsonListParam);
        return this;
    }

    public JsonArrayParam setJsonArrayPair(String key, String value) {
        param.H0(key, value);
        return this;
    }
}
