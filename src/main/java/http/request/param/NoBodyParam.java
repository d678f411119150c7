/*
 * Builder for requests without a body. Its helpers route to BaseParam: single values to path or
 * param values, and maps to query or param maps.
 */
package http.request.param;

import androidx.annotation.NonNull;

import java.util.Map;

@SuppressWarnings("unused")
public class NoBodyParam extends BaseParam<rxhttp.wrapper.param.NoBodyParam, NoBodyParam> {

    public NoBodyParam(rxhttp.wrapper.param.NoBodyParam param) {
        super(param);
    }

    public NoBodyParam addNoBodyParam(String key, Object value) {
        // Goes to addPathValue, not addQuery or addParamValue.
        return addPathValue(key, value);
    }

    public NoBodyParam addNoBodyParamIf(String key, Object value, boolean add) {
        if (add) {
            addPathValue(key, value);
        }
        return this;
    }

    /**
     * addNoBodyMap reaches param.addAllQuery, while addNoBodyAnnotatedMap reaches param.addAll.
     */
    public NoBodyParam addNoBodyMap(Map<String, ?> params) {
        return addMapParams(params);
    }

    public NoBodyParam addNoBodyAnnotatedMap(@NonNull Map<String, ?> params) {
        return addParams(params);
    }

    public NoBodyParam addNoBodyParamValue(String key, Object value) {
        return addParamValue(key, value);
    }
}
