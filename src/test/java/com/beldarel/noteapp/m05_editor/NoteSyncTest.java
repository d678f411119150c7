/*
 * Checks sync between the local database and the server that NoteSteps runs. A member's notes and
 * labels upload when the editor is left, and renames and trashing follow. After a login, every
 * page of the account's notes comes down. serverPage reads a page straight from CloudApi with the
 * stored user's token and decodes its gzip data object, so the test sees what the server holds.
 * cloudNotes counts only local notes with the seeded title prefix that carry a positive record id.
 */
package com.beldarel.noteapp.m05_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.CommonPageInfo;
import com.beldarel.noteapp.common.api.bean.RecordResponseInfo;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.m02_main.NoteSteps;
import com.beldarel.noteapp.m02_main.widget.NoteDataSyncingView;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.CloudApi;
import app.login.OneKeyLoginManager;
import app.prefs.AppPrefs;
import dao.DaoManager;

/** Note sync with the note server stand-in: notes and labels upload for a member, pages come down after a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NoteSyncTest {
    private NoteSteps steps;

    @Before
    public void start() throws Exception {
        steps = new NoteSteps();
    }

    @After
    public void stop() {
        steps.stop();
    }

    private CommonPageInfo<RecordResponseInfo> serverPage(int page) {
        // Needs a logged-in user, because the token is read from the stored user info.
        return CloudApi.getRecordsByPage(AppPrefs.getUserInfo().getToken(), page).getResponseInfo()
                .getDataObject_Gzip(new TypeToken<CommonPageInfo<RecordResponseInfo>>() {}.getType());
    }

    private long cloudNotes() {
        // Notes with a null title are skipped before the prefix test.
        return DaoManager.getInstance().getRecordInfoDao().queryAll().stream()
                .filter(r -> r.getTitle() != null && r.getTitle().startsWith("云端笔记") && r.getRecordId() > 0).count();
    }

    @Test
    public void memberNoteUploadsOnLeavingEditor() throws Exception {
        steps.login("13800000001");
        NoteSteps.setVipExpiry(System.currentTimeMillis() + 86_400_000L);
        NoteDataSyncingView bar = steps.front.findViewById(R.id.viewDataSyncing);
        // Waits for the sync started by login to finish, so the idle handler below can only see
        // the note's own upload.
        assertTrue(steps.until(() -> !bar.isSyncing()));
        // The list's sync bar shows while the note uploads and slides away after it (seen whenever
        // the main thread idles, as the upload may end while the editor is still closing). The
        // server's store stays locked until then, so the upload cannot end before the main thread
        // has taken its start: quick sync states are merged into the last one.
        AtomicBoolean seen = new AtomicBoolean();
        // Returning true keeps the handler installed, so the bar is checked every time the main
        // thread goes idle.
        Looper.getMainLooper().getQueue().addIdleHandler(() -> { if (bar.isSyncing()) seen.set(true); return true; });
        CountDownLatch locked = new CountDownLatch(1);
        // Holds the store's monitor until the bar has been seen, or for at most 200 × 50 ms = 10
        // s. After that the upload may proceed anyway.
        new Thread(() -> {
            synchronized (steps.server.getStore()) {
                locked.countDown();
                try {
                    for (int i = 0; i < 200 && !seen.get(); i++) Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
        // The note is only created once the lock is held. Otherwise the upload could run before
        // the lock is taken.
        locked.await();
        steps.tapPlus(1);
        setTitleAndLeave("会议纪要");
        assertTrue(steps.until(seen::get));
        // Exactly one note is on the server, and its title is the one just set.
        assertTrue(steps.until(() -> serverPage(1).getTotal() == 1));
        assertEquals("会议纪要", serverPage(1).getList().get(0).getTitle());
        assertTrue(steps.until(() -> !bar.isSyncing()));
        // The labels went up too: the stored user keeps the label list the server took.
        assertTrue(steps.until(() -> String.valueOf(AppPrefs.getUserInfo().getLabels()).contains("日记")));
    }

    private void setTitleAndLeave(String title) throws Exception {
        ((EditText) steps.front.findViewById(R.id.edtTitle)).setText(title);
        // Presses back at most three times while an editor is in front, each followed by 500 ms.
        for (int i = 0; i < 3 && steps.front instanceof EditorActivity; i++) {
            steps.front.findViewById(R.id.btnBack).performClick();
            steps.run(500);
        }
    }

    @Test
    public void memberChangedAndTrashedNotesUpload() throws Exception {
        steps.login("13800000003");
        NoteSteps.setVipExpiry(System.currentTimeMillis() + 86_400_000L);
        steps.tapPlus(1);
        setTitleAndLeave("周报");
        assertTrue(steps.until(() -> serverPage(1).getTotal() == 1));
        steps.awaitRow("周报").performClick();
        steps.run(1000);
        setTitleAndLeave("周报终稿");
        // The rename replaces the title of the server's only note. It does not add a second note.
        assertTrue(steps.until(() -> "周报终稿".equals(serverPage(1).getList().get(0).getTitle())));
        steps.awaitRow("周报终稿").performLongClick();
        steps.run(500);
        steps.tap("删除");
        // The server keeps the trashed note (status 1), which its recycle-bin list then shows.
        assertTrue(steps.until(() -> serverPage(1).getList().get(0).getStatus() == 1));
        // steps.await waits for the callback reply. The recycle bin then holds exactly the renamed
        // note.
        List<RecordResponseInfo> bin = steps.await(cb -> CloudApi.getRecycleBinRecords(AppPrefs.getUserInfo().getToken(), cb))
                .getDataObject_Gzip(new TypeToken<List<RecordResponseInfo>>() {}.getType());
        assertEquals(1, bin.size());
        assertEquals("周报终稿", bin.get(0).getTitle());
    }

    @Test
    public void loginBringsDownAllPagesOfNotes() throws Exception {
        String mobile = "13800000002";
        steps.login(mobile);
        String token = AppPrefs.getUserInfo().getToken();
        // Seeds 25 notes straight on the server with tmpIds 1 to 25 and distinct keys. Update
        // times increase one second apart, so number 25 is the newest.
        for (int i = 1; i <= 25; i++) {
            WaitUploadRecordInfoEntity record = new WaitUploadRecordInfoEntity();
            record.setActionType(1);
            record.setTmpId(i);
            record.setUpdateTime(System.currentTimeMillis() + i * 1000L);
            record.setTitle("云端笔记" + i);
            record.setContentJson("[]");
            record.setLabelJson("[]");
            record.setSkinId("0");
            CloudApi.uploadRecord(token, "seed-" + i, record);
        }
        steps.run(500);
        // Logged out (as 我的 > 账号 does) and in again: the login pulls every page into the database.
        OneKeyLoginManager.getInstance().clearUserSession("normal");
        steps.run(1000);
        steps.login(mobile);
        // All 25 notes must arrive with record ids, and the newest must appear in the list.
        assertTrue(steps.until(() -> cloudNotes() == 25));
        assertTrue(steps.until(() -> steps.row("云端笔记25") != null));
        // A logout takes the account's notes off the device; the next login brings each back once.
        OneKeyLoginManager.getInstance().clearUserSession("normal");
        assertTrue(steps.until(() -> steps.row("云端笔记25") == null));
        assertEquals(0, cloudNotes());
        steps.login(mobile);
        assertTrue(steps.until(() -> steps.row("云端笔记25") != null));
        // After a second wait the count must still be 25, so a page fetched again must not
        // duplicate notes.
        steps.run(1000);
        assertEquals(25, cloudNotes());
    }
}
