/*
 * Logs a user in before each test. The first test logs out from the member detail screen and
 * checks that the session is cleared and the 我的 tab shows the guest panel. The second test leaves
 * an unsynced note by pointing the API at an unreachable address, then checks that logout warns of
 * the pending upload behind a countdown button.
 */
package com.beldarel.noteapp.m03_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.EditorActivity;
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
        assertTrue(steps.front instanceof MemberInfoManagerActivity);
        MemberInfoManagerActivity info = (MemberInfoManagerActivity) steps.front;
        new MemberInfoManagerActivity_ViewBinding(info);
        // The hand-built binding must fill rv with the binding's own recyclerView.
        assertSame(info.binding.recyclerView, info.rv);
        assertTrue(steps.await("用户0003"));
        // The test sets no VIP expiry, so this user is listed as expired.
        assertTrue(steps.await("已过期"));
        steps.tap("退出登录");
        assertTrue(steps.await("确定要退出当前账号吗？"));
        steps.tap("确定退出");
        // Gives the logout and the return to MainActivity time to finish.
        steps.run(1500);

        assertNull(AppPrefs.getUserInfo());
        assertTrue(steps.front instanceof MainActivity);
        assertEquals(View.VISIBLE, steps.myTab().guestInfoArea.infoLayout.getVisibility());
        assertEquals(View.GONE, steps.myTab().memberInfoArea.infoLayout.getVisibility());
        // The member panel hides whole: its note and schedule counts go with it.
        assertTrue(steps.myTab().guestInfoArea.infoLayout.isShown());
        // isShown checks every ancestor, so the note count counts as hidden once its panel is
        // GONE, whatever its own visibility.
        assertFalse(steps.myTab().memberInfoArea.recordCountText.isShown());
    }

    @Test
    public void logoutWarnsOfNotesNotYetUploaded() throws Exception {
        // Points the API at local port 1, so the note made next cannot upload and stays pending.
        AppPrefs.setApiBaseUrl("http://localhost:1/v1/note-api/");
        // A single tap on the plus button opens the editor.
        steps.tapPlus(1);
        ((EditText) steps.front.findViewById(R.id.edtTitle)).setText("买菜");
        // Up to three back presses, stopping as soon as the editor is no longer in front.
        for (int i = 0; i < 3 && steps.front instanceof EditorActivity; i++) {
            steps.click(R.id.btnBack);
        }
        steps.run(1000);

        steps.openMyTab();
        steps.tap("详情");
        steps.tap("退出登录");
        // The exit button shows a ten-second countdown while notes wait to upload.
        assertTrue(steps.await("确定退出 (10)"));
        assertTrue(steps.texts().toString().contains("还有1条数据等待上传，退出登录后这些数据将无法同步到云端"));
        // 10.5 seconds outlasts the countdown, so 确定退出 accepts the tap.
        steps.run(10500);
        steps.tap("确定退出");
        assertNull(AppPrefs.getUserInfo());
    }
}
