/*
 * Walks from the My tab to each in-app document link and checks the page each one loads. `open`
 * taps a link, reads the `WebView` of the screen that comes up and checks its last loaded address.
 * It then finishes that screen and runs 500 ms so the previous screen is in front again.
 */
package com.beldarel.noteapp.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m01_login.AccountSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonBrowserActivityTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void everyPageLoadsItsAddress() throws Exception {
        steps = new AccountSteps();
        steps.openMyTab();
        open("使用帮助", "http://web.example:20082/#/usage/index");
        steps.tap("设置");
        open("收集个人信息清单", "http://notes-web.example:20082/#/privacy_personal_info");
        open("第三方SDK共享清单", "http://notes-web.example:20082/#/privacy_sdk_info");
        // Closes the screen opened by tapping 设置, returning to the My tab before 登录 is tapped.
        steps.front.finish();
        steps.run(500);
        steps.tap("登录");
        open("《用户协议》", "http://notes-web.example:20082/#/qyjznjsb_user");
        open("《隐私政策》", "http://notes-web.example:20082/#/qyjznjsb_privacy");
        steps.front.finish();
        steps.run(500);
        steps.tap("开通会员");
        open("《会员服务协议》", "http://notes-web.example:20082/#/qyjznjsb_vip");
    }

    private void open(String text, String url) throws Exception {
        steps.tap(text);
        WebView web = steps.front.findViewById(R.id.webView);
        // The link text is the assertion message, so a failure names the link whose address
        // differed.
        assertEquals(text, url, shadowOf(web).getLastLoadedUrl());
        steps.front.finish();
        steps.run(500);
    }
}
