/*
 * Callback for a pre-login request that routes both outcomes back into the proxy. On failure it
 * marks the monitor as not cached, stores the carrier's result data and hands the request's code,
 * message and failure info to preLoginFallback. On success it stores the cache flag and calls
 * finishAuth with the result data. Nothing happens unless the CallGuard is valid, so results that
 * arrive after it lapses are dropped. Throwables go to ExceptionProcessor.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelperProxy$25 implements RequestCallback {
    public final PhoneNumberAuthHelperProxy proxy;
    public final CallGuard guard;
    public final MonitorStruct monitor;
    /**
     * The same number is used on both the fallback path and the finishAuth path.
     */
    public final String phone;
    public final TokenResultListener listener;
    public final ResultCodeProcessor processor;
    public final String extra;

    public PhoneNumberAuthHelperProxy$25(PhoneNumberAuthHelperProxy proxy, CallGuard callGuard, MonitorStruct monitorStruct, String phone, TokenResultListener tokenResultListener, ResultCodeProcessor resultCodeProcessor, String extra) {
        this.proxy = proxy;
        this.guard = callGuard;
        this.monitor = monitorStruct;
        this.phone = phone;
        this.listener = tokenResultListener;
        this.processor = resultCodeProcessor;
        this.extra = extra;
    }

    @Override
    public void onError(Object obj) {
        try {
            // Expects a RequestResult. Another type throws ClassCastException, which is reported,
            // and the listener is not called.
            handlePreLoginFailure((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handlePreLoginFailure(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // The monitor fields are set before the fallback runs, so preLoginFallback
                // receives a monitor that already records the failure.
                this.monitor.setCache("false");
                this.monitor.setCarrierFailedResultData(result.getResultData());
                // Forwards the request's own code and message, not an ErrorBuilder error like the
                // Runnables that call the same fallback.
                PhoneNumberAuthHelperProxy.preLoginFallback(this.proxy, result.getCode(), result.getMessage(), result.getFailureInfo(), this.phone, this.listener, this.processor, this.monitor, this.extra);
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            handlePreLoginSuccess((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handlePreLoginSuccess(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // Stores isCached() as text, for example "false" when the result was not served
                // from cache.
                this.monitor.setCache(String.valueOf(result.isCached()));
                // Unlike PhoneNumberAuthHelperProxy$16, no code is converted here. The processor
                // is handed to finishAuth together with the raw result data.
                PhoneNumberAuthHelperProxy.finishAuth(this.proxy, true, this.phone, this.listener, this.processor, result.getResultData(), this.monitor, this.extra);
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }
}
