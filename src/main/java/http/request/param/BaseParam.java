package http.request.param;

import cache.CacheMode;
import cache.CacheStrategy;

import convert.Converter;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import entity.JavaType;
import entity.Progress;
import entity.ProgressRange;

import interceptor.CacheInterceptor;
import interceptor.CacheStrategyInterceptor;

import params.Param;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import reactive.Observable;
import reactive.Scheduler;

import rxhttp.wrapper.parse.Parser;

import functions.ProgressCallback;

@SuppressWarnings({"rawtypes", "unused"})
public class BaseParam<P extends Param, R extends BaseParam> extends AbstractRequest {

    public OkHttpClient okClient = rxhttp.f_2.k();
    public P param;
    public boolean async = true; //默认异步请求
    public Converter converter = rxhttp.f_2.h();

    // Built lazily by buildRequest and then reused. Setters called after the first build do not
    // change it.
    public Request request;
    // Holds the result of buildClient, so later calls return the same client. Timeout, cache or
    // okClient changes made after the first build are not applied.
    public OkHttpClient cachedClient;

    //超时时间配置(单位毫秒，值为0时表示不改变)
    public int connectTimeout, readTimeout, writeTimeout;

    public BaseParam(P param) {
        this.param = param;
    }

    // 预留的准备钩子，当前为空实现
    public final void onPrepare() {
    }

    // The converter is registered on param through initConverter before param.R() runs, so the
    // built request sees it. Only the first call builds; later calls return the same Request even
    // if param changed in between.
    public final Request buildRequest() {
        if (request == null) {
            initConverter();
            request = param.R();
        }
        return request;
    }

    @Override
    public final Call buildCall() {
        Request request = buildRequest();
        return buildClient().a(request);
    }

    /**
     * 同步执行请求
     *
     * @return Response
     * @throws IOException 请求失败抛出该异常
     */
    public Response execute2() throws IOException {
        // Blocks the calling thread whatever async holds, because async is read only in observe.
        Call call = buildCall();
        return call.execute();
    }

    public <T> T parse(Parser<T> parser) throws IOException {
        return parser.a(execute2());
    }

    public <T> T asClass(Class<T> type) throws IOException {
        return parse(new rxhttp.wrapper.parse.e_2<>(type));
    }

    public <T> List<T> asList(Class<T> type) throws IOException {
        // Wraps type in List so the parser targets List<T> rather than T.
        JavaType javaType = JavaType.a(List.class, type);
        return parse(new rxhttp.wrapper.parse.e_2<>(javaType));
    }

    public String asString() throws IOException {
        return this.<String>asClass(String.class);
    }

