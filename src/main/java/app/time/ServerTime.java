/*
 * Holds a server time zone, the millisecond offset between the server and local clocks, and a
 * cache timestamp, and round-trips them through JSON. The JSON constructor and toJson use the same
 * three keys, so renaming one stops previously cached content from being read.
 */
package app.time;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTime {
    public String timeZone;
    public long cacheTime;
    public long timeDiffMillis;

    public ServerTime(String timeZone, long timeDiffMillis, long cacheTime) {
        this.timeZone = timeZone;
        this.timeDiffMillis = timeDiffMillis;
        this.cacheTime = cacheTime;
    }

    /**
     * Positive when the first argument is later; e.g. 10_000 and 9_500 give 500.
     */
    public static long diff(long serverTimeMillis, long cacheTime) {
        return serverTimeMillis - cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getTimeDiffMillis() {
        return timeDiffMillis;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long currentServerTime() {
        long currentMillis = System.currentTimeMillis();
        // Local clock plus the stored offset; e.g. 1_000_000 with offset 500 gives 1_000_500, so
        // changing the local clock shifts the result too.
        long serverTimeMillis = currentMillis + timeDiffMillis;
        return serverTimeMillis;
    }

    /**
     * 解析后服务器缓存到本地的文件内容
     */
    public ServerTime(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // opt* reads a missing key as "" or 0 without throwing, so only malformed JSON reaches
            // the catch, leaving fields null or 0.
            this.timeZone = jsonObject.optString("serverTimeZone");
            this.timeDiffMillis = jsonObject.optLong("serverTimeDiffMills");
            this.cacheTime = jsonObject.optLong("serverTimeCacheTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将服务器时区、毫秒时间差与本地缓存记录时间序列化为 JSON，失败时返回空字符串
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serverTimeZone", timeZone);
            jsonObject.put("serverTimeDiffMills", timeDiffMillis);
            jsonObject.put("serverTimeCacheTime", cacheTime);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws.
        return "";
    }
}
