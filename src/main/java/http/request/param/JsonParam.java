package http.request.param;

import java.util.List;
import java.util.Map;

import params.JsonBodyParam;

/**
 * JSON body request. Each setter hands its value straight to the JsonBodyParam.
 */
@SuppressWarnings("unused")
public class JsonParam extends CallbackParam<JsonBodyParam, JsonParam> {

    public JsonParam(JsonBodyParam param) {
        super(param);
    }

    public JsonParam setJson(Object value) {
        param.D0(value);
        return this;
    }

    public JsonParam addJsonParam(String key, Object value) {
        param.p0(key, value);
        return this;
    }

    public JsonParam addJsonParamIf(String key, Object value, boolean add) {
        // The call is skipped entirely when add is false, so the key is not recorded even with a
        // null value.
        if (add) {
            param.p0(key, value);
        }
        return this;
    }

    public JsonParam setGsonObject(com.google.gson.i_2 jsonObject) {
        param.F0(jsonObject);
        return this;
    }

    public JsonParam setGsonElement(com.google.gson.o_2 jsonElement) {
        param.G0(jsonElement);
        return this;
    }

    public JsonParam setJsonString(String jsonValue) {
        param.H0(jsonValue);
        return this;
    }

    public JsonParam setJsonList(List<?> list) {
        ((JsonBodyParam) param).I0(list);
        return this;
    }

    public JsonParam setJsonMap(Map<String, ?> map) {
        ((JsonBodyParam) param).w(map);
        return this;
    }

    public JsonParam setJsonRaw(String json) {
        param.K0(json);
        return this;
    }

    public JsonParam setJsonPair(String key, String value) {
        param.L0(key, value);
        return this;
    }

}
