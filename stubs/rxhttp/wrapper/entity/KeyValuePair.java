// Stand-in for rxhttp's KeyValuePair; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.entity;

/** Stand-in for rxhttp's KeyValuePair: one request parameter, optionally already URL-encoded. */
public class KeyValuePair {
    private final String key;
    private final Object value;
    private final boolean encoded;

    public KeyValuePair(String key, Object value) {
        this(key, value, false);
    }

    public KeyValuePair(String key, Object value, boolean encoded) {
        this.key = key;
        this.value = value;
        this.encoded = encoded;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean isEncoded() {
        return encoded;
    }
}
