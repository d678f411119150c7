/*
 * Checks what the feedback screen refuses or asks before it goes on. With empty content 提交 only
 * toasts and the screen stays in front. With content but no login it toasts and moves to
 * MobileLoginActivity. A wrong admin password leaves its dialog open, and finishing with typed
 * text asks before leaving. Each test gets a new FeedbackScreens already on the feedback screen,
 * and stop closes it afterwards.
 */
package com.beldarel.noteapp.m13_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What 意见反馈 refuses or asks before it goes on. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRulesTest {
    private FeedbackScreens app;
    private FeedbackActivity screen;

    @Before
    public void start() throws Exception {
        app = new FeedbackScreens();
        screen = app.openFeedback();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void emptyContentIsRefusedAndAGuestIsAskedToLogIn() throws Exception {
        app.tap("提交");
        assertEquals("请输入反馈内容再提交", ShadowToast.getTextOfLatestToast());
        // front still being this same screen shows the refusal started nothing else.
        assertSame(screen, app.front);

        screen.binding.edtContent.setText("想要夜间模式");
        app.tap("提交");
        assertEquals("请登录后再提交", ShadowToast.getTextOfLatestToast());
        // The move to login does not happen at once, so until waits for it; the assert then fails
        // the test if it never came.
        app.until(() -> app.front instanceof MobileLoginActivity);
        assertTrue(app.front instanceof MobileLoginActivity);
    }

    @Test
    public void aWrongAdminPasswordKeepsTheDialogOpen() throws Exception {
        // Twenty taps on the title bring up the admin password dialog; run gives it 500 ms to show
        // before shown looks it up.
        for (int i = 0; i < 20; i++) screen.binding.appBarView.getTitleView().performClick();
        app.run(500);
        app.shown(CommonAlertDialogView.class).editText.setText("12345678");
        app.tap("确定");
        app.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertSame(screen, app.front);
        // The prompt 请输入管理员验证码 still showing proves the dialog stayed open after the refusal.
        assertNotNull(app.shown("请输入管理员验证码"));
    }

    @Test
    public void leavingWithUnsentTextAsksFirst() throws Exception {
        screen.binding.edtContent.setText("还没写完");
        // finish with text in the box asks instead of closing: 继续填写 keeps the screen alive, and
        // only the second finish followed by 退出 lets it finish.
        screen.finish();
        app.tap("继续填写");
        assertFalse(screen.isFinishing());

        screen.finish();
        app.tap("退出");
        assertTrue(screen.isFinishing());
    }
}
