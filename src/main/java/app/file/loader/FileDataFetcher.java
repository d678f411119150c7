package app.file.loader;

import java.io.File;

import app.image.decode.DirectResource;

/**
 * <p>描述：包装File对象</p>
 */
public class FileDataFetcher extends DirectResource<File> {

    /**
     * Passes the given File unchanged to DirectResource.
     */
    public FileDataFetcher(File data) {
        super(data);
    }

}
