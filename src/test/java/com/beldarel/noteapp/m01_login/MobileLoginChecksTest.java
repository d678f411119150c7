/*
 * Drives the SMS login screen, reached from the guest card on the note list, through each
 * validation failure in turn and then a successful login. The private submit helper fills the
 * mobile, code and agreement box, clicks login and returns the latest toast, so each assertion
 * pairs one bad input with the message it must produce. AccountSteps holds the front activity and
 * the server whose store hands out the issued codes.
 */
package com.beldarel.noteapp.m01_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.beldarel.noteapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginChecksTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void theGuestCardOpensTheSmsScreenWhichChecksNumberCodeAndAgreement() throws Exception {
        steps = new AccountSteps();
        steps.tap("登录后记事自动同步到云端，立即登录");
        assertTrue(steps.front instanceof MobileLoginActivity);

        // Ten digits draw the incomplete-number message, while eleven digits starting with 2 draw
        // the wrong-number one.
        assertEquals("请输入完整的手机号码", submit("1380000000", "123456", true));
        assertEquals("请输入正确的手机号码", submit("23800000000", "123456", true));
        steps.click(R.id.btnSendSmsCode);
        assertEquals("请输入正确的手机号码", AccountSteps.toast());
        // A number refused at send time must leave no code in the server's store.
        assertNull(steps.server.getStore().verifyCode("23800000000", 1));
        assertEquals("请输入完整的验证码", submit("13800000006", "12345", true));
        assertEquals("请先阅读并同意用户协议和隐私政策再登录", submit("13800000006", "123456", false));
        steps.click(R.id.btnSendSmsCode);
        String code = steps.server.getStore().verifyCode("13800000006", 1);
        // Picks a six-digit code that always differs from the issued one, so the wrong-code branch
        // is sure to be hit.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", submit("13800000006", wrong, true));
        assertNull(AppPrefs.getUserInfo());

        submit("13800000006", code, true);
        // Gives the login request and the screen switch 1.5 s of clock before the saved user is
        // read.
        steps.run(1500);
        assertEquals("13800000006", AppPrefs.getUserInfo().getMobile());
        assertTrue(steps.front.getClass() != MobileLoginActivity.class);
    }

    private String submit(String mobile, String code, boolean agreed) throws Exception {
        ((EditText) steps.front.findViewById(R.id.tvMobile)).setText(mobile);
        ((EditText) steps.front.findViewById(R.id.tvSmsCode)).setText(code);
        ((CheckBox) steps.front.findViewById(R.id.chkAgreement)).setChecked(agreed);
        steps.click(R.id.btnLogin);
        return AccountSteps.toast();
    }
}
