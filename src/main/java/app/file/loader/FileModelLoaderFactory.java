/*
 * Wraps each input File, unread and unchanged, in a FileDataFetcher as a Glide Resource, ignoring
 * width, height and options.
 */
package app.file.loader;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * <p>描述：构建FileDataFetcher对象</p>
 */
public class FileModelLoaderFactory implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        return new FileDataFetcher(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        // Returns true for every File and option set.
        return true;
    }
}
