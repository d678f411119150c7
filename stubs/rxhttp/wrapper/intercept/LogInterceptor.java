// Stand-in for rxhttp's LogInterceptor; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.intercept;

import android.util.Log;

import java.io.IOException;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for rxhttp's LogInterceptor: logs each request and its answer's status in debug mode. */
public class LogInterceptor implements Interceptor {
    private final CookieJar cookieJar;

    public LogInterceptor(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("RxHttp", request.method() + " " + request.url()
                + " cookies=" + cookieJar.loadForRequest(request.url()).size());
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Log.d("RxHttp", response.code() + " " + request.url() + " " + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
