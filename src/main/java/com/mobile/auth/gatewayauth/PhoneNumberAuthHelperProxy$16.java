/*
 * Callback for a pre-verify request that casts each result to RequestResult, records cache state
 * in the shared MonitorStruct and ends the flow on the proxy. A failure passes the request's code,
 * message and failure info into preLoginFallback with fallbackPhone. A success calls
 * finishPreVerify with phoneNumber. Both paths run only while the CallGuard is valid, so late
 * results are ignored. Throwables from any step go to ExceptionProcessor.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelperProxy$16 implements RequestCallback {
    public final PhoneNumberAuthHelperProxy proxy;
    public final CallGuard guard;
    public final MonitorStruct monitor;
    public final ResultCodeProcessor processor;
    /**
     * The number given to finishPreVerify on success. The failure path uses fallbackPhone instead,
     * so the two may differ.
     */
    public final String phoneNumber;
    public final TokenResultListener listener;
    /**
     * The number given to preLoginFallback when the request fails.
     */
    public final String fallbackPhone;
    /**
     * Used only by the failure path; finishPreVerify is not given it.
     */
    public final String extra;

    public PhoneNumberAuthHelperProxy$16(PhoneNumberAuthHelperProxy proxy, CallGuard callGuard, MonitorStruct monitorStruct, ResultCodeProcessor resultCodeProcessor, String phoneNumber, TokenResultListener tokenResultListener, String fallbackPhone, String extra) {
        this.proxy = proxy;
        this.guard = callGuard;
        this.monitor = monitorStruct;
        this.processor = resultCodeProcessor;
        this.phoneNumber = phoneNumber;
        this.listener = tokenResultListener;
        this.fallbackPhone = fallbackPhone;
        this.extra = extra;
    }

    @Override
    public void onError(Object obj) {
        try {
            // A non-RequestResult argument throws ClassCastException here. It is reported, and the
            // listener gets no callback.
            handlePreVerifyFailure((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handlePreVerifyFailure(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // The failure is recorded as not cached, and the carrier's raw result data is
                // stored before the fallback runs, so the monitor handed to preLoginFallback
                // already has these fields set.
                this.monitor.setCache("false");
                this.monitor.setCarrierFailedResultData(result.getResultData());
                // Passes on the request's own code, message and failure info, unlike the Runnables
                // in this package that build their error with ErrorBuilder.
                PhoneNumberAuthHelperProxy.preLoginFallback(this.proxy, result.getCode(), result.getMessage(), result.getFailureInfo(), this.fallbackPhone, this.listener, this.processor, this.monitor, this.extra);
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
            handlePreVerifySuccess((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handlePreVerifySuccess(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // Stores isCached() as text, for example "true".
                this.monitor.setCache(String.valueOf(result.isCached()));
                // The literal "8000" is converted by the processor before it is stored, so the
                // monitor holds the converted value.
                this.monitor.setAuthSdkCode(this.processor.convertCode("8000"));
                // Ends the flow with phoneNumber and the listener. The result data is not passed
                // on, unlike the callbacks that forward getResultData().
                PhoneNumberAuthHelperProxy.finishPreVerify(this.proxy, true, true, "", this.phoneNumber, this.monitor, this.listener);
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
