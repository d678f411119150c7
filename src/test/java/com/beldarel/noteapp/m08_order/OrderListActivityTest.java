/*
 * Takes a guest through login to the order list and back through three pages. With the server
 * stopped the list shows the network error, and after a restart on the same port 再试一次 gives the
 * empty page. Orders written into OrderCache then show a purchase with price and order id, and an
 * award without a ￥0 amount.
 */
package com.beldarel.noteapp.m08_order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.common.api.bean.OrderListItem;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import com.beldarel.noteapp.m07_buy.MemberSteps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import order.OrderCache;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Test
    public void aGuestLogsInFirstThenOrdersShowErrorEmptyPurchaseAndAwardPages() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.tap("我的订单");
            assertTrue(s.front instanceof MobileLoginActivity);
            s.smsLogin("13800000008");
            int port = Integer.parseInt(s.server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            // With the server down the order request fails.
            s.server.stop();

            s.tap("我的订单");
            assertTrue(s.front instanceof OrderListActivity);
            OrderListActivity orders = (OrderListActivity) s.front;
            new OrderListActivity_ViewBinding(orders);
            assertSame(orders.binding.ordersRecyclerView, orders.rvOrder);
            assertTrue(s.await("网络异常，请稍后再试"));

            // Restarts on the same port, so the app's saved base URL reaches it again.
            s.server.start(port);
            s.tap("再试一次");
            assertTrue(s.await(DefaultPageView.EMPTY_TEXT));
            s.front.finish();
            s.run(200);

            // the replacement server pays and awards nothing, so the test puts the orders a server
            // would list, a purchase and an award, in the order cache itself
            OrderCache.getInstance().saveOrders(new Gson().fromJson("[{type:0,title:'年度会员',amount:'48',"
                    + "orderId:'NS1'},{type:1,title:'邀请奖励',amount:'0',description:'好友注册\\\\n会员7天'}]",
                    new TypeToken<List<OrderListItem>>() {}.getType()));
            s.tap("我的订单");
            assertTrue(s.await("年度会员") && s.await("￥48") && s.await("NS1"));
            // The cached description holds a backslash followed by n, and the page must show it as
            // a real line break.
            assertTrue(s.await("邀请奖励") && s.await("好友注册\n会员7天"));
            // An award with amount 0 shows no price.
            assertFalse(s.shows("￥0"));
        } finally {
            s.stop();
        }
    }
}
