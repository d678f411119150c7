/*
 * Lazily created, synchronized singleton. shouldShowPrompt keeps no state of its own and returns
 * AccountStatus.isReminderDue, so the timing rule lives there.
 */
package permission;

import app.account.AccountStatus;

/**
 * Decides whether the list shows the "turn on notifications" prompt.
 */
public class NotificationPermissionHelper {
    private static NotificationPermissionHelper instance;

    public static synchronized NotificationPermissionHelper getInstance() {
        if (instance == null) {
            instance = new NotificationPermissionHelper();
        }
        return instance;
    }

    /**
     * Notifications are off and the prompt was not handled in the last 12 hours.
     */
    public boolean shouldShowPrompt() {
        return AccountStatus.isReminderDue();
    }
}
