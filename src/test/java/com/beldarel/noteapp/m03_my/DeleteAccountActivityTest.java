/*
 * Logs a user in before the test and opens account deletion from the profile's detail screen. A
 * code missing its first digit is refused and the session is kept, while the full code deletes the
 * account, clears the stored user and closes the screen.
 */
package com.beldarel.noteapp.m03_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m01_login.AccountSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    private AccountSteps steps;

    @Before
    public void start() throws Exception {
        steps = new AccountSteps();
        steps.login("13800000004");
    }

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void deletingTheAccountClearsTheSession() throws Exception {
        steps.tap("详情");
        steps.tap("注销账号");
        // Eleven seconds of app time pass before 确定 is tapped, so whatever wait the notice screen
        // holds has run out.
        steps.run(11000);
        steps.tap("确定");
        assertTrue(steps.front instanceof DeleteAccountActivity);
        DeleteAccountActivity screen = (DeleteAccountActivity) steps.front;
        // Builds the view binding by hand to check that the bound field is the same view as the
        // binding's button.
        new DeleteAccountActivity_ViewBinding(screen);
        assertSame(screen.binding.btnDeleteAccount, screen.btnDeleteAccount);
        assertEquals("13800000004", ((TextView) steps.front.findViewById(R.id.tvMobile)).getText().toString());

        steps.click(R.id.btnSendSmsCode);
        // Reads the code the server holds for this mobile under type 3; login elsewhere reads type
        // 1.
        String code = steps.server.getStore().verifyCode("13800000004", 3);
        EditText codeEdit = steps.front.findViewById(R.id.tvSmsCode);
        // Dropping the first character leaves an incomplete code, which the screen must reject
        // before any request.
        codeEdit.setText(code.substring(1));
        steps.click(R.id.btnDeleteAccount);
        assertEquals("请输入完整的验证码", AccountSteps.toast());
        // The refused attempt must leave the logged-in user stored.
        assertNotNull(AppPrefs.getUserInfo());

        codeEdit.setText(code);
        steps.click(R.id.btnDeleteAccount);
        steps.run(2500);
        assertTrue(steps.await("注销账号成功！"));
        assertNull(AppPrefs.getUserInfo());
        steps.tap("好的");
        steps.run(500);
        // Either the screen is finishing or another activity has already taken the front.
        assertTrue(steps.front.isFinishing() || !(steps.front instanceof DeleteAccountActivity));
    }
}
