/*
 * Immutable option set; a `TimeProvider` built without one gets `debug` false.
 */
package time;

/**
 * Options of {@link TimeProvider}; debug logs each clock correction.
 */
public class TimeProviderConfig {
    public final boolean debug;

    public TimeProviderConfig(boolean debug) {
        this.debug = debug;
    }
}
