/*
 * Opens 关于 from the 我的 tab as a guest. It then checks that the version text shows and that 复制 puts
 * the contact email on the system clipboard with its toast. It also checks that the 《隐私政策》 link
 * opens the in-app browser. The AccountSteps is made inside the test, and the @After method stops
 * it.
 */
package com.beldarel.noteapp.m15_about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.m01_login.AccountSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void showsTheVersionOpensTheLinksAndCopiesTheEmail() throws Exception {
        steps = new AccountSteps();
        steps.openMyTab();
        steps.tap("关于");
        assertTrue(steps.front instanceof AboutActivity);
        // await returns whether the text showed in time, so the assert fails if the version never
        // appears.
        assertTrue(steps.await("3.6.1"));

        steps.tap("复制");
        // The clipboard is read from the system service itself, proving the copy reached it and
        // not just the toast.
        ClipboardManager cm = (ClipboardManager) steps.front.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@example.com", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制邮箱地址", AccountSteps.toast());

        steps.tap("《隐私政策》");
        assertTrue(steps.front instanceof CommonBrowserActivity);
    }
}
