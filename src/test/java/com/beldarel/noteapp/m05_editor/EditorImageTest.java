/*
 * Runs the editor's image features under Robolectric through NoteSteps. Photos is registered for
 * both the test picker authority and MediaStore, so any picked or captured address opens a freshly
 * written 40x30 blue PNG. A typical test picks or captures an image and waits until compression
 * has finished. It then leaves the editor to save and reads the saved note back through the DAO.
 * From that note, the record and image helpers parse the content JSON. The tests cover upload and
 * re-download after the local file is deleted, capture from a double tap on plus, the viewer, the
 * 25-image limit, and an upload queued while logged out that is retried after login.
 */
package com.beldarel.noteapp.m05_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m02_main.NoteSteps;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.upload.task.CloudUploader;
import dao.DaoManager;

/** Images in a note: picked, compressed, uploaded to the note server stand-in, shown again from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class EditorImageTest {
    /** The document picker's and the camera's side: serves one small PNG for any address. */
    public static class Photos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes a new temp file on every open, so each reader gets its own complete PNG whatever
         * the address. Any I/O failure is rethrown unchecked, because openFile here declares no
         * checked exception.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File f = File.createTempFile("photo", ".png");
                Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                b.eraseColor(Color.BLUE);
                try (FileOutputStream out = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        /**
         * Answers any insert with the same address plus id 1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private NoteSteps steps;

    @Before
    public void start() throws Exception {
        steps = new NoteSteps();
        // The picker result in pickImage points at this authority.
        Robolectric.setupContentProvider(Photos.class, "test.photos");
        // The same class also serves MediaStore, so media-store addresses that the capture path
        // opens or inserts resolve to the same PNG.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        // Storage permissions are granted for every test. The camera permission is granted only in
        // the test that uses it.
        shadowOf(steps.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        steps.stop();
    }

    private RecordEditContentItem image(RecordInfoEntity record) {
        // The content JSON is a list of items. The first with content type "image" is returned, or
        // null if there is none.
        List<RecordEditContentItem> items = GsonUtils.fromJson(record.getContentJson(), new TypeToken<List<RecordEditContentItem>>() {}.getType());
        for (RecordEditContentItem item : items) if ("image".equals(item.getContentType())) return item;
        return null;
    }

    private RecordInfoEntity record(String title) {
        // Scans every saved note and returns the first whose title matches, or null. Titles in
        // these tests are unique.
        for (RecordInfoEntity r : DaoManager.getInstance().getRecordInfoDao().queryAll()) if (title.equals(r.getTitle())) return r;
        return null;
    }

    /** Inserts one image into the open editor through the document picker. */
    private void pickImage(Activity editor) throws Exception {
        editor.findViewById(R.id.btnInsertImage).performClick();
        steps.run(300);
        // The pick request is taken from the activities started for a result, and it must be an
        // open-document request.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Answers the request as if the user had chosen a file from the Photos provider.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.photos/1.png")));
        RecordEditorView view = editor.findViewById(R.id.editorView);
        // Waits until compression is over and exactly one image is in the editor, so the caller
        // sees a settled editor.
        assertTrue(steps.until(() -> !view.isImageCompressing() && view.getImageCount() == 1));
    }

    private void leave(Activity editor) throws Exception {
        // At most three presses, each followed by 500 ms. The loop ends as soon as the editor is
        // no longer in front, and it cannot spin if the editor never closes.
        for (int i = 0; i < 3 && steps.front == editor; i++) {
            editor.findViewById(R.id.btnBack).performClick();
            steps.run(500);
        }
    }

    @Test
    public void pickedImageIsUploadedAndShownFromServerWhenLocalFileIsGone() throws Exception {
        steps.login("13800000004");
        // Membership is set to expire one day (86,400,000 ms) from now, so the account counts as a
        // member throughout the test.
        NoteSteps.setVipExpiry(System.currentTimeMillis() + 86_400_000L);
        steps.tapPlus(1);
        Activity editor = steps.front;
        ((EditText) editor.findViewById(R.id.edtTitle)).setText("相片");
        pickImage(editor);
        // The uploader must reach state 3 before the editor is left.
        assertTrue(steps.until(() -> CloudUploader.getInstance().getState() == 3));
        leave(editor);
        assertTrue(steps.until(() -> record("相片") != null));
        RecordEditContentItem saved = image(record("相片"));
        // Deleting the saved local copy forces the reopened note to fetch the image by its sync
        // file id. The assertion also proves the local file existed.
        assertTrue(new File(saved.getImageUrlLocal()).delete());

        steps.awaitRow("相片").performClick();
        // The download target is derived from the "IMAGE" kind and the sync file id. The test
        // passes only once a non-empty file appears there.
        String downloaded = CloudUploader.getInstance().getDownloadPath("IMAGE", saved.getImageSyncFileId());
        assertTrue(steps.until(() -> new File(downloaded).length() > 0));
    }

    @Test
    public void plusDoubleTapTakesPhotoIntoNewNote() throws Exception {
        shadowOf(steps.app).grantPermissions(Manifest.permission.CAMERA);
        Activity main = steps.front;
        // A double tap on plus starts capture from the main screen, not from an editor.
        steps.tapPlus(2);
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The result carries no data intent, so the image cannot come from the result itself. It
        // has to be read from an address, and Photos serves every such address.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(steps.until(() -> steps.front instanceof EditorActivity));
        RecordEditorView view = steps.front.findViewById(R.id.editorView);
        assertTrue(steps.until(() -> !view.isImageCompressing() && view.getImageCount() == 1));
    }

    /** Opens, from the list, a new note holding the given number of copies of one small image. */
    private RecordEditorView openNoteWithImages(String title, int count) throws Exception {
        // One small JPEG in the app's files directory is shared by every image item of the note.
        File photo = new File(steps.app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<RecordEditContentItem> content = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each image is built from a blank text item with its type switched to "image" and a
            // local path set.
            RecordEditContentItem image = RecordEditContentItem.genTextItem("");
            image.setContentType("image");
            image.setImageUrlLocal(photo.getAbsolutePath());
            content.add(image);
        }
        // Queues the note for saving. The note is then opened from the list by its title, and 1000
        // ms are given for the editor to load its items.
        RecordManager.getInstance().enqueueSync(0, 778, 1, 0, title, GsonUtils.toJson(content), false, "[]", "0", 0, 0);
        steps.awaitRow(title).performClick();
        steps.run(1000);
        return steps.front.findViewById(R.id.editorView);
    }

    @Test
    public void editorImageOpensInViewer() throws Exception {
        RecordEditorView view = openNoteWithImages("两张相片", 2);
        // Taps the image of the first of two items. The viewer then shows the position counter
        // "1/2".
        view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage).performClick();
        assertTrue(steps.until(() -> steps.shown("1/2") != null));
    }

    @Test
    public void noteOverImageLimitRefusesMoreImages() throws Exception {
        // Twenty-six images is one over the limit of 25. The limit hint is already shown when the
        // note opens.
        openNoteWithImages("相片太多", 26);
        Activity editor = steps.front;
        assertTrue(editor.findViewById(R.id.cardviewImageCountLimitHintArea).isShown());
        while (shadowOf(editor).getNextStartedActivityForResult() != null) continue; // the list's start of the editor
        editor.findViewById(R.id.btnInsertImage).performClick();
        steps.run(300);
        // The toast text is the 25-image refusal. The following assertion shows that no picker was
        // started.
        assertEquals("最多只能插入25张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void imageRefusedWhileLoggedOutIsRetriedForMember() throws Exception {
        steps.tapPlus(1);
        Activity editor = steps.front;
        ((EditText) editor.findViewById(R.id.edtTitle)).setText("待传");
        // No one is logged in here, so the picked image is kept in the wait-upload table. The
        // assertion two lines below finds exactly one row there.
        pickImage(editor);
        leave(editor);
        assertEquals(1, DaoManager.getInstance().getWaitUploadFileDao().queryAll().size());
        steps.login("13800000006");
        NoteSteps.setVipExpiry(System.currentTimeMillis() + 86_400_000L);
        // Leaving an editor syncs: the file still waiting goes up now.
        steps.awaitRow("待传").performClick();
        // Opening the note and leaving again triggers the sync. The test passes once the
        // wait-upload table is empty.
        steps.run(1000);
        leave(steps.front);
        assertTrue(steps.until(() -> DaoManager.getInstance().getWaitUploadFileDao().queryAll().isEmpty()));
    }
}
