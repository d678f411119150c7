/*
 * Caches Glide load paths by data, resource and transcode class, synchronizing on the map. A null
 * from get means the combination was never stored. The caller then builds a path and calls put,
 * which stores EMPTY_PATH when there is none; isEmptyPath tells that marker apart from a real
 * path.
 */
package load.cache;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

public class LoadPathCache {
  // Stored for class combinations that have no load path
  public static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath<>(Object.class, Object.class, Object.class,
          Collections.<DecodePath<Object, Object, Object>>singletonList(
              new DecodePath<>(Object.class, Object.class, Object.class,
                  Collections.emptyList(), new UnitTranscoder<>(), null)), null);
  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths = new ArrayMap<>();
  /**
   * Holds at most one spare key; obtainKey takes it, and get hands it back after the lookup.
   */
  public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

  @Nullable
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass,
      Class<TResource> resourceClass,
      Class<Transcode> transcodeClass) {
    MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);

    LoadPath<Data, TResource, Transcode> result;
    synchronized (loadPaths) {
      //noinspection unchecked
      result = (LoadPath<Data, TResource, Transcode>) loadPaths.get(key);
    }

    // The key served only the lookup, so it can be reused; put builds a fresh key because a stored
    // key must never change.
    reusableKey.set(key);
    return result;
  }

  public final MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // getAndSet(null) gives each thread its own key object; a concurrent caller finds null and
    // allocates a new one.
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
    return EMPTY_PATH.equals(path);
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      @Nullable LoadPath<?, ?, ?> path) {
    synchronized (loadPaths) {
      loadPaths.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
          path == null ? EMPTY_PATH : path);
    }
  }
}
