/*
 * Base for one stored setting: a subclass supplies read and write, and uses readString and
 * writeString to move text under its single key. Instances given no MMKV use the default store,
 * which the static init must have supplied before the first read or write.
 */
package app.cache;

import com.tencent.mmkv.MMKV;

import java.util.function.Supplier;

/***
 * 单个键的键值对存储，子类负责对象与字符串之间的转换
 * @param <T> 读取缓存时解析成的类型
 */
public abstract class PrefManager<T> {
    /**
     * Kept as suppliers, so a store is fetched on each call rather than when an instance is built.
     */
    private static Supplier<MMKV> defaultStore;
    private static Supplier<MMKV> encryptedStore;

    public final String key;
    private final MMKV mmKv;
    protected T defaultValue;

    /**
     * Sets where instances built without an MMKV read and write.
     */
    public static void init(Supplier<MMKV> defaultStore, Supplier<MMKV> encryptedStore) {
        PrefManager.defaultStore = defaultStore;
        PrefManager.encryptedStore = encryptedStore;
    }

    public static MMKV getDefaultStore() {
        return defaultStore.get();
    }

    public static MMKV getEncryptedStore() {
        return encryptedStore.get();
    }

    public PrefManager(String key, T defaultValue) {
        this(null, key, defaultValue);
    }

    public PrefManager(MMKV mmKv, String key, T defaultValue) {
        this.mmKv = mmKv;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    protected MMKV store() {
        // A null store given to the constructor means the default store, looked up again on every
        // call.
        return mmKv != null ? mmKv : getDefaultStore();
    }

    public String readString(String fallback) {
        return store().decodeString(key, fallback);
    }

    public void writeString(String value) {
        store().encode(key, value);
    }

    public abstract T read();

    public abstract void write(T state);
}
