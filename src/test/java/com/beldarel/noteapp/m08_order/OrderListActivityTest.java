package com.beldarel.noteapp.m08_order;

import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.m07_buy.MemberSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Test
    public void ordersShowTheErrorPageThenTheEmptyPageOnRetry() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.tap("登录");
            s.login("13800000008");
            int port = Integer.parseInt(s.server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            s.server.stop();

            s.tap("我的订单");
            assertTrue(s.host.front instanceof OrderListActivity);
            assertTrue(s.await("网络异常，请稍后再试"));

            s.server.start(port);
            s.tap("再试一次");
            assertTrue(s.await(DefaultPageView.EMPTY_TEXT));
        } finally {
            s.stop();
        }
    }
}
