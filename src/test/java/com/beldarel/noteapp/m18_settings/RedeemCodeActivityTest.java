/*
 * Walks the redeem code screen, reached from settings through MemberSteps. It submits an empty
 * input, a code containing a space, and then a well-formed code before login, which asks for
 * login. After the SMS login the same activity is still in front with the code kept, and the
 * server's refusal leaves the VIP expiry at 0. Steps are stopped in finally so that a failed
 * assertion still releases them.
 */
package com.beldarel.noteapp.m18_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m07_buy.MemberSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeActivityTest {
    @Test
    public void codesAreCheckedThenLoginIsAskedAndTheServerRefuses() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.tap("设置");
            s.tap("兑换码");
            RedeemCodeActivity redeem = (RedeemCodeActivity) s.front;
            EditText code = redeem.findViewById(R.id.edtRedeemCode);
            s.click(R.id.btnConfirm);
            assertTrue(s.await("请输入兑换码"));
            s.tap("确定");

            // This code is refused locally, while "AB12-CD" below passes the local check and goes
            // on to the login prompt.
            code.setText("AB 12");
            s.click(R.id.btnConfirm);
            assertTrue(s.await("无效的兑换码"));
            s.tap("确定");

            code.setText("AB12-CD");
            s.click(R.id.btnConfirm);
            assertTrue(s.await("此功能需登录后才可使用"));
            s.tap("确定");
            s.smsLogin("13800000018");
            assertEquals(redeem, s.front);
            assertEquals("AB12-CD", code.getText().toString());

            s.click(R.id.btnConfirm);
            assertTrue(s.awaitToast("兑换码无效"));
            assertEquals(0L, AppPrefs.getUserInfo().getVipExpirationTime());
        } finally {
            s.stop();
        }
    }
}
