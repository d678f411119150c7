/*
 * Builds a JSON body. setJson and setJsonList both go to setJsonBody, while the other setters go
 * through add, addAll or addJsonElement. Upload progress and scheduling come from CallbackParam.
 */
package http.request.param;

import java.util.List;
import java.util.Map;

/**
 * JSON body request. Each setter hands its value straight to the rxhttp JsonParam.
 */
@SuppressWarnings("unused")
public class JsonParam extends CallbackParam<rxhttp.wrapper.param.JsonParam, JsonParam> {

    public JsonParam(rxhttp.wrapper.param.JsonParam param) {
        super(param);
    }

    public JsonParam setJson(Object value) {
        param.setJsonBody(value);
        return this;
    }

    public JsonParam addJsonParam(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public JsonParam addJsonParamIf(String key, Object value, boolean add) {
        // When add is false the body is left unchanged.
        if (add) {
            param.add(key, value);
        }
        return this;
    }

    /**
     * Takes a Gson JsonArray and hands it to param.addAll; setGsonElement does the same with a
     * JsonObject.
     */
    public JsonParam setGsonObject(com.google.gson.JsonArray jsonObject) {
        param.addAll(jsonObject);
        return this;
    }

    public JsonParam setGsonElement(com.google.gson.JsonObject jsonElement) {
        param.addAll(jsonElement);
        return this;
    }

    public JsonParam setJsonString(String jsonValue) {
        // setJsonString and setJsonRaw make the same param.addAll(String) call.
        param.addAll(jsonValue);
        return this;
    }

    public JsonParam setJsonList(List<?> list) {
        ((rxhttp.wrapper.param.JsonParam) param).setJsonBody(list);
        return this;
    }

    public JsonParam setJsonMap(Map<String, ?> map) {
        ((rxhttp.wrapper.param.JsonParam) param).addAll(map);
        return this;
    }

    public JsonParam setJsonRaw(String json) {
        param.addAll(json);
        return this;
    }

    public JsonParam setJsonPair(String key, String value) {
        param.addJsonElement(key, value);
        return this;
    }

}
