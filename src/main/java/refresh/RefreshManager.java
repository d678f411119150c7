/*
 * Lazily created singleton whose refresh passes force and the callback straight to
 * FlashSaleManager.updateFlashSale. A non-forced call therefore fetches only if no fetch has
 * succeeded yet.
 */
package refresh;

import flashsale.FlashSaleManager;

/**
 * Refreshes the member state that depends on the logged-in user (the purchase offer), after a
 * login or token refresh.
 */
public class RefreshManager {
    private static RefreshManager instance;

    public static synchronized RefreshManager getInstance() {
        if (instance == null) {
            instance = new RefreshManager();
        }
        return instance;
    }

    public void refresh(boolean force, FlashSaleManager.Callback callback) {
        FlashSaleManager.getInstance().updateFlashSale(force, callback);
    }
}
