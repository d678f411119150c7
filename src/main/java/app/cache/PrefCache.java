/*
 * Stores one value per key as JSON in the default store under prefix plus key; for example, prefix
 * "draft_" and key "7" give the stored key "draft_7".
 */
package app.cache;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

/***
 * 按 前缀+key 存储的单值缓存，未存过时返回默认值
 * @param <T> 值的类型，与默认值相同
 */
public class PrefCache<T> {
    public final String prefix;
    public final T defaultValue;

    public PrefCache(String prefix, T defaultValue) {
        this.prefix = prefix;
        this.defaultValue = defaultValue;
    }

    public T get(String key) {
        String json = PrefManager.getDefaultStore().decodeString(prefix + key, "");
        // A key never written, or one holding an empty string, gives the default value.
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        }
        // Parses into the default value's runtime class, so the default must not be null.
        return (T) GsonUtils.fromJson(json, defaultValue.getClass());
    }

    public void put(String key, T value) {
        PrefManager.getDefaultStore().encode(prefix + key, GsonUtils.toJson(value));
    }
}
