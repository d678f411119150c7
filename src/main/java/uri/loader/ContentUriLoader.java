/*
 * Glide ModelLoader for Uris whose scheme is file, android.resource or content, generic over the
 * data type it produces. Each nested factory plays two roles: as a ModelLoaderFactory, its build
 * method wraps itself in a ContentUriLoader, and as a UriFetcherFactory, it supplies the fetcher
 * that buildLoadData asks for. The fetchers are Glide's local-Uri fetchers, built on the factory's
 * ContentResolver, and they yield an InputStream, a ParcelFileDescriptor or an AssetFileDescriptor
 * depending on the factory. The load's cache key is the Uri itself.
 */
package uri.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * 通过Uri加载数据,根据数据类型产生了3种Loader,即InputStream，ParcelFileDescriptor，AssetFileDescriptor
 * @param <Data> 数据的类型
 */
public class ContentUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * This is usually the factory that built this loader, and buildLoadData calls back into it
     * once for every load.
     */
    public final UriFetcherFactory<Data> factory;
    /**
     * Matching is exact on the scheme string, so a Uri without a scheme is not handled, and http
     * or https Uris are left to other loaders.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(

            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));

    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    public ContentUriLoader(UriFetcherFactory<Data> factory) {
        this.factory = factory;
    }

    /**
     * Width, height and options are not used. The ObjectKey wraps the Uri, so loads of equal Uris
     * share a cache key.
     */
    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                        @NonNull Options options) {
        return new LoadData<>(new ObjectKey(uri), factory.buildFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Only the scheme is checked here; whether the Uri can actually be opened shows up later,
        // when the fetcher runs.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Builds fetchers that open the Uri as an AssetFileDescriptor through the stored resolver.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new ContentUriLoader<>(this);
        }

        /**
         * The factory holds only a resolver, so teardown has nothing to release; the other two
         * factories do the same.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Builds fetchers that open the Uri as a ParcelFileDescriptor.
     */
    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new ContentUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Builds fetchers that open the Uri as an InputStream.
     */
    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new ContentUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
