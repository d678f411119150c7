// Stand-in for rxhttp's LogUtil; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.utils;

/** Stand-in for rxhttp's LogUtil: the debug switch that turns on request logging. */
public class LogUtil {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
