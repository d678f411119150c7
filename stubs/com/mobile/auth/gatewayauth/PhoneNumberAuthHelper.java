// Stand-in for the Aliyun number-auth SDK (PhoneNumberAuthHelper), the carrier one-key login. No
// carrier gateway is reachable here, so the environment check, the pre-login and the login-token
// request all fail with the SDK's "function unavailable" code, delivered on the main thread
// through the registered listeners.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static final String CODE_UNAVAILABLE = "600013";

    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * The secret is dropped; the real SDK keeps it and needs it set before it checks the
     * environment or fetches a token.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int serviceType) {
        fail(listener);
    }

    public void getLoginToken(Context context, int timeoutMs) {
        fail(listener);
    }

    public void accelerateLoginPage(int timeoutMs, final PreLoginResultListener preLoginListener) {
        final String result = unavailable();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                preLoginListener.onTokenFailed("", result);
            }
        });
    }

    /**
     * Does nothing, because this stub never opens the authorization page that the SDK would close
     * here.
     */
    public void quitLoginPage() {
    }

    private static void fail(final TokenResultListener listener) {
        final String result = unavailable();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(result);
                }
            }
        });
    }

    private static String unavailable() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", "carrier one-key login is not available").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
