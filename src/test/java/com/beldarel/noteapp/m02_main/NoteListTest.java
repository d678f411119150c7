package com.beldarel.noteapp.m02_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The 记事 tab's list, from the app's start against the note server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NoteListTest {
    static final String SAMPLE = "笔记的使用示例，请查阅";
    private NoteSteps steps;

    @Before
    public void start() throws Exception {
        steps = new NoteSteps();
    }

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void guestSampleNoteOpensInEditor() throws Exception {
        assertTrue(steps.until(() -> steps.shown("登录后记事自动同步到云端，立即登录") != null));
        steps.awaitRow(SAMPLE).performClick();
        steps.host.run(1000);
        assertTrue(steps.host.front instanceof EditorActivity);
        assertTrue(steps.until(() -> steps.shown(SAMPLE) != null));
    }

    @Test
    public void longPressMovesNoteToRecycleBinOnce() throws Exception {
        steps.awaitRow(SAMPLE).performLongClick();
        steps.host.run(500);
        steps.click("删除");
        assertTrue(steps.until(() -> steps.row(SAMPLE) == null));
        assertEquals(1, RecordManager.getInstance().getTrashedRecords(10).size());
        // The first delete tells of the recycle bin; the dialog is not shown again.
        assertTrue(steps.until(() -> steps.shown("删除的笔记自动进入【回收站】，最多保存90天，超期后自动永久删除") != null));
    }

    /** Clicks the view with the given id inside the list row that shows the given text. */
    private void clickInRow(String text, int id) throws Exception {
        steps.awaitRow(text).findViewById(id).performClick();
        steps.host.run(1000);
    }

    @Test
    public void noticeAndNotificationCardsClose() throws Exception {
        clickInRow("开启通知权限，及时收到日程提醒", R.id.flClose);
        assertEquals(steps.host.app.getString(R.string.main_perm_notification_close_hint), ShadowToast.getTextOfLatestToast());
        steps.notes().reloadAll();
        steps.host.run(500);
        assertNull(steps.row("开启通知权限，及时收到日程提醒"));
        clickInRow("官方公告", R.id.tvClose);
        assertNull(steps.row("官方公告"));
    }
}
