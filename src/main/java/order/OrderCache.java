/*
 * Process-wide cache of the order list, with a list of listeners. queryOrderList fetches through
 * CloudApi and stores the result with saveOrders, which passes the newest order to every listener.
 * addListener replays the cached state at once. The cache counts as loaded once orders is
 * non-null, and that decides whether later non-forced queries go to the network.
 */
package order;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.OrderListItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import api.CloudApi;
import app.account.AccountStatus;
import app.prefs.AppPrefs;
import callback.ApiCallback;
import time.TimeProvider;

/**
 * Keeps the user's order list once fetched and tells listeners when it is loaded.
 */
public class OrderCache {
    public interface OrderListCallback {
        /** @param latest the newest order, or null when there is none or the request failed */
        void onLoaded(OrderListItem latest);
    }

    private static OrderCache instance;

    /**
     * Null until a list is saved. A fetched null is stored as an empty list, so every successful
     * fetch marks the cache loaded.
     */
    private List<OrderListItem> orders;
    private final List<OrderListCallback> listeners = new ArrayList<>();

    public static synchronized OrderCache getInstance() {
        if (instance == null) {
            instance = new OrderCache();
        }
        return instance;
    }

    /** The cached list, or null before any was fetched. */
    public List<OrderListItem> getOrders() {
        return orders;
    }

    public void saveOrders(List<OrderListItem> list) {
        orders = list;
        OrderListItem latest = getLatest();
        // Iterates over a copy, so a listener may add listeners while being notified without a
        // ConcurrentModificationException.
        for (OrderListCallback listener : new ArrayList<>(listeners)) {
            listener.onLoaded(latest);
        }
    }

    /** Called now if orders are cached, and again each time a list is saved. */
    public void addListener(OrderListCallback listener) {
        listeners.add(listener);
        if (orders != null) {
            listener.onLoaded(getLatest());
        }
    }

    /** True when an order's membership has not yet expired. */
    public boolean hasValidOrder() {
        if (orders == null) {
            return false;
        }
        // Example: with now at 1000, an order expiring at 1500 counts and one expiring at 1000
        // does not, since the test is strictly greater.
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();
        for (OrderListItem item : orders) {
            if (item.getVipExpirationTimeTo() > now) {
                return true;
            }
        }
        return false;
    }

    /** Fetches the list unless cached and not forced; the callback hears of every outcome. */
    public void queryOrderList(boolean force, final OrderListCallback callback) {
        if (!force && orders != null) {
            callback.onLoaded(getLatest());
            return;
        }
        // A user who is not logged in gets null without any request, and the cache stays as it
        // was.
        if (!AccountStatus.isLoggedIn()) {
            callback.onLoaded(null);
            return;
        }
        CloudApi.queryOrderList(AppPrefs.getUserInfo().getToken(), new ApiCallback() {
            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                // A failed fetch leaves any cached list in place.
                callback.onLoaded(null);
            }

            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                List<OrderListItem> list = responseInfo.getDataObject_Gzip(new TypeToken<List<OrderListItem>>() {
                }.getType());
                // Listeners are notified before the callback, so a callback that was also added as
                // a listener hears the result twice.
                saveOrders(list != null ? list : new ArrayList<OrderListItem>());
                callback.onLoaded(getLatest());
            }
        });
    }

    private OrderListItem getLatest() {
        OrderListItem latest = null;
        if (orders != null) {
            for (OrderListItem item : orders) {
                // The strict comparison keeps the earliest in list order among equal create times.
                // For example, times 100, 300, 300 pick the first 300.
                if (latest == null || item.getCreateTime() > latest.getCreateTime()) {
                    latest = item;
                }
            }
        }
        return latest;
    }
}
