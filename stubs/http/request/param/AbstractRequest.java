// Stand-in for a class rxhttp's annotation processor generates into the app (AbstractRequest).
package http.request.param;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Stand-in for the base class rxhttp's code generator writes into the app (BaseRxHttp): the
 * observable forms of a request built by BaseParam.
 */
public abstract class AbstractRequest {

    public abstract Call buildCall();

    public abstract AbstractRequest setRangeAndProgress(long rangeStart, long rangeEnd, boolean isMainThread);

    public abstract <T> Observable<T> observe(Parser<T> parser, Scheduler scheduler, Consumer<Progress> progressCallback);

    public <T> Observable<T> observe(Parser<T> parser) {
        return observe(parser, null, null);
    }

    /** Emits the body text once; a non-2xx status fails with HttpStatusCodeException. */
    public Observable<String> asObservable() {
        return observe(new SimpleParser<>(String.class));
    }

    /**
     * Streams the body into destPath (its folder made first) on an io thread, reporting progress
     * when the percent changes, then emits destPath; progress and result arrive on the given scheduler.
     */
    public Observable<String> asDownload(String destPath, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        return Observable.<String>create(emitter -> {
            Call call = buildCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new HttpStatusCodeException(response);
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                new File(destPath).getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(destPath))) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (progressConsumer != null && progress.getProgress() != lastPercent) {
                            lastPercent = progress.getProgress();
                            scheduler.scheduleDirect(() -> {
                                try {
                                    progressConsumer.accept(progress);
                                } catch (Throwable ignored) {
                                }
                            });
                        }
                    }
                }
                emitter.onNext(destPath);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(scheduler);
    }
}
