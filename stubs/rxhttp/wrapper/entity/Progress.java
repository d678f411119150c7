// Stand-in for rxhttp's Progress; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.entity;

/** Stand-in for rxhttp's Progress: bytes done and total (-1 when unknown) of a transfer. */
public class Progress {
    private final long currentSize;
    private final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** Percent, 0 to 100; 0 while the total is unknown. */
    public int getProgress() {
        return totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
