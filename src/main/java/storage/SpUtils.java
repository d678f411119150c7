/*
 * Keeps each tag in two places at once: an in-memory set that lasts for the current process, and a
 * private preferences file that outlives it. `getFlag` chooses between them by scope.
 */
package storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Once-flags: tags marked when something has been done. Scope 0 asks whether a tag was ever
 * marked (kept on disk), scope 2 whether it was marked since this process started.
 */
public class SpUtils {
    public static final int SCOPE_EVER = 0;
    public static final int SCOPE_SESSION = 2;

    private static SharedPreferences prefs;
    /**
     * Synchronized so tags can be marked and checked from different threads. The set starts empty
     * in every process.
     */
    private static final Set<String> sessionTags = Collections.synchronizedSet(new HashSet<String>());

    public static void init(Application application) {
        prefs = application.getSharedPreferences("once_flags", Context.MODE_PRIVATE);
    }

    /**
     * Any scope other than `SCOPE_SESSION`, not only `SCOPE_EVER`, reads the file. Before `init`
     * that read always answers false.
     */
    public static boolean getFlag(int scope, String tag) {
        if (scope == SCOPE_SESSION) {
            return sessionTags.contains(tag);
        }
        return prefs != null && prefs.getBoolean(tag, false);
    }

    /**
     * Marks both stores, so a tag set now is true under either scope. Before `init` only the
     * session set is marked.
     */
    public static void setFlag(String tag) {
        sessionTags.add(tag);
        if (prefs != null) {
            prefs.edit().putBoolean(tag, true).apply();
        }
    }

    public static void removeFlag(String tag) {
        sessionTags.remove(tag);
        if (prefs != null) {
            prefs.edit().remove(tag).apply();
        }
    }
}
