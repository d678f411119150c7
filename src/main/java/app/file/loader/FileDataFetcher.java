package app.file.loader;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

/**
 * <p>描述：包装File对象</p>
 */
public class FileDataFetcher extends SimpleResource<File> {

    /**
     * Passes the given File unchanged to SimpleResource.
     */
    public FileDataFetcher(File data) {
        super(data);
    }

}
