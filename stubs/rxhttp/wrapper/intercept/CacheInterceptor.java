// Stand-in for rxhttp's CacheInterceptor; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import rxhttp.wrapper.cahce.CacheStrategy;

/**
 * Stand-in for rxhttp's CacheInterceptor. The stand-in keeps no response cache, so every mode
 * reads from the network.
 */
public class CacheInterceptor implements Interceptor {
    private final CacheStrategy cacheStrategy;

    public CacheInterceptor(CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Ignores the strategy and always calls the network, unlike rxhttp's caching interceptor.
        return chain.proceed(chain.request());
    }
}
