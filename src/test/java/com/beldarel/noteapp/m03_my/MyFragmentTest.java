/*
 * Checks the 我的 tab. After logging in, each entry's text is tapped and the front activity's simple
 * class name compared with the expected screen, which is then finished to get back to
 * MainActivity; the rate entry must start a market intent for this package. The badge test finds
 * the BadgeView child of two entries and expects it to hide once the entry's page has been opened
 * and closed.
 */
package com.beldarel.noteapp.m03_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.beldarel.noteapp.common.badge.BadgeView;
import com.beldarel.noteapp.m01_login.AccountSteps;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m02_main.widget.MainMyTabTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private AccountSteps steps;

    @Before
    public void start() throws Exception {
        steps = new AccountSteps();
    }

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        steps.login("13800000002");
        // Pairs of entry text and the simple class name of the screen it must open.
        String[][] entries = {
                {"相册", "GalleryActivity"}, {"开通会员", "MemberBuyActivity"}, {"我的订单", "OrderListActivity"},
                {"使用帮助", "CommonBrowserActivity"}, {"意见反馈", "FeedbackActivity"}, {"回收站", "RecycleBinActivity"},
                {"设置", "SettingListActivity"}, {"关于", "AboutActivity"}};
        for (String[] entry : entries) {
            steps.tap(entry[0]);
            // The entry text is the assertion message, so a failure names the entry that opened
            // the wrong screen.
            assertEquals(entry[0], entry[1], steps.front.getClass().getSimpleName());
            steps.front.finish();
            // Half a second lets MainActivity resume before the next entry is tapped.
            steps.run(500);
            assertTrue(steps.front instanceof MainActivity);
        }
        // 给个好评 opens this app's page in the app store.
        steps.myTab().rateUsButtonLayout.performClick();
        // The URI is read from the next started intent that Robolectric's shadow application
        // recorded.
        assertEquals("market://details?id=" + steps.app.getPackageName(), shadowOf(steps.app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBadgesGoOnceTheirPagesWereOpened() throws Exception {
        // the unselected 我的 tab shows its icon
        assertTrue(steps.shown(MainMyTabTitleView.class).unselectedIcon.getMeasuredWidth() > 0);
        steps.openMyTab();
        // The 开通会员 entry and the recycle bin option both show a badge at first.
        for (ViewGroup entry : new ViewGroup[]{steps.myTab().memberBuyButtonLayout, steps.myTab().optionArea.recycleBinButton}) {
            assertEquals(View.VISIBLE, badge(entry).getVisibility());
            entry.performClick();
            steps.run(1000);
            steps.front.finish();
            steps.run(500);
            assertEquals(View.GONE, badge(entry).getVisibility());
        }
    }

    /**
     * Returns the first BadgeView among the entry's direct children; an entry without one fails
     * the test with IllegalStateException.
     */
    private static View badge(ViewGroup entry) {
        for (int i = 0; i < entry.getChildCount(); i++) {
            if (entry.getChildAt(i) instanceof BadgeView) {
                return entry.getChildAt(i);
            }
        }
        throw new IllegalStateException("no badge");
    }
}
