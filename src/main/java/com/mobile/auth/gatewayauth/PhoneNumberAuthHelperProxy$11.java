/*
 * Runnable that reports a failure to a stored RequestCallback by passing it an error RequestResult
 * from RequestResult.createError. A Throwable from the callback goes to ExceptionProcessor instead
 * of leaving run().
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;

public class PhoneNumberAuthHelperProxy$11 implements Runnable {
    public final PhoneNumberAuthHelperProxy proxy;
    public final RequestCallback callback;

    public PhoneNumberAuthHelperProxy$11(PhoneNumberAuthHelperProxy proxy, RequestCallback callback) {
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.onError(RequestResult.createError("", ""));
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }
}
