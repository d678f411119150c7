/*
 * Both methods read this app's own package details from the PackageManager and never throw: a
 * failure falls back to the default channel or to a partly filled JSON object.
 */
package app.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * The distribution channel, read from the manifest meta-data "CHANNEL", and the package details
 * sent with requests.
 */
public class ChannelUtil {
    public static final String CHANNEL_META_KEY = "CHANNEL";
    public static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_META_KEY) != null) {
                // String.valueOf also covers meta-data that Android stored as a number rather than
                // as a string, such as a channel written as 1001.
                return String.valueOf(info.metaData.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    public static JSONObject getChannelInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("packageName", context.getPackageName());
            json.put("versionName", info.versionName);
            json.put("versionCode", info.versionCode);
            // Fields are added in order, so an exception part-way keeps those already put; the
            // caller always gets an object, possibly an empty one.
            json.put("channel", getChannel(context));
        } catch (Exception ignored) {
        }
        return json;
    }
}
