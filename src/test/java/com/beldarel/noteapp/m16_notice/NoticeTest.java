/*
 * Checks how a notice card stays hidden. The first test uses the default notice: its card opens
 * NoticeDetailActivity, 关闭 hides it with a toast, and it stays hidden after a login. The second
 * builds a notice with reshowType 2 and closes it. It then destroys every activity, starts a fresh
 * process and relaunches, expecting the card still hidden.
 */
package com.beldarel.noteapp.m16_notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldarel.noteapp.m01_login.AccountSteps;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import launch.AppHost;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void theNoticeCardOpensItsDetailAndStaysHiddenOnceClosed() throws Exception {
        steps = new AccountSteps();
        assertTrue(steps.await("欢迎使用"));
        steps.tap("欢迎使用");
        assertTrue(steps.front instanceof NoticeDetailActivity);
        assertTrue(steps.await("笔记会在登录后同步到本机的笔记服务。"));
        steps.front.finish();
        // run lets the detail screen be destroyed so the next tap acts on the main screen's card.
        steps.run(500);

        steps.tap("关闭");
        assertEquals("已隐藏", AccountSteps.toast());
        assertFalse(steps.shows("欢迎使用"));
        // Logging in brings MainActivity back; the three seconds of run give a reload time to show
        // the card again if it would.
        steps.login("13800000005");
        assertTrue(steps.front instanceof MainActivity);
        steps.run(3000);
        assertFalse(steps.shows("欢迎使用"));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void aDailyNoticeClosedTodayStaysHiddenAfterARestart() throws Exception {
        JsonObject daily = JsonParser.parseString("{noticeId: 3, verJudge: 0, chlJudge: 0, title: '每日提示', content: '记下今天',"
                + " lstShow: 1, actionType: 1, actionUrl: '', canHide: 1, reshowType: 2, reshowTime: 0, altShow: 0, altStyle: 0,"
                + " altClickable: 0, altCloseAction: 0, altReshowType: 1, altReshowTime: 0, createTime: 1765756800000, updateTime: 0}").getAsJsonObject();
        steps = new AccountSteps(daily);
        assertTrue(steps.await("每日提示"));
        steps.tap("关闭");
        steps.tap("关闭");
        assertFalse(steps.shows("每日提示"));

        // Every activity still alive is driven through pause, stop and destroy and the list is
        // emptied. freshProcess and launch then start from nothing, so only stored state can keep
        // the card hidden.
        for (ActivityController<? extends Activity> c : steps.controllers) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        steps.controllers.clear();
        AppHost.freshProcess();
        steps.launch();
        // until returns whether MainActivity came to the front in time.
        assertTrue(steps.until(() -> steps.front instanceof MainActivity));
        steps.run(3000);
        assertFalse(steps.shows("每日提示"));
    }
}
