/*
 * Plain holder that pairs an image's sync file id with its local path; both fields are public and
 * unchecked.
 */
package app.image.viewer;

/**
 * One image of the viewer: its cloud file id and its local copy, if any.
 */
public class ImageItem2 {
    public String imageSyncFileId;
    public String imageUrlLocal;

    public ImageItem2(String imageSyncFileId, String imageUrlLocal) {
        this.imageSyncFileId = imageSyncFileId;
        this.imageUrlLocal = imageUrlLocal;
    }
}
