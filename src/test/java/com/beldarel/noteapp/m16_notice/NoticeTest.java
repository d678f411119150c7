package com.beldarel.noteapp.m16_notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.m01_login.AccountSteps;
import com.beldarel.noteapp.m02_main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        steps.run(500);

        steps.tap("关闭");
        assertEquals("已隐藏", AccountSteps.toast());
        assertFalse(steps.shows("欢迎使用"));
        steps.login("13800000005");
        assertTrue(steps.front instanceof MainActivity);
        steps.run(3000);
        assertFalse(steps.shows("欢迎使用"));
    }
}
