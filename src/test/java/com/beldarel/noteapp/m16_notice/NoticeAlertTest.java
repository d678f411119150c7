/*
 * Feeds the app one notice that both pops up and sits in the notice list. The pop-up must show its
 * content and close on 我知道了. The list card must open the browser at the notice's URL. Leaving the
 * browser must not bring the pop-up back.
 */
package com.beldarel.noteapp.m16_notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.m01_login.AccountSteps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NoticeAlertTest {
    private static final String URL = "http://notes-web.example:20082/#/news";
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void anAlertNoticePopsUpOnceAndItsCardOpensTheBrowser() throws Exception {
        // The notice is given as JSON with every field set, and its actionUrl is URL, the address
        // the card must load.
        JsonObject notice = JsonParser.parseString("{noticeId: 2, verJudge: 0, chlJudge: 0, title: '新功能', content: '日历视图上线',"
                + " lstShow: 1, actionType: 2, actionUrl: '" + URL + "', canHide: 1, reshowType: 1, reshowTime: 0,"
                + " altShow: 1, altStyle: 0, altClickable: 0, altCloseAction: 0, altReshowType: 1, altReshowTime: 0,"
                + " createTime: 1765756800000, updateTime: 0}").getAsJsonObject();
        // The notice goes into the AccountSteps constructor, so the app sees it on its first load.
        steps = new AccountSteps(notice);
        assertTrue(steps.await("我知道了"));
        assertTrue(steps.await("日历视图上线"));
        steps.tap("我知道了");
        assertFalse(steps.shows("我知道了"));

        steps.tap("新功能");
        assertTrue(steps.front instanceof CommonBrowserActivity);
        WebView web = steps.front.findViewById(R.id.webView);
        // The WebView shadow records the last URL handed to it, so this checks the exact URL
        // reached the browser.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        steps.front.finish();
        // Three seconds of run after the browser closes give the main screen time to show the
        // pop-up again if it would.
        steps.run(3000);
        assertFalse(steps.shows("我知道了"));
    }
}
