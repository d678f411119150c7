/*
 * Runs the note editor under Robolectric through NoteSteps, opening notes from plus or from the
 * list. Tests type into the title and rows, press keys at chosen cursor offsets and tap toolbar
 * buttons and popups. They leave with the back button, which saves the note, and then check the
 * stored RecordInfoEntity, the wait-upload list, toasts and the screen in front. rows() flattens
 * the editor's items into "type:text" tokens, so a whole row layout can be compared as one string.
 * The tests cover guest quota, labels and favourite, VIP-only skins and alarms, moving a note to
 * the recycle bin, time insertion and the word limit.
 */
package com.beldarel.noteapp.m05_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m02_main.NoteSteps;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.util.GsonUtils;

import dao.DaoManager;
import quota.QuotaConfig;

/** The note editor, opened from the 记事 tab's "+" button against the note server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class EditorTest {
    private NoteSteps steps;

    @Before
    public void start() throws Exception {
        steps = new NoteSteps();
    }

    @After
    public void stop() {
        steps.stop();
    }

    private EditorActivity editor() {
        // Asserting first makes a test on the wrong screen fail as an assertion rather than a
        // ClassCastException.
        assertTrue(steps.front instanceof EditorActivity);
        return (EditorActivity) steps.front;
    }

    /** The editor's row text field at the given row. */
    private EditText row(int position) {
        // Fetches the row's text field by adapter position through the editor's inner adapter.
        return (EditText) editorView().getInnerAdapter().getViewByPosition(position, R.id.edtText);
    }

    /** Presses the editor's back button until the editor is gone (the first may only hide the keyboard). */
    private void leave() throws Exception {
        // At most three presses, each followed by 500 ms. The loop stops once the editor is gone.
        for (int i = 0; i < 3 && steps.front instanceof EditorActivity; i++) {
            editor().findViewById(R.id.btnBack).performClick();
            steps.run(500);
        }
    }

    private RecordInfoEntity record(String title) {
        // Returns the first saved note with the title, or null when none matches.
        for (RecordInfoEntity r : DaoManager.getInstance().getRecordInfoDao().queryAll()) {
            if (title.equals(r.getTitle())) return r;
        }
        return null;
    }

    @Test
    public void plusTapOpensNewNoteSavedOnLeaving() throws Exception {
        steps.tapPlus(1);
        ((EditText) editor().findViewById(R.id.edtTitle)).setText("买菜");
        row(0).setText("土豆两斤");
        steps.run(500);
        leave();
        assertTrue(steps.until(() -> steps.front instanceof MainActivity && steps.row("买菜") != null));
        RecordInfoEntity saved = record("买菜");
        // The row text is saved inside the content JSON. The next assertion shows that exactly one
        // note is waiting to upload.
        assertTrue(saved.getContentJson().contains("土豆两斤"));
        assertEquals(1, RecordManager.getInstance().getWaitUploadList().size());
    }

    @Test
    public void guestAtQuotaIsSentToLogin() throws Exception {
        for (int i = 0; i < QuotaConfig.getRecordLimit(); i++) {
            // Fills the guest quota with queued notes that have distinct ids (500, 501, ...). The
            // test then waits until the active count reaches the limit, and only after that taps
            // plus.
            RecordManager.getInstance().enqueueSync(0, 500 + i, 1, 0, "笔记" + i, "[]", false, "", "0", 0, 0);
        }
        steps.until(() -> RecordManager.getInstance().countActiveRecords() == QuotaConfig.getRecordLimit());
        steps.tapPlus(1);
        // At the quota a guest is sent to the login screen instead of the editor.
        assertTrue(steps.front instanceof MobileLoginActivity);
    }

    private RecordEditorView editorView() {
        return editor().findViewById(R.id.editorView);
    }

    private String rows() {
        StringBuilder out = new StringBuilder();
        for (RecordEditContentItem item : editorView().getContentItems()) {
            // A checkbox row "a" followed by a text row "b" gives "checkbox:a text:b". Text keeps
            // any newlines, and trim drops the last space.
            out.append(item.getContentType()).append(':').append(item.getText()).append(' ');
        }
        return out.toString().trim();
    }

    /** Puts the cursor at the given offset of a row and presses a key there. */
    private void key(int position, int offset, int keyCode) throws Exception {
        EditText row = row(position);
        // Focus comes first and the caret second, so the key goes to this row at the wanted
        // offset.
        row.requestFocus();
        row.setSelection(offset);
        // Only a key-down event is sent. 300 ms are then run for the editor to apply it.
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        steps.run(300);
    }

    @Test
    public void checkboxRowsSplitMergeUndoAndRedo() throws Exception {
        steps.tapPlus(1);
        row(0).requestFocus();
        row(0).setText("鸡蛋面包");
        // The caret is at the end of the four characters when the row is made a checkbox.
        row(0).setSelection(4);
        editor().findViewById(R.id.btnInsertCheckbox).performClick();
        steps.run(300);
        // Enter at offset 2 splits the checkbox row into two checkbox rows of two characters each.
        key(0, 2, KeyEvent.KEYCODE_ENTER);
        assertEquals("checkbox:鸡蛋 checkbox:面包", rows());
        steps.run(2500);
        // Delete at the start of the second checkbox turns it into a text row. It is not merged
        // into the row above.
        key(1, 0, KeyEvent.KEYCODE_DEL);
        assertEquals("checkbox:鸡蛋 text:面包", rows());
        steps.run(2500);
        // Undo restores the checkbox, and redo removes it again. The earlier split is untouched
        // throughout.
        editor().findViewById(R.id.btnUndo).performClick();
        steps.run(300);
        assertEquals("checkbox:鸡蛋 checkbox:面包", rows());
        editor().findViewById(R.id.btnRedo).performClick();
        steps.run(300);
        assertEquals("checkbox:鸡蛋 text:面包", rows());
    }

    @Test
    public void deletingAtTheStartOfAMultiLineRowUnderACheckboxKeepsItsLaterLines() throws Exception {
        // The middle row is text with two lines, between two checkbox rows.
        String content = GsonUtils.toJson(Arrays.asList(RecordEditContentItem.genCheckBoxItem("鸡蛋", false),
                RecordEditContentItem.genTextItem("面包\n牛奶"), RecordEditContentItem.genCheckBoxItem("咖啡", false)));
        RecordManager.getInstance().enqueueSync(0, 4545, 1, 4545, "早餐", content, false, "[]", "0", 0, 0);
        steps.awaitRow("早餐").performClick();
        steps.run(1000);
        key(1, 0, KeyEvent.KEYCODE_DEL);
        // Only the first line of the text row joins the checkbox above it. The remaining "\n牛奶"
        // stays as a text row, leading newline included, and the last checkbox is unchanged.
        assertEquals("checkbox:鸡蛋面包 text:\n牛奶 checkbox:咖啡", rows());
    }

    private void tap(int id) throws Exception {
        // Searches from the window's decor view, so views attached there outside the content
        // layout are found as well. Each tap is followed by 300 ms.
        editor().getWindow().getDecorView().findViewById(id).performClick();
        steps.run(300);
    }

    @Test
    public void labelAddedOnceAndSavedWithFavourite() throws Exception {
        steps.tapPlus(1);
        ((EditText) editor().findViewById(R.id.edtTitle)).setText("行程");
        tap(R.id.btnLabel);
        tap(R.id.btnAdd);
        tap(R.id.btnDoAdd);
        // Adding with an empty name is refused with this toast.
        assertEquals("新标签不能为空", ShadowToast.getTextOfLatestToast());
        EditText name = editor().getWindow().getDecorView().findViewById(R.id.edtLabel);
        name.setText("旅行");
        tap(R.id.btnDoAdd);
        // The same name a second time is refused as a duplicate, so the label exists only once.
        name.setText("旅行");
        tap(R.id.btnDoAdd);
        assertEquals("已有重复标签", ShadowToast.getTextOfLatestToast());
        steps.tap("旅行");
        tap(R.id.btnFavorite);
        leave();
        assertTrue(steps.until(() -> record("行程") != null));
        // After saving, the label JSON holds the label and the note is marked favourite.
        assertTrue(record("行程").getLabelJson().contains("旅行"));
        assertTrue(record("行程").getIsFavorite());
    }

    private void pickSkin(int position) throws Exception {
        tap(R.id.btnSkin);
        RecyclerView skins = editor().getWindow().getDecorView().findViewById(R.id.rvSkin);
        // RecyclerView only has holders for laid-out positions, so the list is scrolled and given
        // time before the holder is looked up.
        skins.scrollToPosition(position);
        steps.run(300);
        skins.findViewHolderForAdapterPosition(position).itemView.performClick();
        steps.run(500);
    }

    @Test
    public void nonSystemSkinNeedsValidVip() throws Exception {
        steps.login("13800000003");
        steps.tapPlus(1);
        ((EditText) editor().findViewById(R.id.edtTitle)).setText("换肤");
        // The account has no valid membership yet, so skin 1 opens the buy screen instead of
        // applying.
        pickSkin(1);
        assertTrue(steps.front instanceof MemberBuyActivity);
        steps.front.finish();
        steps.run(500);
        NoteSteps.setVipExpiry(System.currentTimeMillis() + 86_400_000L);
        pickSkin(1);
        leave();
        assertTrue(steps.until(() -> record("换肤") != null));
        // Skin position 1 is saved as skin id "1".
        assertEquals("1", record("换肤").getSkinId());
    }

    @Test
    public void deleteFromEditorMovesNoteToRecycleBin() throws Exception {
        // Opens the sample note that a fresh list already holds.
        steps.awaitRow("笔记的使用示例，请查阅").performClick();
        steps.run(1000);
        tap(R.id.btnMore);
        steps.tap("删除笔记");
        steps.tap("删除");
        assertTrue(steps.until(() -> steps.front instanceof MainActivity));
        // Leaving after the delete puts exactly one note among the first ten trashed records.
        assertTrue(steps.until(() -> RecordManager.getInstance().getTrashedRecords(10).size() == 1));
        assertEquals("删除笔记成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insertTimeAddsTimeRow() throws Exception {
        steps.tapPlus(1);
        row(0).requestFocus();
        tap(R.id.btnInsertTime);
        // The inserted time row must contain the current year in "yyyy年" form. rows() is used as
        // the failure message.
        String year = new java.text.SimpleDateFormat("yyyy年").format(new java.util.Date());
        assertTrue(rows(), rows().contains(year));
    }

    /** The popup's confirm button: the last view with that id, as popups lie over the editor's own. */
    private void confirmPopup() throws Exception {
        // Popups add their views over the editor's own, so the last match in traversal order is
        // the one on top.
        ArrayList<View> found = new ArrayList<>();
        collect(editor().getWindow().getDecorView(), R.id.btnConfirm, found);
        found.get(found.size() - 1).performClick();
        steps.run(500);
    }

    private void collect(View v, int id, List<View> out) {
        // Depth first, parent before children, children in index order, so later-added views come
        // later in the list.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    @Test
    public void noteAlarmNeedsVipAndWritesScheduleAndCalendarEvent() throws Exception {
        steps.login("13800000005");
        // Registering DeviceCalendar runs its onCreate, which empties the shared tables, so the
        // event read below is this test's.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(steps.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        steps.tapPlus(1);
        ((EditText) editor().findViewById(R.id.edtTitle)).setText("复诊");
        tap(R.id.btnInsertAlarm);
        // The first confirm, made without membership, opens the buy screen.
        confirmPopup();
        assertTrue(steps.front instanceof MemberBuyActivity);
        steps.front.finish();
        steps.run(500);
        NoteSteps.setVipExpiry(System.currentTimeMillis() + 86_400_000L);
        // With membership the same popup confirms. This writes one schedule and one calendar
        // event.
        confirmPopup();
        List<ScheduleInfoEntity> schedules = DaoManager.getInstance().getScheduleDao().queryAll();
        assertEquals(1, schedules.size());
        assertTrue(schedules.get(0).getContent().startsWith("笔记提醒"));
        // Events.CONTENT_URI has the path "/events", so this is the first event inserted.
        ContentValues event = DeviceCalendar.tables.get(CalendarContract.Events.CONTENT_URI.getPath()).get(0);
        assertEquals(schedules.get(0).getTargetStartDate(), event.getAsLong(CalendarContract.Events.DTSTART));
        leave();
        assertTrue(steps.until(() -> record("复诊") != null));
        // The saved note refers to the schedule through the schedule's tmpId.
        assertEquals(schedules.get(0).getTmpId(), record("复诊").getAlarmTmpId());
    }

    @Test
    public void noteOverWordLimitIsKeptButNotQueuedForUpload() throws Exception {
        steps.tapPlus(1);
        ((EditText) editor().findViewById(R.id.edtTitle)).setText("长文");
        // Builds a string of 12,001 '字': a char array starts as '\0' and every '\0' is replaced.
        row(0).setText(new String(new char[12001]).replace('\0', '字'));
        steps.run(2500);
        assertTrue(editor().findViewById(R.id.cardviewWordCountLimitHintArea).isShown());
        leave();
        assertTrue(steps.until(() -> record("长文") != null));
        // The over-limit note is still saved locally, but nothing is queued for upload.
        assertEquals(0, RecordManager.getInstance().getWaitUploadList().size());
    }
}
