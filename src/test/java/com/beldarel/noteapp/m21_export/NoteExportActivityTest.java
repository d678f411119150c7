/*
 * Walks one member through note export. It makes a small PNG and opens the editor with it. It
 * checks that a non-member is sent to the buy screen, then, with a long VIP expiry and an external
 * volume, goes through the all-files access screen. It exports Markdown, TXT and PDF and reads
 * each file the export screen names. ShadowPdfDocument writes the PDF, so that check looks only at
 * the header and the page count. The last cases cover a title holding "/" and an empty note, which
 * is refused with a toast.
 */
package com.beldarel.noteapp.m21_export;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m07_buy.MemberSteps;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class NoteExportActivityTest {
    @Test
    public void aPermanentMemberExportsAPhotoNoteToMarkdownTxtAndPdfAfterGrantingStorage() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.tap("登录");
            s.smsLogin("13800000021");
            Application app = RuntimeEnvironment.getApplication();
            File png = new File(app.getCacheDir(), "photo.png");
            // A 40×30 ARGB bitmap saved as PNG in the cache folder gives the editor a real image
            // file.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ArrayList<ImageItem> images = new ArrayList<>();
            images.add(ImageItem.withPath(app, png.getAbsolutePath()));
            EditorActivity.startEditor(s.front, EditorOpenConfig.ofImages(images));
            // A longer run than the text-only editor starts below, since this editor opens with an
            // image.
            s.run(3000);
            s.click(R.id.btnMore);
            s.tap("导出笔记");
            s.tap("导出为Markdown");
            // With no VIP expiry set yet, the export choice opens the buy screen instead of
            // exporting.
            assertTrue(s.front instanceof MemberBuyActivity);
            s.front.finish();
            s.run(200);

            // About twenty years ahead: 20 × 365 is 7,300 as int, then times 86,400,000L gives
            // 630,720,000,000 ms as long, with no overflow.
            MemberSteps.setVipExpiry(System.currentTimeMillis() + 20 * 365 * 86400000L);
            // the emulated device has no external volume until one is added
            ShadowEnvironment.addExternalDir("sdcard");
            // Denied access is what makes the export screen show its permission area rather than
            // export.
            allFilesAccess(AppOpsManager.MODE_ERRORED);
            s.tap("导出为Markdown");
            Activity export = s.front;
            assertTrue(export instanceof NoteExportActivity);
            assertTrue(export.findViewById(R.id.clPermissionArea).isShown());
            s.click(R.id.btnGrant);

            // The test grants access itself, as the settings screen would, before the export
            // screen comes back.
            allFilesAccess(AppOpsManager.MODE_ALLOWED);
            ActivityController<? extends Activity> c = s.controllers.get(s.controllers.size() - 1);
            // The newest controller is taken as the export screen's; pausing and resuming it
            // stands for returning from settings, after which the export is expected to finish.
            c.pause().resume();
            assertTrue(s.await("导出成功"));
            String path = ((NoteExportActivity) export).exportFilePath;
            assertTrue(s.await("导出文件：" + path));
            String markdown = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
            // The PNG is saved under images/ as image_1.jpg beside the exported file, and the
            // Markdown ends with a link to it.
            assertTrue(markdown, markdown.endsWith("![image_1.jpg](images/image_1.jpg)"));
            assertTrue(new File(new File(path).getParentFile(), "images/image_1.jpg").isFile());
            export.finish();
            s.run(500);
            String txt = export(s, "导出为TXT");
            // TXT refers to the same image by a bracketed relative path instead of a link.
            assertTrue(txt, txt.endsWith("[images/image_1.jpg]"));
            String pdf = export(s, "导出为PDF");
            // Both strings come from ShadowPdfDocument; "/Count 1 " means the note gave one page.
            assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("/Count 1 "));

            EditorActivity.startEditor(s.front, EditorOpenConfig.ofContent("米饭"));
            s.run(1000);
            ((EditText) s.front.findViewById(R.id.edtTitle)).setText("午饭/晚饭");
            s.run(500);
            String meals = export(s, "导出为TXT");
            assertTrue(meals, meals.contains("米饭"));

            EditorActivity.startEditor(s.front, EditorOpenConfig.ofContent(""));
            s.run(1000);
            s.click(R.id.btnMore);
            s.tap("导出笔记");
            s.tap("导出为TXT");
            // An empty note is refused with this toast before any export screen opens.
            assertTrue(s.awaitToast("当前笔记内容为空，不可导出"));
        } finally {
            s.stop();
        }
    }

    /** Exports the note in the front editor again, with storage access granted; the file's text. */
    private static String export(MemberSteps s, String button) throws Exception {
        // Expects the member status and storage access set earlier; finishing the export screen
        // and running puts the editor back in front for the next call.
        s.click(R.id.btnMore);
        s.tap("导出笔记");
        s.tap(button);
        NoteExportActivity export = (NoteExportActivity) s.front;
        assertTrue(s.await("导出成功"));
        String text = new String(Files.readAllBytes(new File(export.exportFilePath).toPath()), "UTF-8");
        export.finish();
        s.run(500);
        return text;
    }

    /** What the system settings screen for all-files access sets. */
    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the op for this app's own uid and package, which is the one the app reads when it
        // checks all-files access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }
}
