/*
 * Adapter from TokenResultListener to PreLoginResultListener. Every token outcome is passed on
 * with the phone number fixed at construction. The token string is discarded on success and
 * forwarded as the failure reason. Exceptions thrown by the listener are handed to
 * ExceptionProcessor.
 */
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelperProxy$7 implements TokenResultListener {
    public final PhoneNumberAuthHelperProxy proxy;
    public final PreLoginResultListener listener;
    /**
     * Reported in every callback, regardless of the token result.
     */
    public final String phoneNumber;

    public PhoneNumberAuthHelperProxy$7(PhoneNumberAuthHelperProxy proxy, PreLoginResultListener preLoginResultListener, String phoneNumber) {
        this.proxy = proxy;
        this.listener = preLoginResultListener;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onTokenSuccess(String result) {
        try {
            // The result string is dropped; the listener is given only the stored number.
            this.listener.onTokenSuccess(this.phoneNumber);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    @Override
    public void onTokenFailed(String result) {
        try {
            this.listener.onTokenFailed(this.phoneNumber, result);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }
}
