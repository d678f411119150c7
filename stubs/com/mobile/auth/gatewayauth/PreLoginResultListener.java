// Stand-in for the Aliyun number-auth SDK's pre-login callback (PreLoginResultListener).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String result);
}
