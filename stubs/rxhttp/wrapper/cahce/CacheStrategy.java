// Stand-in for rxhttp's CacheStrategy; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.cahce;

/** Stand-in for rxhttp's CacheStrategy: the cache key, validity and mode of one request. */
public class CacheStrategy {
    private String cacheKey;
    private long cacheValidTime = Long.MAX_VALUE;
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public long getCacheValidTime() {
        return cacheValidTime;
    }

    public void setCacheValidTime(long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }
}
