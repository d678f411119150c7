/*
 * Stores a Context given at construction; the bodies of init() and onActivity() contain no
 * statements.
 */
package app.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class AppContextHelper {
    public Context context;

    public AppContextHelper(Context ctx)
    {
        this.context = ctx;
    }

    public static void init(Application application)
    {
    }

    public static void onActivity(Activity activity)
    {
    }


}
