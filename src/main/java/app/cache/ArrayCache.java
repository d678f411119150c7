/*
 * Stores a value of type T, usually a list, under the PrefManager key as Gson JSON text and parses
 * it back with the held Type. When built from a Type, the default is that Type parsed from an
 * empty JSON array; reads fall back to that empty array text, and writing null stores it.
 */
package app.cache;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

/***
 * 以存储List这样的数组对象为主
 * @param <T> 读取缓存时解析成的类型
 */
public class ArrayCache<T> extends PrefManager<T> {
    public final static String EMPTY_ARRAY_JSON = "[]";
    public Type type;

    public ArrayCache(String key, Type type) {
        super(key, null);
        this.type = type;
        this.setDefaultValue(GsonUtils.fromJson(EMPTY_ARRAY_JSON, type));
    }

    public ArrayCache(MMKV mmKv, String key, Type type) {
        super(mmKv, key, null);
        this.type = type;
        this.setDefaultValue(GsonUtils.fromJson(EMPTY_ARRAY_JSON, type));
    }

    public ArrayCache(String key, T defaultValue) {
        super(key, defaultValue);
        // The parse type here is the default's runtime class, which carries no generic element
        // type.
        this.type = defaultValue.getClass();
    }

    public ArrayCache(MMKV mmKv, String key, T defaultValue) {
        super(mmKv, key, defaultValue);
        this.type = defaultValue.getClass();
    }

    @Override
    public T read() {
        String json = readString(EMPTY_ARRAY_JSON);
        // Only an empty stored string gives null; any other text goes to Gson.
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, type);
        }
        return null;
    }

    @Override
    public void write(T state) {
        writeString(state != null? GsonUtils.toJson(state): EMPTY_ARRAY_JSON);
    }
}
