// Stand-in for rxhttp's RxHttpPlugins; rxhttp is not served by a registry the build reaches.
package rxhttp;

import io.reactivex.rxjava3.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.callback.GsonConverter;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.utils.LogUtil;

/**
 * Stand-in for rxhttp's RxHttpPlugins: holds the OkHttpClient, the default converter and the
 * param assembly hook that every request uses.
 */
public class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();
    private static OkHttpClient okClient;
    private static IConverter converter = new GsonConverter();
    private static Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    public static RxHttpPlugins init(OkHttpClient client) {
        okClient = client;
        return plugins;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        LogUtil.setDebug(debug);
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> assembly) {
        onParamAssembly = assembly;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        // Falls back to a plain OkHttpClient with OkHttp's defaults, where rxhttp builds its own
        // default client with its own timeouts.
        if (okClient == null) {
            okClient = new OkHttpClient();
        }
        return okClient;
    }

    public static IConverter getConverter() {
        return converter;
    }

    public static Param<?> onParamAssembly(Param<?> param) {
        if (onParamAssembly == null || !param.isAssemblyEnabled()) {
            return param;
        }
        try {
            return onParamAssembly.apply(param);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
