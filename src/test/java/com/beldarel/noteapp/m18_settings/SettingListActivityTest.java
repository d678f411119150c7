/*
 * Uses AccountSteps to open settings from the my tab. The first test checks that each row starts
 * the expected activity by simple class name and that settings are in front again once it is
 * finished. The second checks the notification row and its state text. steps is assigned inside
 * each test and stopped in @After.
 */
package com.beldarel.noteapp.m18_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.provider.Settings;
import android.view.View;

import com.beldarel.noteapp.m01_login.AccountSteps;
import com.beldarel.noteapp.m15_about.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingListActivityTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        steps = new AccountSteps();
        steps.openMyTab();
        steps.tap("设置");
        assertTrue(steps.front instanceof SettingListActivity);
        String[][] rows = {{"兑换码", "RedeemCodeActivity"}, {"收集个人信息清单", "CommonBrowserActivity"},
                {"第三方SDK共享清单", "CommonBrowserActivity"}, {"关于", "AboutActivity"}};
        for (String[] row : rows) {
            steps.tap(row[0]);
            // The row's label is the failure message, so a mismatch names the row.
            assertEquals(row[0], row[1], steps.front.getClass().getSimpleName());
            steps.front.finish();
            steps.run(500);
            assertTrue(steps.front instanceof SettingListActivity);
        }
    }

    @Test
    public void theNotificationRowOpensTheSystemPageAndShowsTheStateOnReturn() throws Exception {
        steps = new AccountSteps();
        steps.openMyTab();
        steps.tap("设置");
        assertTrue(steps.await("未开启"));
        View row = steps.find(steps.front.getWindow().getDecorView(), "通知权限");
        // Climbs from the label text to the first ancestor that has a click listener, which is the
        // row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(steps.app).getNextStartedActivity().getAction());
        // Notification importance is raised on the shadow NotificationManager, and the newest
        // controller is paused and resumed. The screen rereads the state on resume, so "未开启" turns
        // into "已开启".
        shadowOf(steps.app.getSystemService(NotificationManager.class)).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        steps.controllers.get(steps.controllers.size() - 1).pause().resume();
        assertTrue(steps.await("已开启"));
    }
}
