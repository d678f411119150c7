/*
 * Decides whether the new-user flash sale is offered: a logged-in user qualifies until a persisted
 * flag records that a purchase was found. updateFlashSale fetches the order list, sets that flag
 * and marks the singleton loaded. Every path then reports isFlashSaleActive to the callback. The
 * flag lives in the default store and so outlasts the process, while loaded starts false again
 * with each new instance.
 */
package flashsale;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.OrderListItem;
import com.beldarel.noteapp.common.user.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.CloudApi;
import app.prefs.AppPrefs;
import callback.ApiCallback;

/**
 * The flash sale for newly registered users: offered to a logged-in user who has not bought a
 * membership yet. Whether a purchase exists is learnt from the order list and kept.
 */
public class FlashSaleManager {
    public static final String HAS_PURCHASED_KEY = "KEY_FLASH_SALE_HAS_PURCHASED";

    public interface Callback {
        void onUpdated(boolean active);
    }

    private static FlashSaleManager instance;
    /**
     * Set only after a successful fetch, so a failed request leaves the next non-forced call free
     * to try again.
     */
    private boolean loaded = false;

    public static synchronized FlashSaleManager getInstance() {
        if (instance == null) {
            instance = new FlashSaleManager();
        }
        return instance;
    }

    public boolean isFlashSaleActive() {
        UserInfo userInfo = AppPrefs.getUserInfo();
        if (userInfo == null || !userInfo.isLogin()) {
            return false;
        }
        // The flag defaults to false, so a logged-in user whose orders have never been fetched is
        // treated as eligible.
        return !AppPrefs.openDefaultStore().decodeBool(HAS_PURCHASED_KEY, false);
    }

    /**
     * Reads the order list again; without force only the first call does.
     */
    public void updateFlashSale(boolean force, final Callback callback) {
        UserInfo userInfo = AppPrefs.getUserInfo();
        if (userInfo == null || !userInfo.isLogin() || (loaded && !force)) {
            if (callback != null) {
                callback.onUpdated(isFlashSaleActive());
            }
            return;
        }
        CloudApi.queryOrderList(userInfo.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                List<OrderListItem> orders = responseInfo.getDataObject_Gzip(new TypeToken<List<OrderListItem>>() {
                }.getType());
                boolean purchased = false;
                if (orders != null) {
                    for (OrderListItem order : orders) {
                        // An order whose type is 0 is what counts as a purchase; finding one is
                        // enough to stop scanning.
                        if (order.getType() == 0) {
                            purchased = true;
                            break;
                        }
                    }
                }
                loaded = true;
                AppPrefs.openDefaultStore().encode(HAS_PURCHASED_KEY, purchased);
                if (callback != null) {
                    callback.onUpdated(isFlashSaleActive());
                }
            }

            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                // The stored flag is left untouched, so the callback hears the last known state.
                if (callback != null) {
                    callback.onUpdated(isFlashSaleActive());
                }
            }
        });
    }
}
