/*
 * Two nulls count as equal; otherwise the result is whatever a's own equals method returns.
 */
package app.util2;

/**
 * Null-safe equality.
 */
public class ComparisonUtils {
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
