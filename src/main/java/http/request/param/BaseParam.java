/*
 * Wraps an rxhttp Param in a fluent builder. Its setters forward headers, query, path and body
 * values, tags, cache settings and range settings to the wrapped param, then return this cast to
 * R. Sending runs buildRequest, then buildClient, then buildCall. execute2, parse and the as*
 * methods block on that call, while observe hands this object to AsyncCall or SyncCall according
 * to the async flag. The Request and the client are each built once and kept, so anything that
 * shapes them must be set before the first build. Static factories format the url and pick the
 * subclass for each method and body kind.
 */
package http.request.param;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cahce.CacheStrategy;

import rxhttp.wrapper.callback.IConverter;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.DownloadOffSize;

import rxhttp.wrapper.intercept.LogInterceptor;
import rxhttp.wrapper.intercept.CacheInterceptor;

import rxhttp.wrapper.param.Param;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import rxhttp.wrapper.parse.Parser;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * P is the wrapped rxhttp param and R is the concrete builder that setters return through an
 * unchecked (R) this cast. The cast only lines up when a subclass passes itself as R, as
 * NoBodyParam and the body subclasses do.
 */
@SuppressWarnings({"rawtypes", "unused"})
public class BaseParam<P extends Param, R extends BaseParam> extends AbstractRequest {

    // Read from RxHttpPlugins when the instance is created. setOkClient can swap it, but only
    // until buildClient has stored cachedClient.
    public OkHttpClient okClient = rxhttp.RxHttpPlugins.getOkHttpClient();
    public P param;
    public boolean async = true; //默认异步请求
    // Kept here and tagged onto param under IConverter.class only when initConverter runs during
    // the first buildRequest. A converter set after that build never reaches the request.
    public IConverter converter = rxhttp.RxHttpPlugins.getConverter();

    // Null until the first buildRequest, then reused by every later buildCall.
    public Request request;
    // Null until the first buildClient. After that the stored client is returned as is, so later
    // changes to okClient, the timeouts or the cache mode are ignored.
    public OkHttpClient cachedClient;

    //超时时间配置(单位毫秒，值为0时表示不改变)
    public int connectTimeout, readTimeout, writeTimeout;

    // Only param is taken here; okClient and converter already hold the RxHttpPlugins defaults
    // from their field initializers.
    public BaseParam(P param) {
        this.param = param;
    }

    // 预留的准备钩子，当前为空实现
    public final void onPrepare() {
    }

    // The converter is registered on param through initConverter before param.buildRequest() runs, so the
    // built request sees it. Only the first call builds; later calls return the same Request even
    // if param changed in between.
    public final Request buildRequest() {
        if (request == null) {
            initConverter();
            request = param.buildRequest();
        }
        return request;
    }

    @Override
    public final Call buildCall() {
        // Each call yields a fresh Call over the same memoized Request and client, since OkHttp
        // lets a Call run only once.
        Request request = buildRequest();
        return buildClient().newCall(request);
    }

    /**
     * 同步执行请求
     *
     * @return Response
     * @throws IOException 请求失败抛出该异常
     */
    public Response execute2() throws IOException {
        // Blocks the calling thread until the response arrives, whatever the async flag says;
        // failures surface as the IOException from Call.execute.
        Call call = buildCall();
        return call.execute();
    }

    public <T> T parse(Parser<T> parser) throws IOException {
        // The parser receives the whole Response from execute2, so parsing runs on the same thread
        // that ran the request.
        return parser.onParse(execute2());
    }

    public <T> T asClass(Class<T> type) throws IOException {
        return parse(new rxhttp.wrapper.parse.SimpleParser<>(type));
    }

    public <T> List<T> asList(Class<T> type) throws IOException {
        // Wraps the element class in a List type. For example, asList(User.class) builds the type
        // List<User> and hands it to SimpleParser.
        ParameterizedTypeImpl javaType = ParameterizedTypeImpl.get(List.class, type);
        return parse(new rxhttp.wrapper.parse.SimpleParser<>(javaType));
    }

    public String asString() throws IOException {
        return this.<String>asClass(String.class);
    }

