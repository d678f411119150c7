package com.beldarel.noteapp.m03_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beldarel.noteapp.m01_login.AccountSteps;
import com.beldarel.noteapp.m02_main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoManagerActivityTest {
    private AccountSteps steps;

    @Before
    public void start() throws Exception {
        steps = new AccountSteps();
        steps.login("13800000003");
    }

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void logoutClearsTheSessionAndShowsTheGuest() throws Exception {
        steps.tap("详情");
        assertTrue(steps.host.front instanceof MemberInfoManagerActivity);
        assertTrue(steps.shows("用户0003"));
        assertTrue(steps.shows("已过期"));
        steps.tap("退出登录");
        assertTrue(steps.shows("确定要退出当前账号吗？"));
        steps.tap("确定退出");
        steps.host.run(1500);

        assertNull(AppPrefs.getUserInfo());
        assertTrue(steps.host.front instanceof MainActivity);
        assertEquals(View.VISIBLE, steps.myTab().guestInfoArea.infoLayout.getVisibility());
        assertEquals(View.GONE, steps.myTab().memberInfoArea.infoLayout.getVisibility());
    }
}
