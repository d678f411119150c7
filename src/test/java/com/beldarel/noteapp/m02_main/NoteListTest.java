/*
 * Drives the notes tab end to end under Robolectric through a NoteSteps helper that is made before
 * each test and stopped after it. The tests check several things: the guest's sample note opens in
 * the editor, a long-press delete sends exactly one note to the trash, and the notice,
 * notification, expired-member and rate-us cards act and close. Notes written straight to the
 * database appear only after a pull to refresh, and a destroyed list leaves no sync thread
 * running. The 3000dp-tall screen qualifier lets the list lay out many rows at once, so lookups
 * that walk its children can reach them.
 */
package com.beldarel.noteapp.m02_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m13_feedback.FeedbackActivity;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.blankj.utilcode.util.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import app.prefs.AppPrefs;
import dao.DaoManager;

/** The 记事 tab's list, from the app's start against the note server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NoteListTest {
    /**
     * The sample note's text, which doubles as the sign that the list's first load has finished.
     */
    static final String SAMPLE = "笔记的使用示例，请查阅";
    private NoteSteps steps;

    @Before
    public void start() throws Exception {
        // A new helper for each test, so no test reuses another's screens or server.
        steps = new NoteSteps();
    }

    @After
    public void stop() {
        // JUnit runs this even when an assertion fails, so a failing test still closes what it
        // opened.
        steps.stop();
    }

    @Test
    public void guestSampleNoteOpensInEditor() throws Exception {
        // The guest's login banner must appear within the wait, which holds only while no user is
        // logged in.
        assertTrue(steps.until(() -> steps.shown("登录后记事自动同步到云端，立即登录") != null));
        steps.awaitRow(SAMPLE).performClick();
        steps.run(1000);
        // The helper's front follows whichever activity is on top after each run, so it is
        // EditorActivity once the click has opened it.
        assertTrue(steps.front instanceof EditorActivity);
        assertTrue(steps.until(() -> steps.shown(SAMPLE) != null));
    }

    @Test
    public void longPressMovesNoteToRecycleBinOnce() throws Exception {
        // A long press opens the row's menu, and the wait before tapping 删除 lets it show.
        steps.awaitRow(SAMPLE).performLongClick();
        steps.run(500);
        steps.tap("删除");
        assertTrue(steps.until(() -> steps.row(SAMPLE) == null));
        // Exactly one record in the trash shows that the delete ran once and took only the sample
        // note.
        assertEquals(1, RecordManager.getInstance().getTrashedRecords(10).size());
        // The first delete tells of the recycle bin; the dialog is not shown again.
        assertTrue(steps.until(() -> steps.shown("删除的笔记自动进入【回收站】，最多保存90天，超期后自动永久删除") != null));
    }

    /** Clicks the view with the given id inside the list row that shows the given text. */
    private void clickInRow(String text, int id) throws Exception {
        steps.run(500); // a row clicked before the list's next layout has no position yet
        steps.awaitRow(text).findViewById(id).performClick();
        steps.run(1000);
    }

    /** How many list rows show the given text. */
    private int rows(String text) {
        // rclWorkOrders is the id of the notes list inside the fragment.
        RecyclerView list = steps.notes().getView().findViewById(R.id.rclWorkOrders);
        int n = 0;
        // Only laid-out children are counted, and find skips views that are not shown, so hidden
        // rows count as zero.
        for (int i = 0; i < list.getChildCount(); i++) if (steps.find(list.getChildAt(i), text) != null) n++;
        return n;
    }

    @Test
    public void noticeAndNotificationCardsClose() throws Exception {
        steps.awaitRow("开启通知权限，及时收到日程提醒");
        // Exactly one card makes sure the notification prompt is not listed twice.
        assertEquals(1, rows("开启通知权限，及时收到日程提醒"));
        clickInRow("开启通知权限，及时收到日程提醒", R.id.flClose);
        // Closing the notification card answers with this hint toast.
        assertEquals(steps.app.getString(R.string.main_perm_notification_close_hint), ShadowToast.getTextOfLatestToast());
        // Rebuilding the list shows that the closed card stays closed, rather than only being
        // removed from the current rows.
        steps.notes().reloadAll();
        steps.run(500);
        assertNull(steps.row("开启通知权限，及时收到日程提醒"));
        // The notice card has its own close view, tvClose, unlike the notification card's flClose.
        clickInRow("官方公告", R.id.tvClose);
        assertNull(steps.row("官方公告"));
    }

    @Test
    public void expiredMemberCardOpensMemberBuy() throws Exception {
        steps.login("13800000011");
        // 86_400_000 ms is one day, so the stored expiry lies a day in the past.
        NoteSteps.setVipExpiry(System.currentTimeMillis() - 86_400_000L);
        // The list reads the expiry only when it reloads, so the renewal card appears after this
        // call.
        steps.notes().reloadAll();
        clickInRow("会员已到期，立即续费", R.id.btnBuy);
        assertTrue(steps.until(() -> steps.front instanceof MemberBuyActivity));
    }

    /** Stores a note straight in the database, as another part of the app would, without telling the list. */
    private static void storeNote(long tmpId, String title, String contentJson) {
        // The entity is filled as the list expects to find it: a temp id, a title, JSON content,
        // an empty label array and the current update time.
        RecordInfoEntity note = new RecordInfoEntity();
        note.setTmpId(tmpId);
        note.setTitle(title);
        note.setContentJson(contentJson);
        note.setLabelJson("[]");
        note.setUpdateTime(System.currentTimeMillis());
        DaoManager.getInstance().getRecordInfoDao().insert(note);
    }

    @Test
    public void pullToRefreshShowsNoteStoredMeanwhile() throws Exception {
        steps.awaitRow(SAMPLE);
        // The note is written after the first load, so the list has no reason to show it yet.
        storeNote(4242, "别处存的笔记", "[]");
        steps.run(500);
        // Still absent after half a second, because the list does not watch the database by
        // itself.
        assertNull(steps.row("别处存的笔记"));
        ((SmartRefreshLayout) steps.notes().getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh starts the pull-to-refresh in code, and the reload it triggers picks up the
        // stored note.
        assertTrue(steps.until(() -> steps.row("别处存的笔记") != null));
    }

    @Test
    public void aClosedListStartsNoReloadLoopOnLaterChanges() throws Exception {
        steps.awaitRow(SAMPLE);
        NoteFragment notes = steps.notes();
        // Destroys every activity still alive, taking the list's host with it.
        for (ActivityController<? extends Activity> c : steps.controllers) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // A records-changed signal that arrives after the list is gone.
        RecordManager.getInstance().notifyRecords();
        steps.run(500);
        // The list's sync thread must have ended instead of reloading for a view that no longer
        // exists.
        assertFalse(notes.syncThread.isAlive());
    }

    @Test
    public void anUntitledNoteTakesItsFirstParagraphAsTitle() throws Exception {
        steps.awaitRow(SAMPLE);
        // An empty title with two text paragraphs: a short one and 200 repeated characters, so the
        // row must fall back to the first paragraph.
        storeNote(4343, "", GsonUtils.toJson(Arrays.asList(RecordEditContentItem.genTextItem("买菜清单"),
                RecordEditContentItem.genTextItem("细".repeat(200)))));
        ((SmartRefreshLayout) steps.notes().getView().findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(steps.until(() -> steps.row("买菜清单") != null));
    }

    @Test
    public void rateUsCardFeedbackRemindLaterAndRate() throws Exception {
        String rate = "喜欢这个应用吗？给个好评";
        // Records MainActivity as created three times, the state in which the test expects the
        // rate-us card to show after a reload.
        AppPrefs.setActivityCreateCount(MainActivity.class.getSimpleName(), 3);
        steps.notes().reloadAll();
        clickInRow(rate, R.id.tvFeedback);
        assertTrue(steps.until(() -> steps.front instanceof FeedbackActivity));
        steps.front.finish();
        // Waits for the main screen to come back before reloading its list.
        steps.until(() -> steps.front instanceof MainActivity);
        steps.notes().reloadAll();
        // tvClose means "remind later": it hides the card and shows a hint toast.
        clickInRow(rate, R.id.tvClose);
        assertEquals(steps.app.getString(R.string.main_rate_us_hint), ShadowToast.getTextOfLatestToast());
        assertNull(steps.row(rate));
        // Past the 12 hours of "remind later" the card is back; rating ends it for good.
        AppPrefs.setLastRateRemindLaterTime(System.currentTimeMillis() - 13 * 3_600_000L);
        steps.notes().reloadAll();
        clickInRow(rate, R.id.btnRateUs);
        // Tapping rate stores the time of rating, which is what keeps the card away.
        assertTrue(AppPrefs.getLastRateUsTime() > 0);
        steps.notes().reloadAll();
        steps.run(500);
        // Even after a reload and half a second, the rated card stays gone.
        assertNull(steps.row(rate));
    }
}
