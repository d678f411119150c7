/*
 * Builds a JSON object of hardware, OS, screen and locale details plus a persistent device token.
 * getDeviceInfo calls getDeviceToken, which creates the token on first use and afterwards returns
 * the stored one.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

import app.prefs.AppPrefs;

/**
 * Device details sent with requests, and the device token: a random id made once and kept in
 * the default store.
 */
public class DeviceInfo {

    /**
     * An exception stops the filling but is swallowed, so a caller may get an object holding only
     * the keys put before the failure.
     */
    public static JSONObject getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("screenWidth", dm.widthPixels);
            json.put("screenHeight", dm.heightPixels);
            json.put("language", Locale.getDefault().toString());
            json.put("deviceToken", getDeviceToken());
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Synchronized so two first-time callers cannot each make and store a different id.
     * TextUtils.isEmpty covers both null and an empty stored value. The new id is a random UUID
     * with its dashes removed, which leaves 32 hex characters.
     */
    public static synchronized String getDeviceToken() {
        String id = AppPrefs.getDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            AppPrefs.setDeviceId(id);
        }
        return id;
    }
}
