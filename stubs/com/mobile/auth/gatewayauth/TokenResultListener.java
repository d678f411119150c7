// Stand-in for the Aliyun number-auth SDK's result callback (TokenResultListener); each result is
// the SDK's JSON text, {"code": ..., "msg": ..., "token": ...}.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
