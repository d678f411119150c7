// Stand-in for rxhttp's DownloadOffSize; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.entity;

/** Stand-in for rxhttp's DownloadOffSize: where a ranged download resumes, added to its progress. */
public class DownloadOffSize {
    private final long offSize;

    public DownloadOffSize(long offSize) {
        this.offSize = offSize;
    }

    public long getOffSize() {
        return offSize;
    }
}
