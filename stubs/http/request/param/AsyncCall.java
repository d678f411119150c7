// Stand-in for a class rxhttp's annotation processor generates into the app (AsyncCall).
package http.request.param;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

/**
 * Stand-in for the call rxhttp's generated code enqueues (ObservableCallEnqueue): runs the
 * request on OkHttp's dispatcher and emits the parsed body once. With uploadProgress, the upload
 * progress goes to the callback (on the scheduler when one is given).
 */
@SuppressWarnings("rawtypes")
public class AsyncCall {
    final BaseParam param;
    final boolean uploadProgress;

    public AsyncCall(BaseParam param) {
        this(param, false);
    }

    public AsyncCall(BaseParam param, boolean uploadProgress) {
        this.param = param;
        this.uploadProgress = uploadProgress;
    }

    public <T> Observable<T> toObservable(Parser<T> parser, Scheduler scheduler, Consumer<Progress> progressCallback) {
        return Observable.create(emitter -> {
            Call call = newCall(scheduler, progressCallback);
            emitter.setCancellable(call::cancel);
            run(call, parser, emitter);
        });
    }

    <T> void run(Call call, Parser<T> parser, ObservableEmitter<T> emitter) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                emitter.tryOnError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(parser, response, emitter);
            }
        });
    }

    static <T> void deliver(Parser<T> parser, Response response, ObservableEmitter<T> emitter) {
        try {
            T result = parser.onParse(response);
            emitter.onNext(result);
            emitter.onComplete();
        } catch (Throwable e) {
            emitter.tryOnError(e);
        }
    }

    Call newCall(Scheduler scheduler, Consumer<Progress> progressCallback) {
        Call call = param.buildCall();
        Request request = call.request();
        if (!uploadProgress || progressCallback == null || request.body() == null) {
            return call;
        }
        RequestBody body = request.body();
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long done;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        done += byteCount;
                        // This reports after every write, even when the percent has not changed,
                        // unlike rxhttp's progress body, which reports only when the percent
                        // rises.
                        Progress progress = new Progress(done, total);
                        Runnable report = () -> {
                            try {
                                progressCallback.accept(progress);
                            } catch (Throwable ignored) {
                            }
                        };
                        if (scheduler != null) {
                            scheduler.scheduleDirect(report);
                        } else {
                            report.run();
                        }
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
        return param.buildClient().newCall(request.newBuilder().method(request.method(), counted).build());
    }
}
