/*
 * Adds upload progress to the body builders. A scheduler and a progress callback are kept on the
 * instance. observe takes its own path, passing true to AsyncCall or SyncCall, only when a
 * callback is present; otherwise it falls back to BaseParam.
 */
package http.request.param;

import rxhttp.wrapper.BodyParamFactory;

import rxhttp.wrapper.param.AbstractBodyParam;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import rxhttp.wrapper.parse.Parser;

import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.entity.Progress;

public class CallbackParam<P extends AbstractBodyParam<P>, R extends CallbackParam<P, R>>
        extends BaseParam<P, R> implements BodyParamFactory {
    //用于控制请求在哪个调度器上执行
    public Scheduler scheduler;
    //设置进度监听回调
    public Consumer<Progress> progressCallback;

    public CallbackParam(P param) {
        super(param);
    }

    @Override
    public final <T> Observable<T> observe(Parser<T> parser) {
        // Uses the stored scheduler and progressCallback, so setScheduler or setProgressCallback
        // must run before this.
        return observe(parser, scheduler, progressCallback);
    }

    @Override
    public final <T> Observable<T> observe(Parser<T> parser, Scheduler scheduler,
                                           Consumer<Progress> callback) {
        if (callback == null) { //如果未设置进度监听回调则走父类逻辑，否则走子类逻辑
            return super.observe(parser, scheduler, null);
        }

        // The async flag from BaseParam still decides between the two call types here.
        return (async ? new AsyncCall(this, true)
                : new SyncCall(this, true)).toObservable(parser, scheduler, callback);
    }

    /**
     * 设置上传的最大长度
     *
     * @param maxLength 最大字节数
     * @return this
     */
    public final R setUploadMaxLength(long maxLength) {
        ((AbstractBodyParam) param).setUploadMaxLength(maxLength);
        return (R) this;
    }

    public final R setScheduler(Scheduler scheduler, Consumer<Progress> callback) {
        this.progressCallback = callback;
        this.scheduler = scheduler;
        return (R) this;
    }

    public final R setProgressCallback(Consumer<Progress> callback) {
        // Sets scheduler to null along with the callback, overwriting any scheduler set earlier.
        return setScheduler(null, callback);
    }
}
