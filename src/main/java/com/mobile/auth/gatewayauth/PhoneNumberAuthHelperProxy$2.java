/*
 * Runnable that sends a pre-verify flow down its fallback path. It calls preVerifyFallback on the
 * proxy with an error from ErrorBuilder and the phone, listener, result-code processor, monitor
 * and extra value it was built with, then writes an error log line. Any Throwable is passed to
 * ExceptionProcessor instead of propagating out of run().
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.ErrorBuilder;

public class PhoneNumberAuthHelperProxy$2 implements Runnable {
    public final PhoneNumberAuthHelperProxy proxy;
    public final String phone;
    public final TokenResultListener listener;
    public final ResultCodeProcessor processor;
    public final MonitorStruct monitor;
    public final String extra;

    public PhoneNumberAuthHelperProxy$2(PhoneNumberAuthHelperProxy proxy, String phone, TokenResultListener tokenResultListener, ResultCodeProcessor resultCodeProcessor, MonitorStruct monitorStruct, String extra) {
        this.proxy = proxy;
        this.phone = phone;
        this.listener = tokenResultListener;
        this.processor = resultCodeProcessor;
        this.monitor = monitorStruct;
        this.extra = extra;
    }

    @Override
    public void run() {
        try {
            // If preVerifyFallback throws, the log call below is skipped and that Throwable is
            // reported.
            PhoneNumberAuthHelperProxy.preVerifyFallback(this.proxy, "", "", ErrorBuilder.build("", ""), this.phone, this.listener, this.processor, this.monitor, this.extra);
            // Logged only after the fallback has returned normally.
            PhoneNumberAuthHelperProxy.getLogger(this.proxy).e("");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }
}
