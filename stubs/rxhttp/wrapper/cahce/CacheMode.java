// Stand-in for rxhttp's CacheMode; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.cahce;

/** Stand-in for rxhttp's CacheMode; requests only use the network. */
public enum CacheMode {
    /**
     * Only network mode exists; rxhttp's enum also has cache modes.
     */
    ONLY_NETWORK
}
