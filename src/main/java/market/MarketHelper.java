package market;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in an installed app store.
 */
public class MarketHelper {

    private static Intent marketIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // With this flag the store opens in a task of its own rather than on top of this app's
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean isMarketAvailable(Activity activity) {
        return marketIntent(activity).resolveActivity(activity.getPackageManager()) != null;
    }

    public static boolean openAppMarket(Activity activity) {
        // Gives false rather than throwing when the start fails, for example with an
        // ActivityNotFoundException when no store is installed.
        try {
            activity.startActivity(marketIntent(activity));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
