/*
 * Checks how the buy screen loads its goods. After a logged-in user's server has been stopped, the
 * screen shows the network error and refuses to pay with nothing to buy. The server is then
 * restarted on the same port and retried, and it shows the new-user flash sale goods in place of
 * the monthly plan.
 */
package com.beldarel.noteapp.m07_buy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberBuyGoodsTest {
    @Test
    public void noGoodsAreRefusedThenANewUserGetsTheFlashSaleGoods() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.tap("登录");
            s.smsLogin("13800000007");
            int port = Integer.parseInt(s.server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            s.server.stop();

            s.click(R.id.clMemberBuyBtn);
            assertTrue(s.front instanceof MemberBuyActivity);
            assertTrue(s.await("网络异常，请稍后再试"));
            s.click(R.id.llPayButton);
            assertTrue(s.awaitToast("当前无可支付商品"));

            // Restarting on the same port keeps the base URL the app already knows valid.
            s.server.start(port);
            s.tap("再试一次");
            assertTrue(s.await("新人特惠年度会员"));
            assertTrue(s.await("省68元"));
            // A new user gets the flash sale offer in place of the monthly plan, not as well as
            // it.
            assertFalse(s.shows("月度会员"));
        } finally {
            s.stop();
        }
    }
}