    @Override
    public <T> Observable<T> observe(Parser<T> parser, Scheduler scheduler, Consumer<Progress> progressCallback) {
        // async starts true and only setSync clears it; the chosen call object builds the
        // Observable from parser, scheduler and progressCallback.
        return (async ? new AsyncCall(this) : new SyncCall(this)).toObservable(parser, scheduler, progressCallback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 代码分割线
    // 下面方法用于构建OkHttpClient，按需添加拦截器、超时时间设置及缓存功能
    ///////////////////////////////////////////////////////////////////////////

    public CacheStrategy getCacheStrategy() {
        // Read from param on each call, but buildClient reads it only once, when it adds the
        // CacheInterceptor.
        return param.getCacheStrategy();
    }

    // A builder is made only when something must differ from okClient. With debug logging off, all
    // three timeouts 0 and cache mode ONLY_NETWORK, the builder stays null and okClient itself is
    // stored. readTimeout 5000 alone yields a derived client with a 5000 ms read timeout and
    // everything else copied.
    public OkHttpClient buildClient() {
        if (cachedClient != null) {
            return cachedClient;
        }
        OkHttpClient temp = okClient;

        OkHttpClient.Builder builder = null;

        //Debug模式下添加拦截器
        if (rxhttp.wrapper.utils.LogUtil.isDebug()) {
            builder = temp.newBuilder();
            // The log interceptor gets the base client's cookie jar, and because it is added
            // before the cache interceptor it runs first in the interceptor chain.
            builder.addInterceptor(new LogInterceptor(temp.cookieJar()));
        }

        // Zero keeps okClient's own timeout; any other value goes to the builder as milliseconds.
        if (connectTimeout != 0) {
            if (builder == null) {
                builder = temp.newBuilder();
            }
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout != 0) {
            if (builder == null) {
                builder = temp.newBuilder();
            }
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (writeTimeout != 0) {
            if (builder == null) {
                builder = temp.newBuilder();
            }
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }

        if (param.getCacheMode() != CacheMode.ONLY_NETWORK) { //只访问网络时不设置缓存拦截器
            if (builder == null) {
                builder = temp.newBuilder();
            }
            builder.addInterceptor(new CacheInterceptor(getCacheStrategy()));
        }

        if (builder != null) { //未做任何修改时使用原OkHttpClient
            temp = builder.build();
        }
        // Memoized even when it is okClient itself, so the checks above run once per instance.
        cachedClient = temp;
        return temp;
    }

    public P getParam() {
        return param;
    }


    // Headers, tags and params already written went to the old param and are not carried over to
    // the new one.
    public R setParam(P param) {
        this.param = param;
        return (R) this;
    }

    public R setOkClient(OkHttpClient okClient) {
        if (okClient == null) {
            throw new IllegalArgumentException("okClient can not be null");
        }
        this.okClient = okClient;
        return (R) this;
    }

    public final R setDefaultConverter(IConverter converter) {
        // Tags param immediately, unlike setConverter. buildRequest later tags param again with
        // the converter field under the same IConverter.class key.
        param.tag(IConverter.class, converter);
        return (R) this;
    }

    public R setConverter(IConverter converter) {
        // Null is rejected here, so initConverter never tags param with a null converter.
        if (converter == null) {
            throw new IllegalArgumentException("converter can not be null");
        }
        this.converter = converter;
        return (R) this;
    }

    public R setRangeStart(long rangeStart) {
        // Passes -1 as rangeEnd and false for isMainThread, so no DownloadOffSize tag is stored.
        return setRangeAndProgress(rangeStart, -1, false);
    }

    public R setRange(long rangeStart, long rangeEnd) {
        return setRangeAndProgress(rangeStart, rangeEnd, false);
    }

    // isMainThread passes straight through, so the DownloadOffSize tag is stored only when it is
    // true.
    public R setRangeStartProgress(long rangeStart, boolean isMainThread) {
        return setRangeAndProgress(rangeStart, -1, isMainThread);
    }

    @Override
    public R setRangeAndProgress(long rangeStart, long rangeEnd, boolean isMainThread) {
        // The range always goes to param. A DownloadOffSize tag carrying rangeStart is stored only
        // when isMainThread is true.
        param.setRangeHeader(rangeStart, rangeEnd);
        if (isMainThread) {
            setTypedTag(DownloadOffSize.class, new DownloadOffSize(rangeStart));
        }
        return (R) this;
    }

    public R setCacheControl(CacheControl cacheControl) {
        this.param.cacheControl(cacheControl);
        return (R) this;
    }

    public R setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return (R) this;
    }

    public R setCacheKey(String cacheKey) {
        param.setCacheKey(cacheKey);
        return (R) this;
    }

    /**
     * 设置缓存有效期，与CacheMode配合使用
     */
    public R setCacheTime(long timeInMillis) {
        // The value is taken as milliseconds and stored on param unchanged.
        param.setCacheValidTime(timeInMillis);
        return (R) this;
    }

    /**
     * 设置同步请求
     *
     * @return this
     */
    public R setSync() {
        // Read only by observe; execute2, parse and the as* methods block regardless.
        async = false;
        return (R) this;
    }

    /**
     * @return this
     */
    @Deprecated
    public R setSyncLegacy() {
        return setSync();
    }

    /**
     * @param val value
     * @return this
     */
    public R setTag(String val) {
        param.tag(val);
        return (R) this;
    }

    /**
     * 根据类型设置对应的tag
     *
     * @param val  value
     * @param type tag的类型
     * @return this
     */
    public <T> R setTypedTag(Class<? super T> type, T val) {
        param.tag(type, val);
        return (R) this;
    }

    /**
     * 根据Object设置tag
     *
     * @param tag 标记
     * @return this
     */
    public R setTagObject(Object tag) {
        param.tag(tag);
        return (R) this;
    }

    public R setDecrypt(boolean decrypt) {
        // Sent as an ordinary header; setDecrypt(true) adds data-decrypt with the value "true".
        return addHeader("data-decrypt", String.valueOf(decrypt));
    }

    /**
     * 用传入的baseUrl与当前url拼接出完整地址
     *
     * @param baseUrl 基础地址
     * @return this
     */
    public R setRelativeUrl(String baseUrl) {
        // Resolves the url currently set on param against baseUrl via resolveUrl and writes the
        // result back to param.
        String url = resolveUrl(param.getSimpleUrl(), baseUrl);
        param.setUrl(url);
        return (R) this;
    }

    // Any url starting with "http" is returned without looking at baseUrl. Otherwise exactly one
    // slash joins the two: ("/a", "b/") gives "b/a", ("/a", "b") gives "b/a" and ("a", "b") gives
    // "b/a".
    public static String resolveUrl(String url, String baseUrl) {
        if (url.startsWith("http")) {
            return url;
        }
        if (url.startsWith("/")) {
            if (baseUrl.endsWith("/")) {
                return baseUrl + url.substring(1);
            }
            return baseUrl + url;
        } else {
            return baseUrl.endsWith("/") ? baseUrl + url : baseUrl + "/" + url;
        }
    }

    /**
     * 设置超时时间
     *
     * @param connectTimeoutMillis connectTimeoutMillis
     * @return this
     */
    public R setConnectTimeout(int connectTimeoutMillis) {
        // Stored only; buildClient reads it, so it has no effect once cachedClient exists.
        connectTimeout = connectTimeoutMillis;
        return (R) this;
    }

    /**
     * 设置超时时间
     *
     * @param readTimeoutMillis readTimeoutMillis
     * @return this
     */
    public R setReadTimeout(int readTimeoutMillis) {
        readTimeout = readTimeoutMillis;
        return (R) this;
    }

    /**
     * 设置超时时间
     *
     * @param writeTimeoutMillis writeTimeoutMillis
     * @return this
     */
    public R setWriteTimeout(int writeTimeoutMillis) {
        writeTimeout = writeTimeoutMillis;
        return (R) this;
    }

    public String getHeader(String name) {
        return param.getHeader(name);
    }

    public Headers getHeaders() {
        return param.getHeaders();
    }

    public R setHeaders(Headers headers) {
        // Goes through addAllHeader, whereas setHeaderMap goes through setAllHeader.
        param.addAllHeader(headers);
        return (R) this;
    }

    public Headers.Builder getHeaderBuilder() {
        return param.getHeadersBuilder();
    }

    /**
     * @param headers HashMap<String, String> headers
     * @return this
     */
    public R setHeaderMap(Map<String, String> headers) {
        param.setAllHeader(headers);
        return (R) this;
    }

    public R setHeaderBuilder(Headers.Builder builder) {
        param.setHeadersBuilder(builder);
        return (R) this;
    }

    /**
     * @param key   key
     * @param value value
     * @return this
     */
    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    /**
     * 当condition为true时，添加header到请求中
     *
     * @param key       key
     * @param value     value
     * @param condition 是否添加
     * @return this
     */
    public R addHeaderIf(String key, String value, boolean condition) {
        // When condition is false param is untouched, though the caller has still evaluated key
        // and value.
        if (condition) {
            param.addHeader(key, value);
        }
        return (R) this;
    }

    public R addHeaderLine(String line) {
        param.addHeader(line);
        return (R) this;
    }

    public R addHeaderLineIf(String line, boolean condition) {
        if (condition) {
            param.addHeader(line);
        }
        return (R) this;
    }

    /**
     * @param key   key
     * @param value value
     * @return this
     */
    public R addHeaderReplace(String key, String value) {
        // Uses param.setHeader rather than param.addHeader.
        param.setHeader(key, value);
        return (R) this;
    }

    public R setTagRaw(String urlTag) {
        param.setUrl(urlTag);
        return (R) this;
    }

    /**
     * @param headers HashMap<String, String> headers
     * @return this
     */
    public R addHeaders(Map<String, String> headers) {
        param.addAllHeader(headers);
        return (R) this;
    }

    public String getBaseUrl() {
        return param.getSimpleUrl();
    }

    public String getUrl() {
        // Runs the onPrepare hook before reading the url, unlike getBaseUrl, which reads
        // getSimpleUrl directly.
        onPrepare();
        return param.getUrl();
    }

    public R addPath(String key) {
        // Adds the path key with a null value; addPathValue supplies one.
        param.addPath(key, null);
        return (R) this;
    }

    public R addPathValue(String key, Object value) {
        param.addPath(key, value);
        return (R) this;
    }

    public R addQuery(String key, String value) {
        param.addQuery(key, value);
        return (R) this;
    }

    /**
     * 为本次请求添加一个值为null的参数
     *
     * @param key key
     * @return this
     */
    public R addParam(String key) {
        param.add(key, null);
        return (R) this;
    }

    /**
     * 为本次请求添加参数
     *
     * @param key   The name of the parameter.
     * @param value The value of the parameter,
     * @return this
     */
    public R addParamValue(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    /**
     * @param key   参数名
     * @param value 参数值
     * @return this
     */
    public R addFormField(String key, String value) {
        // Goes through addEncoded, whereas addParamValue uses add.
        param.addEncoded(key, value);
        return (R) this;
    }

    /**
     * 为本次请求添加多个参数
     *
     * @param params Map<String, Object>
     * @return this
     */
    public R addParams(Map<String, ?> params) {
        // addParams goes to param.addAll while addMapParams goes to param.addAllQuery, and
        // addParamList and addListParam split the same way.
        param.addAll(params);
        return (R) this;
    }

    /**
     * 为本次请求添加多个参数
     *
     * @param params map
     * @return this
     */
    public R addMapParams(Map<String, ?> params) {
        param.addAllQuery(params);
        return (R) this;
    }

    /**
     * @param key   key
     * @param value 存放参数的集合
     * @return this
     */
    public R addParamList(String key, List<?> value) {
        param.addAll(key, value);
        return (R) this;
    }

    public R addListParam(String key, List<?> value) {
        param.addAllQuery(key, value);
        return (R) this;
    }

    // 发送请求前设置默认Converter并触发准备钩子
    public final void initConverter() {
        // The converter tag must be on param before param builds the Request, which is why
        // buildRequest calls this first.
        setDefaultConverter(converter);
        onPrepare();
    }

    public R setDebug(boolean disableDefaultDebug) {
        param.setAssemblyEnabled(disableDefaultDebug);
        return (R) this;
    }

    public boolean isValid() {
        return param.isAssemblyEnabled();
    }

    // ============================================================================================
    // 静态工厂方法
    // ============================================================================================
    public static NoBodyParam get(String url, Object... formatArgs) {
        // Each factory runs the url through formatArgs and wraps the matching rxhttp Param in its
        // subclass. For example, get("/user/%s", "7") requests "/user/7" through a NoBodyParam.
        return new NoBodyParam(Param.get(formatArgs(url, formatArgs)));
    }

    public static NoBodyParam head(String url, Object... formatArgs) {
        return new NoBodyParam(Param.head(formatArgs(url, formatArgs)));
    }

    public static JsonParam postJson(String url, Object... formatArgs) {
        return new JsonParam(Param.postJson(formatArgs(url, formatArgs)));
    }

    public static JsonParam deleteJson(String url, Object... formatArgs) {
        return new JsonParam(Param.deleteJson(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam postJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.postJsonArray(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam deleteJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.deleteJsonArray(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam postBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.postBody(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam deleteBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.deleteBody(formatArgs(url, formatArgs)));
    }

    // putJsonObject and patchJsonObject map to Param.putJson and Param.patchJson and return a
    // JsonParam, like postJson.
    public static JsonParam putJsonObject(String url, Object... formatArgs) {
        return new JsonParam(Param.putJson(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam putJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.putJsonArray(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam putBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.putBody(formatArgs(url, formatArgs)));
    }

    public static JsonParam patchJsonObject(String url, Object... formatArgs) {
        return new JsonParam(Param.patchJson(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam patchJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.patchJsonArray(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam patchBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.patchBody(formatArgs(url, formatArgs)));
    }

    public static FormParam postForm(String url, Object... formatArgs) {
        return new FormParam(Param.postForm(formatArgs(url, formatArgs)));
    }

    public static FormParam deleteForm(String url, Object... formatArgs) {
        return new FormParam(Param.deleteForm(formatArgs(url, formatArgs)));
    }

    public static FormParam putForm(String url, Object... formatArgs) {
        return new FormParam(Param.putForm(formatArgs(url, formatArgs)));
    }

    public static FormParam patchForm(String url, Object... formatArgs) {
        return new FormParam(Param.patchForm(formatArgs(url, formatArgs)));
    }

    public static String formatArgs(String url, Object... formatArgs) {
        // Without arguments the url is returned as is, so a literal % in it never reaches
        // String.format. With arguments, a mismatched placeholder throws from String.format, for
        // example "/a/%d" with "x".
        if (formatArgs != null && formatArgs.length > 0) {
            return String.format(url, formatArgs);
        } else {
            return url;
        }
    }
}
