/*
 * Callback for a login-phone lookup that casts each untyped result to RequestResult, records the
 * outcome in a shared MonitorStruct and forwards it to the caller's RequestCallback. Both handlers
 * act only while the CallGuard reports valid. A result that arrives after that is dropped: it
 * reaches neither the monitor nor the caller. On success the phone number is cached on the proxy
 * before the caller is told. Every step catches Throwable and hands it to ExceptionProcessor.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

public class PhoneNumberAuthHelperProxy$12 implements RequestCallback {
    public final PhoneNumberAuthHelperProxy proxy;
    /**
     * Checked at the start of each handler; once it is invalid, results are ignored.
     */
    public final CallGuard guard;
    public final MonitorStruct monitor;
    public final ResultCodeProcessor processor;
    public final RequestCallback callback;

    public PhoneNumberAuthHelperProxy$12(PhoneNumberAuthHelperProxy proxy, CallGuard callGuard, MonitorStruct monitorStruct, ResultCodeProcessor resultCodeProcessor, RequestCallback requestCallback) {
        this.proxy = proxy;
        this.guard = callGuard;
        this.monitor = monitorStruct;
        this.processor = resultCodeProcessor;
        this.callback = requestCallback;
    }

    @Override
    public void onError(Object obj) {
        try {
            // Expects a RequestResult. Any other type throws ClassCastException, which is reported
            // below, and the caller's onError is then not called.
            handleLoginPhoneFailure((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handleLoginPhoneFailure(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // A failed lookup is recorded as not cached, and the carrier's result data is kept
                // on the monitor before the caller hears of it.
                this.monitor.setCache("false");
                this.monitor.setCarrierFailedResultData(result.getResultData());
                PhoneNumberAuthHelperProxy.getLogger(this.proxy).e("justGetLoginPhone failed!", result.getDetail());
                // The same RequestResult object goes to the caller, so the caller sees the code
                // and details that were logged above.
                this.callback.onError(result);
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
            handleLoginPhoneSuccess((RequestResult) obj);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    public void handleLoginPhoneSuccess(RequestResult result) {
        try {
            if (this.guard.isValid()) {
                // Stores the cache flag as text, for example "true" or "false", which matches the
                // literal "false" written on the failure path.
                this.monitor.setCache(String.valueOf(result.isCached()));
                // Requires getLoginPhoneInfo() to be non-null on success. Otherwise the exception
                // goes to ExceptionProcessor, and the caller's onSuccess is not called.
                LoginPhoneInfo info = result.getLoginPhoneInfo();
                this.monitor.setPhoneNumber(info.getPhoneNumber());
                // The number goes to both the monitor and the proxy's cache before the caller is
                // notified, so both hold it by the time onSuccess runs.
                this.proxy.cachePhoneNumber(info.getPhoneNumber());
                // The literal code "8000" goes through the ResultCodeProcessor, so the monitor
                // stores the processor's form of it rather than the raw literal.
                this.monitor.setAuthSdkCode(this.processor.convertCode("8000"));
                // The caller receives only the LoginPhoneInfo, not the whole RequestResult.
                this.callback.onSuccess(info);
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
