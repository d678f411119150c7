/*
 * Each get and put builds a new ArrayCache for prefix plus key, so no list is held in memory and
 * every read goes back to the store.
 */
package app.cache;

import java.lang.reflect.Type;

/***
 * 按 前缀+key 存储的列表缓存，未存过时返回空列表
 * @param <T> 列表类型
 */
public class ListPrefCache<T> {
    public final String prefix;
    public final Type type;

    public ListPrefCache(String prefix, Type type) {
        this.prefix = prefix;
        this.type = type;
    }

    public T get(String key) {
        return new ArrayCache<T>(prefix + key, type).read();
    }

    public void put(String key, T value) {
        new ArrayCache<T>(prefix + key, type).write(value);
    }
}
