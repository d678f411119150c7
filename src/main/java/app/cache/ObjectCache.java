/*
 * Works like the array cache but for maps and beans: T is kept as Gson JSON under the key, the
 * Type-based default is an empty JSON object parsed to that Type, and a null write stores the
 * empty object text that reads also fall back to.
 */
package app.cache;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

/***
 * 以存储Map、Bean这样的对象为主
 * @param <T> 读取缓存时解析成的类型
 */
public class ObjectCache<T> extends PrefManager<T> {
    public final static String EMPTY_OBJECT_JSON = "{}";
    public Type type;

    public ObjectCache(String key, Type type) {
        super(key, null);
        this.type = type;
        this.setDefaultValue(GsonUtils.fromJson(EMPTY_OBJECT_JSON, type));
    }

    public ObjectCache(MMKV mmKv, String key, Type type) {
        super(mmKv, key, null);
        this.type = type;
        this.setDefaultValue(GsonUtils.fromJson(EMPTY_OBJECT_JSON, type));
    }

    @Override
    public T read() {
        String json = readString(EMPTY_OBJECT_JSON);
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, type);
        }
        return null;
    }

    @Override
    public void write(T state) {
        writeString(state != null? GsonUtils.toJson(state): EMPTY_OBJECT_JSON);
    }
}
