/*
 * Callback for an auth request in the pre-verify flow that routes both outcomes back into the
 * proxy. On failure it marks the monitor as not cached, stores the carrier's result data and
 * passes the request's code, message and failure info to preVerifyFallback. On success it records
 * the cache flag and calls finishAuthAfterVerify. Each handler acts only while the CallGuard is
 * valid, so late results are dropped. Throwables from any step go to ExceptionProcessor.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelperProxy$3 implements RequestCallback {
    public final PhoneNumberAuthHelperProxy proxy;
    public final CallGuard guard;
    public final MonitorStruct monitor;
    /**
     * The same number is passed to both the fallback and finishAuthAfterVerify.
     */
    public final String phone;
    public final ResultCodeProcessor processor;
    public final TokenResultListener listener;
    public final String extra;

    public PhoneNumberAuthHelperProxy$3(PhoneNumberAuthHelperProxy proxy, CallGuard callGuard, MonitorStruct monitorStruct, String phone, ResultCodeProcessor resultCodeProcessor, TokenResultListener tokenResultListener, String extra) {
        this.proxy = proxy;
        this.guard = callGuard;
        this.monitor = monitorStruct;
        this.phone = phone;
        this.processor = resultCodeProcessor;
        this.listener = tokenResultListener;
        this.extra = extra;
    }

    @Override
    public void onError(Object obj) {
        try {
            // Expects a RequestResult. Any other type throws ClassCastException, which is
            // reported, and the listener then hears nothing.
            handleAuthFailure((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handleAuthFailure(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // Failure data is written to the monitor first, so preVerifyFallback receives the
                // monitor with these fields already set.
                this.monitor.setCache("false");
                this.monitor.setCarrierFailedResultData(result.getResultData());
                // Uses the request's own code, message and failure info rather than an
                // ErrorBuilder error like PhoneNumberAuthHelperProxy$2.
                PhoneNumberAuthHelperProxy.preVerifyFallback(this.proxy, result.getCode(), result.getMessage(), result.getFailureInfo(), this.phone, this.listener, this.processor, this.monitor, this.extra);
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
            handleAuthSuccess((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handleAuthSuccess(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // Stores isCached() as text, "true" or "false".
                this.monitor.setCache(String.valueOf(result.isCached()));
                // The argument order differs from finishAuth in PhoneNumberAuthHelperProxy$25: the
                // processor and monitor come before the result data, and the listener comes after
                // it. Keep this order when editing the call.
                PhoneNumberAuthHelperProxy.finishAuthAfterVerify(this.proxy, true, this.phone, this.processor, this.monitor, result.getResultData(), this.listener, this.extra);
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
