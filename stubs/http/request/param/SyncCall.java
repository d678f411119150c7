// Stand-in for a class rxhttp's annotation processor generates into the app (SyncCall).
package http.request.param;

import io.reactivex.rxjava3.core.ObservableEmitter;
import okhttp3.Call;
import rxhttp.wrapper.parse.Parser;

/**
 * Stand-in for the call rxhttp's generated code executes in place (ObservableCallExecute): the
 * request runs on the subscribing thread.
 */
@SuppressWarnings("rawtypes")
public class SyncCall extends AsyncCall {

    public SyncCall(BaseParam param) {
        super(param);
    }

    public SyncCall(BaseParam param, boolean uploadProgress) {
        super(param, uploadProgress);
    }

    @Override
    <T> void run(Call call, Parser<T> parser, ObservableEmitter<T> emitter) {
        try {
            deliver(parser, call.execute(), emitter);
        } catch (Throwable e) {
            emitter.tryOnError(e);
        }
    }
}
