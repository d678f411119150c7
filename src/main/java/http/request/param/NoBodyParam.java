package http.request.param;

import annotation.NonNull;

import java.util.Map;

import params.PlainParam;

@SuppressWarnings("unused")
public class NoBodyParam extends BaseParam<PlainParam, NoBodyParam> {

    public NoBodyParam(PlainParam param) {
        super(param);
    }

    public NoBodyParam addNoBodyParam(String key, Object value) {
        // Routes to addPathValue, not addParamValue; addNoBodyParamValue covers the latter.
        return addPathValue(key, value);
    }

    public NoBodyParam addNoBodyParamIf(String key, Object value, boolean add) {
        if (add) {
            addPathValue(key, value);
        }
        return this;
    }

    public NoBodyParam addNoBodyMap(Map<String, ?> params) {
        // addNoBodyMap and addNoBodyAnnotatedMap go to different calls, addMapParams and
        // addParams.
        return addMapParams(params);
    }

    public NoBodyParam addNoBodyAnnotatedMap(@NonNull Map<String, ?> params) {
        return addParams(params);
    }

    public NoBodyParam addNoBodyParamValue(String key, Object value) {
        return addParamValue(key, value);
    }
}
