/*
 * Writes a small JPEG into the app's files and saves a note whose only content item points at it
 * through RecordManager's queue. Opening 相册 must then list exactly that one image; clicking it
 * opens a viewer whose note card jumps to EditorActivity, where the title must be the saved
 * note's.
 */
package com.beldarel.noteapp.m03_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.NoteSteps;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.blankj.utilcode.util.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** 我的 > 相册: the images of the active notes, the viewer, and the jump to a note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GalleryTest {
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
    public void galleryShowsNoteImageAndJumpsToItsNote() throws Exception {
        File photo = new File(steps.app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 ARGB bitmap compressed as JPEG at quality 90 gives a real, decodable image
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A text item with empty text becomes an image item by changing its content type and
        // pointing it at the local file.
        RecordEditContentItem image = RecordEditContentItem.genTextItem("");
        image.setContentType("image");
        image.setImageUrlLocal(photo.getAbsolutePath());
        List<RecordEditContentItem> content = new ArrayList<>();
        content.add(image);
        // 777 takes the tmp id slot that SearchSteps.addNote fills, and 海边 is the title the editor
        // must later show.
        RecordManager.getInstance().enqueueSync(0, 777, 1, 0, "海边", GsonUtils.toJson(content), false, "[]", "0", 0, 0);
        // Gives the queue half a second to store the note before the gallery reads it.
        steps.run(500);

        steps.tap("相册");
        assertTrue(steps.front instanceof GalleryActivity);
        RecyclerView grid = steps.front.findViewById(R.id.rv);
        // Exactly one grid item shows that only the note's single image was gathered.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        steps.run(1000);
        // The note card belongs to the viewer shown over the gallery, so it is searched from the
        // window's decor view.
        steps.front.getWindow().getDecorView().findViewById(R.id.cardNote).performClick();
        assertTrue(steps.until(() -> steps.front instanceof EditorActivity));
        assertEquals("海边", ((EditText) steps.front.findViewById(R.id.edtTitle)).getText().toString());
    }
}