    @Override
    public <T> Observable<T> observe(Parser<T> parser, Scheduler scheduler, ProgressCallback<Progress> progressCallback) {
        // async is true by default and picks AsyncCall; setSync switches this to SyncCall.
        return (async ? new AsyncCall(this) : new SyncCall(this)).toObservable(parser, scheduler, progressCallback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 代码分割线
    // 下面方法用于构建OkHttpClient，按需添加拦截器、超时时间设置及缓存功能
    ///////////////////////////////////////////////////////////////////////////

    public CacheStrategy getCacheStrategy() {
        return param.n0();
    }

    // A builder is taken from okClient only when something must differ from it. With the debug
    // check off, all three timeouts at 0 and CacheMode.ONLY_NETWORK, okClient itself is returned
    // and cached.
    public OkHttpClient buildClient() {
        if (cachedClient != null) {
            return cachedClient;
        }
        OkHttpClient temp = okClient;

        OkHttpClient.Builder builder = null;

        //Debug模式下添加拦截器
        if (rxhttp.wrapper.utils.i_2.f()) {
            builder = temp.d0();
            builder.c(new CacheInterceptor(temp.P()));
        }

        // 0 keeps okClient's value; any other value is applied in milliseconds, so 15000 gives 15
        // s.
        if (connectTimeout != 0) {
            if (builder == null) {
                builder = temp.d0();
            }
            builder.k(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout != 0) {
            if (builder == null) {
                builder = temp.d0();
            }
            builder.j0(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (writeTimeout != 0) {
            if (builder == null) {
                builder = temp.d0();
            }
            builder.R0(writeTimeout, TimeUnit.MILLISECONDS);
        }

        if (param.e() != CacheMode.ONLY_NETWORK) { //只访问网络时不设置缓存拦截器
            if (builder == null) {
                builder = temp.d0();
            }
            builder.c(new CacheStrategyInterceptor(getCacheStrategy()));
        }

        if (builder != null) { //未做任何修改时使用原OkHttpClient
            temp = builder.f();
        }
        // Cached even when it is okClient itself, so a later setOkClient has no effect once this
        // has run.
        cachedClient = temp;
        return temp;
    }

    public P getParam() {
        return param;
    }


    public R setParam(P param) {
        this.param = param;
        return (R) this;
    }

    public R setOkClient(OkHttpClient okClient) {
        // Null is rejected here. The client only takes effect if it is set before the first
        // buildClient.
        if (okClient == null) {
            throw new IllegalArgumentException("okClient can not be null");
        }
        this.okClient = okClient;
        return (R) this;
    }

    public final R setDefaultConverter(Converter converter) {
        // initConverter calls this with the converter field during buildRequest.
        param.P(Converter.class, converter);
        return (R) this;
    }

    public R setConverter(Converter converter) {
        if (converter == null) {
            throw new IllegalArgumentException("converter can not be null");
        }
        this.converter = converter;
        return (R) this;
    }

    public R setRangeStart(long rangeStart) {
        // Passes -1 as rangeEnd, the value the range setters use when the caller gives no end.
        return setRangeAndProgress(rangeStart, -1, false);
    }

    public R setRange(long rangeStart, long rangeEnd) {
        return setRangeAndProgress(rangeStart, rangeEnd, false);
    }

    public R setRangeStartProgress(long rangeStart, boolean isMainThread) {
        return setRangeAndProgress(rangeStart, -1, isMainThread);
    }

    @Override
    public R setRangeAndProgress(long rangeStart, long rangeEnd, boolean isMainThread) {
        // The range always goes to param. A ProgressRange tag carrying rangeStart is stored only
        // when isMainThread is true.
        param.W(rangeStart, rangeEnd);
        if (isMainThread) {
            setTypedTag(ProgressRange.class, new ProgressRange(rangeStart));
        }
        return (R) this;
    }

    public R setCacheControl(CacheControl cacheControl) {
        this.param.m0(cacheControl);
        return (R) this;
    }

    public R setCacheMode(CacheMode cacheMode) {
        param.g(cacheMode);
        return (R) this;
    }

    public R setCacheKey(String cacheKey) {
        param.Z(cacheKey);
        return (R) this;
    }

    /**
     * 设置缓存有效期，与CacheMode配合使用
     */
    public R setCacheTime(long timeInMillis) {
        param.D(timeInMillis);
        return (R) this;
    }

    /**
     * 设置同步请求
     *
     * @return this
     */
    public R setSync() {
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
        param.d0(val);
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
        param.P(type, val);
        return (R) this;
    }

    /**
     * 根据Object设置tag
     *
     * @param tag 标记
     * @return this
     */
    public R setTagObject(Object tag) {
        param.N(tag);
        return (R) this;
    }

    public R setDecrypt(boolean decrypt) {
        // Sent as header data-decrypt with the value "true" or "false".
        return addHeader("data-decrypt", String.valueOf(decrypt));
    }

    /**
     * 用传入的baseUrl与当前url拼接出完整地址
     *
     * @param baseUrl 基础地址
     * @return this
     */
    public R setRelativeUrl(String baseUrl) {
        // The resolved value is stored through the same param call that setTagRaw uses.
        String url = resolveUrl(param.G(), baseUrl);
        param.J(url);
        return (R) this;
    }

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
        // 0 keeps okClient's timeout. The value is read in buildClient, so it must be set before
        // the first build; the same applies to the read and write timeouts.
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
        return param.h0(name);
    }

    public Headers getHeaders() {
        return param.a();
    }

    public R setHeaders(Headers headers) {
        param.V(headers);
        return (R) this;
    }

    public Headers.Builder getHeaderBuilder() {
        return param.v();
    }

    /**
     * @param headers HashMap<String, String> headers
     * @return this
     */
    public R setHeaderMap(Map<String, String> headers) {
        param.f(headers);
        return (R) this;
    }

    public R setHeaderBuilder(Headers.Builder builder) {
        param.U(builder);
        return (R) this;
    }

    /**
     * @param key   key
     * @param value value
     * @return this
     */
    public R addHeader(String key, String value) {
        param.d(key, value);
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
        if (condition) {
            param.d(key, value);
        }
        return (R) this;
    }

    public R addHeaderLine(String line) {
        param.Y(line);
        return (R) this;
    }

    public R addHeaderLineIf(String line, boolean condition) {
        if (condition) {
            param.Y(line);
        }
        return (R) this;
    }

    /**
     * @param key   key
     * @param value value
     * @return this
     */
    public R addHeaderReplace(String key, String value) {
        param.r0(key, value);
        return (R) this;
    }

    public R setTagRaw(String urlTag) {
        param.J(urlTag);
        return (R) this;
    }

    /**
     * @param headers HashMap<String, String> headers
     * @return this
     */
    public R addHeaders(Map<String, String> headers) {
        param.t0(headers);
        return (R) this;
    }

    public String getBaseUrl() {
        return param.G();
    }

    public String getUrl() {
        // onPrepare runs before param is read, in the same order as in initConverter.
        onPrepare();
        return param.m();
    }

    public R addPath(String key) {
        // Passes null as the value.
        param.n(key, null);
        return (R) this;
    }

    public R addPathValue(String key, Object value) {
        param.n(key, value);
        return (R) this;
    }

    public R addQuery(String key, String value) {
        param.t(key, value);
        return (R) this;
    }

    /**
     * 为本次请求添加一个值为null的参数
     *
     * @param key key
     * @return this
     */
    public R addParam(String key) {
        param.q0(key, null);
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
        param.q0(key, value);
        return (R) this;
    }

    /**
     * @param key   参数名
     * @param value 参数值
     * @return this
     */
    public R addFormField(String key, String value) {
        param.o0(key, value);
        return (R) this;
    }

    /**
     * 为本次请求添加多个参数
     *
     * @param params Map<String, Object>
     * @return this
     */
    public R addParams(Map<String, ?> params) {
        param.M(params);
        return (R) this;
    }

    /**
     * 为本次请求添加多个参数
     *
     * @param params map
     * @return this
     */
    public R addMapParams(Map<String, ?> params) {
        param.B(params);
        return (R) this;
    }

    /**
     * @param key   key
     * @param value 存放参数的集合
     * @return this
     */
    public R addParamList(String key, List<?> value) {
        param.C(key, value);
        return (R) this;
    }

    public R addListParam(String key, List<?> value) {
        param.u(key, value);
        return (R) this;
    }

    // 发送请求前设置默认Converter并触发准备钩子
    public final void initConverter() {
        // Run by buildRequest just before the request is built.
        setDefaultConverter(converter);
        onPrepare();
    }

    public R setDebug(boolean disableDefaultDebug) {
        param.i0(disableDefaultDebug);
        return (R) this;
    }

    public boolean isValid() {
        return param.j();
    }

    // ============================================================================================
    // 静态工厂方法
    // ============================================================================================
    public static NoBodyParam getParam(String url, Object... formatArgs) {
        // Each factory runs url through formatArgs and wraps the result in the matching subclass.
        return new NoBodyParam(Param.get(formatArgs(url, formatArgs)));
    }

    public static NoBodyParam delete(String url, Object... formatArgs) {
        return new NoBodyParam(Param.O(formatArgs(url, formatArgs)));
    }

    public static JsonParam postJson(String url, Object... formatArgs) {
        return new JsonParam(Param.L(formatArgs(url, formatArgs)));
    }

    public static JsonParam postJsonObject(String url, Object... formatArgs) {
        return new JsonParam(Param.Q(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam postJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.K(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam postRawJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.j0(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam postBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.k0(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam postRawBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.T(formatArgs(url, formatArgs)));
    }

    public static JsonParam putJsonObject(String url, Object... formatArgs) {
        return new JsonParam(Param.u0(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam putJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.l(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam putBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.y(formatArgs(url, formatArgs)));
    }

    public static JsonParam patchJsonObject(String url, Object... formatArgs) {
        return new JsonParam(Param.E(formatArgs(url, formatArgs)));
    }

    public static JsonArrayParam patchJsonArray(String url, Object... formatArgs) {
        return new JsonArrayParam(Param.f0(formatArgs(url, formatArgs)));
    }

    public static UriBodyParam patchBody(String url, Object... formatArgs) {
        return new UriBodyParam(Param.H(formatArgs(url, formatArgs)));
    }

    public static FormParam postForm(String url, Object... formatArgs) {
        return new FormParam(Param.p(formatArgs(url, formatArgs)));
    }

    public static FormParam postFormData(String url, Object... formatArgs) {
        return new FormParam(Param.h(formatArgs(url, formatArgs)));
    }

    public static FormParam putForm(String url, Object... formatArgs) {
        return new FormParam(Param.A(formatArgs(url, formatArgs)));
    }

    public static FormParam patchForm(String url, Object... formatArgs) {
        return new FormParam(Param.b0(formatArgs(url, formatArgs)));
    }

    public static String formatArgs(String url, Object... formatArgs) {
        // With no args the url is returned as is, so a literal '%' in it is not read as a format
        // specifier. With args, String.format applies: ("/user/%d", 5) gives "/user/5", and a
        // mismatch throws IllegalFormatException.
        if (formatArgs != null && formatArgs.length > 0) {
            return String.format(url, formatArgs);
        } else {
            return url;
        }
    }
}
