/*
 * Logs in through the UI, then removes the account on the server through `CloudApi` so the stored
 * token is refused. The verification code is sent with type 3 and read back from the server's
 * store with the same type. Each call's result is ignored, and `run(1000)` gives it time to land.
 * Reopening `MainActivity` must show the expired-login message and clear the user info, and 立即登录
 * must lead to `MobileLoginActivity`.
 */
package com.beldarel.noteapp.m01_login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.m02_main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.CloudApi;
import app.prefs.AppPrefs;
import callback.ApiCallback;

@RunWith(RobolectricTestRunner.class)
public class ExpiredLoginTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void aTokenTheServerRefusesSignsOutAndOffersLoginAgain() throws Exception {
        steps = new AccountSteps();
        String mobile = "13800000008";
        steps.login(mobile);
        ApiCallback ignore = new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo info) {
            }

            @Override
            public void onFailure(Throwable t, CommonResponseInfo info) {
            }
        };
        CloudApi.sendVerifyCode(3, 1, mobile, ignore);
        steps.run(1000);
        CloudApi.deleteAccount(AppPrefs.getUserInfo().getToken(), steps.server.getStore().verifyCode(mobile, 3), "", ignore);
        steps.run(1000);

        steps.start(new Intent(steps.app, MainActivity.class));
        steps.run(1000);
        assertTrue(steps.await("登录已失效，请重新登录"));
        assertNull(AppPrefs.getUserInfo());
        steps.tap("立即登录");
        assertTrue(steps.front instanceof MobileLoginActivity);
    }
}
