/*
 * Walks a guest through member purchase. Paying fails without WeChat, the service agreement opens
 * in the browser, and the order list demands an SMS login that returns to the same purchase
 * screen. The test then checks that the one server order queries as unpaid with a loading popup,
 * and that a far-off expiry blocks further buying.
 */
package com.beldarel.noteapp.m07_buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MemberBuyActivityTest {
    @Test
    public void guestBuysWithoutWeChatThenLogsInAndTheOrderStaysUnpaid() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.click(R.id.clMemberBuyBtn);
            s.run(500);
            MemberBuyActivity buy = (MemberBuyActivity) s.front;
            new MemberBuyActivity_ViewBinding(buy);
            assertSame(buy.binding.rvGoods, buy.rvGoods);
            // The greeting uses the stored guest nickname while no one is logged in.
            assertTrue(s.await("Hi, " + AppPrefs.getGuestInfo().getGuestNickname()));
            assertTrue(s.await("月度会员"));
            assertTrue(s.await("省48元"));

            // WeChat is not installed under Robolectric, so paying stops at this toast.
            s.click(R.id.llPayButton);
            assertTrue(s.awaitToast("请安装【微信应用】后再进行支付"));
            s.tap("《会员服务协议》");
            assertTrue(s.front instanceof CommonBrowserActivity);
            s.front.finish();
            s.run(200);

            s.tap("我的订单");
            // The order list needs a login, so the login screen comes first.
            assertTrue(s.front instanceof MobileLoginActivity);
            s.smsLogin("13800000014");
            s.run(1000);
            // After login the same purchase screen instance returns to the front, not a new one.
            assertSame(buy, s.front);
            assertTrue(s.await("会员有效期至："));
            // After login the purchase goes on and tries WeChat, which fails here.
            assertTrue(s.awaitToast("跳转微信支付失败"));

            List<String> orders = s.server.getStore().orderIds();
            // Exactly one order exists on the server: the one made after login.
            assertEquals(1, orders.size());
            // The loading popup shows while the query runs and goes once the server answers
            // "unpaid".
            buy.queryOrder(true, orders.get(0));
            assertTrue(s.shown(QueryOrderLoadingPopup.class) != null);
            assertTrue(s.awaitToast("订单未支付"));
            assertFalse(s.shown(QueryOrderLoadingPopup.class) != null);

            // 20 × 365 days puts the expiry about twenty years ahead, which the screen treats as a
            // permanent member.
            MemberSteps.setVipExpiry(System.currentTimeMillis() + 20 * 365 * 86400000L);
            s.click(R.id.llPayButton);
            assertTrue(s.awaitToast("您已是永久会员，无需再次购买"));
        } finally {
            s.stop();
        }
    }
}
