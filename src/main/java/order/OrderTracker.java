/*
 * Keeps a persisted list of order ids still waiting for a payment result. addOrder and removeOrder
 * each read the stored list, change it and write it back. queryOrder drops an order from the list
 * once the server reports it paid.
 */
package order;

import android.app.Activity;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.QueryOrderInfo;

import java.util.List;

import api.CloudApi;
import app.prefs.AppPrefs;
import callback.ApiCallback;

/**
 * Keeps the ids of orders handed to a pay app whose outcome is not known yet, and asks the
 * server for an order's state. A paid order (status 5) is no longer kept.
 */
public class OrderTracker {
    public static final int STATUS_PAID = 5;
    private static OrderTracker instance;

    public static synchronized OrderTracker getInstance() {
        if (instance == null) {
            instance = new OrderTracker();
        }
        return instance;
    }

    /**
     * Synchronized along with removeOrder, so concurrent read-modify-write cycles on the stored
     * list cannot overwrite each other. An id already in the list is not added again.
     */
    public synchronized void addOrder(String orderId) {
        List<String> orders = AppPrefs.getNeedReQueryOrderList();
        if (!orders.contains(orderId)) {
            orders.add(orderId);
            AppPrefs.setNeedReQueryOrderList(orders);
        }
    }

    public synchronized void removeOrder(String orderId) {
        List<String> orders = AppPrefs.getNeedReQueryOrderList();
        // Writes back only when the id was present.
        if (orders.remove(orderId)) {
            AppPrefs.setNeedReQueryOrderList(orders);
        }
    }

    public void queryOrder(Activity activity, boolean userManualRefresh, final String orderId, final ApiCallback callback) {
        CloudApi.queryOrder(AppPrefs.getUserInfo().getToken(), orderId, new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                QueryOrderInfo info = responseInfo.getDataObject(QueryOrderInfo.class);
                // Removal happens before the callback, so the caller already sees the updated
                // list. Any other status keeps the order for a later query.
                if (info != null && info.getStatus() == STATUS_PAID) {
                    removeOrder(orderId);
                }
                callback.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                callback.onFailure(throwable, responseInfo);
            }
        });
    }
}
