// Stand-in for rxhttp's Param; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cahce.CacheStrategy;
import rxhttp.wrapper.entity.KeyValuePair;

/**
 * Stand-in for rxhttp's Param: url, method, query and path params, headers, tags and cache
 * settings of one request, and the OkHttp request built from them. Subclasses give the body.
 */
@SuppressWarnings("unchecked")
public abstract class Param<P extends Param<P>> {
    private String url;
    private final String method;
    private Headers.Builder headers = new Headers.Builder();
    private final List<KeyValuePair> queryParams = new ArrayList<>();
    private final List<KeyValuePair> pathParams = new ArrayList<>();
    private final Request.Builder requestBuilder = new Request.Builder();
    private final CacheStrategy cacheStrategy = new CacheStrategy();
    private boolean assemblyEnabled = true;

    public Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static NoBodyParam get(String url) {
        return new NoBodyParam(url, "GET");
    }

    public static NoBodyParam head(String url) {
        return new NoBodyParam(url, "HEAD");
    }

    public static FormParam postForm(String url) {
        return new FormParam(url, "POST");
    }

    public static FormParam putForm(String url) {
        return new FormParam(url, "PUT");
    }

    public static FormParam patchForm(String url) {
        return new FormParam(url, "PATCH");
    }

    public static FormParam deleteForm(String url) {
        return new FormParam(url, "DELETE");
    }

    public static JsonParam postJson(String url) {
        return new JsonParam(url, "POST");
    }

    public static JsonParam putJson(String url) {
        return new JsonParam(url, "PUT");
    }

    public static JsonParam patchJson(String url) {
        return new JsonParam(url, "PATCH");
    }

    public static JsonParam deleteJson(String url) {
        return new JsonParam(url, "DELETE");
    }

    public static JsonArrayParam postJsonArray(String url) {
        return new JsonArrayParam(url, "POST");
    }

    public static JsonArrayParam putJsonArray(String url) {
        return new JsonArrayParam(url, "PUT");
    }

    public static JsonArrayParam patchJsonArray(String url) {
        return new JsonArrayParam(url, "PATCH");
    }

    public static JsonArrayParam deleteJsonArray(String url) {
        return new JsonArrayParam(url, "DELETE");
    }

    public static BodyParam postBody(String url) {
        return new BodyParam(url, "POST");
    }

    public static BodyParam putBody(String url) {
        return new BodyParam(url, "PUT");
    }

    public static BodyParam patchBody(String url) {
        return new BodyParam(url, "PATCH");
    }

    public static BodyParam deleteBody(String url) {
        return new BodyParam(url, "DELETE");
    }

    /** The body, or null for a request without one. */
    public abstract RequestBody getRequestBody();

    /** A request parameter: a query parameter here, a body field in the body params. */
    public P add(String key, Object value) {
        return addQuery(key, value);
    }

    public P addEncoded(String key, Object value) {
        return addEncodedQuery(key, value);
    }

    public P addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return (P) this;
    }

    public P addAll(String key, List<?> list) {
        for (Object value : list) {
            add(key, value);
        }
        return (P) this;
    }

    public P addQuery(String key, Object value) {
        queryParams.add(new KeyValuePair(key, value));
        return (P) this;
    }

    public P addEncodedQuery(String key, Object value) {
        queryParams.add(new KeyValuePair(key, value, true));
        return (P) this;
    }

    public P addAllQuery(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            addQuery(entry.getKey(), entry.getValue());
        }
        return (P) this;
    }

    public P addAllQuery(String key, List<?> list) {
        for (Object value : list) {
            addQuery(key, value);
        }
        return (P) this;
    }

    /** Replaces {key} in the url with the value. */
    public P addPath(String key, Object value) {
        pathParams.add(new KeyValuePair(key, value));
        return (P) this;
    }

    public P setUrl(String url) {
        this.url = url;
        return (P) this;
    }

    /** The url as set, without path or query params. */
    public String getSimpleUrl() {
        return url;
    }

    public String getUrl() {
        return getHttpUrl().toString();
    }

    public HttpUrl getHttpUrl() {
        String full = url;
        for (KeyValuePair path : pathParams) {
            full = full.replace("{" + path.getKey() + "}", String.valueOf(path.getValue()));
        }
        HttpUrl.Builder builder = HttpUrl.get(full).newBuilder();
        for (KeyValuePair query : queryParams) {
            String value = query.getValue() == null ? null : String.valueOf(query.getValue());
            if (query.isEncoded()) {
                builder.addEncodedQueryParameter(query.getKey(), value);
            } else {
                builder.addQueryParameter(query.getKey(), value);
            }
        }
        return builder.build();
    }

    public String getMethod() {
        return method;
    }

    public Headers getHeaders() {
        return headers.build();
    }

    public Headers.Builder getHeadersBuilder() {
        return headers;
    }

    public P setHeadersBuilder(Headers.Builder builder) {
        headers = builder;
        return (P) this;
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    /** A header line "name: value". */
    public P addHeader(String line) {
        headers.add(line);
        return (P) this;
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    public P setHeader(String key, String value) {
        headers.set(key, value);
        return (P) this;
    }

    public P addAllHeader(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            addHeader(entry.getKey(), entry.getValue());
        }
        return (P) this;
    }

    public P addAllHeader(Headers more) {
        headers.addAll(more);
        return (P) this;
    }

    public P setAllHeader(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            setHeader(entry.getKey(), entry.getValue());
        }
        return (P) this;
    }

    /** Range header "bytes=start-end"; an end below 0 leaves the range open. */
    public P setRangeHeader(long startIndex, long endIndex) {
        // Only the header is set here, where rxhttp's version also tags the request with a
        // DownloadOffSize of startIndex so download progress counts on from that offset.
        return setHeader("RANGE", "bytes=" + startIndex + "-" + (endIndex < 0 ? "" : String.valueOf(endIndex)));
    }

    public P tag(Object tag) {
        requestBuilder.tag(tag);
        return (P) this;
    }

    public <T> P tag(Class<? super T> type, T tag) {
        requestBuilder.tag(type, tag);
        return (P) this;
    }

    public P cacheControl(CacheControl cacheControl) {
        requestBuilder.cacheControl(cacheControl);
        return (P) this;
    }

    public CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public CacheMode getCacheMode() {
        return cacheStrategy.getCacheMode();
    }

    public P setCacheMode(CacheMode mode) {
        cacheStrategy.setCacheMode(mode);
        return (P) this;
    }

    public P setCacheKey(String key) {
        cacheStrategy.setCacheKey(key);
        return (P) this;
    }

    public P setCacheValidTime(long millis) {
        cacheStrategy.setCacheValidTime(millis);
        return (P) this;
    }

    public P setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return (P) this;
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    /** Runs the RxHttpPlugins assembly hook, then builds the OkHttp request. */
    public Request buildRequest() {
        return RxHttpPlugins.onParamAssembly(this).newRequest();
    }

    private Request newRequest() {
        return requestBuilder.url(getHttpUrl()).headers(getHeaders()).method(method, getRequestBody()).build();
    }
}
