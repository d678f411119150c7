package app.file.loader;

import androidx.annotation.NonNull;

import java.io.File;

import load.LoadOptions;
import load.ModelLoaderFactory;

import fetch.DataFetcher;

/**
 * <p>描述：构建FileDataFetcher对象</p>
 */
public class FileModelLoaderFactory implements ModelLoaderFactory<File, File> {
    /**
     * Width, height and options are ignored; the fetcher only wraps the given File.
     */
    @Override
    public DataFetcher<File> build(@NonNull File model, int width, int height, @NonNull LoadOptions options) {
        return new FileDataFetcher(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull LoadOptions options) {
        // Every File model is accepted.
        return true;
    }
}
