/*
 * Pair whose boxed first value may be null. Only the second, the time of use for templates, can
 * change after construction.
 */
package notes.model;

/**
 * Two longs; for recent templates the first is the template id and the second the time of use.
 */
public class LongPair {
    private Long first;
    private long second;

    public LongPair(Long first, long second) {
        this.first = first;
        this.second = second;
    }

    public Long getFirst() {
        return first;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
