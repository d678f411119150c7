/*
 * Logs in from the 我的 tab's login entry by SMS, then checks that MainActivity is back in front
 * with the member's mobile saved and the member panel shown.
 */
package com.beldarel.noteapp.m01_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void myTabLoginFallsBackToSmsAndShowsTheMember() throws Exception {
        steps = new AccountSteps();
        steps.openMyTab();
        steps.tap("登录");
        assertTrue(steps.front instanceof MobileLoginActivity);
        steps.fillLogin("13800000001");
        // The resend countdown label shows a code was sent before login is clicked.
        assertTrue(steps.await("59 秒后重发"));
        steps.click(R.id.btnLogin);
        steps.run(1500);

        assertTrue(steps.front instanceof MainActivity);
        assertEquals("13800000001", AppPrefs.getUserInfo().getMobile());
        // The member's display name and the 详情 entry appear only once the session exists.
        assertTrue(steps.await("用户0001"));
        assertTrue(steps.await("详情"));
    }
}
