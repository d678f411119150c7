/*
 * Checks image attachments on the 意见反馈 screen. A content provider registered under the
 * picked.images authority answers the picker's result with a small PNG. pick taps the add slot,
 * checks that an ACTION_OPEN_DOCUMENT request went out, and hands back a URI from that provider.
 * The first test fills all three slots, previews one, removes one and submits, after which the
 * server lists two images. The second test spoils the token so the upload fails, and then checks
 * that no feedback reached the server.
 */
package com.beldarel.noteapp.m13_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import api.CloudApi;
import app.prefs.AppPrefs;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.FeedbackInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.ImageViewerPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** 意见反馈's images: picked through the system picker, previewed, removed, uploaded before the feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackImagesTest {
    /** The document the system picker hands back: a small PNG. */
    public static class PickedImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Every call writes a new 4x4 PNG to a new temp file and returns it read-only. The URI is
         * ignored, so every position gets the same image.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = File.createTempFile("picked", ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        /**
         * Only getType and openFile are used. The other operations return nothing and change
         * nothing.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private FeedbackScreens app;

    @Before
    public void start() throws Exception {
        app = new FeedbackScreens();
        // The authority has to match the host of the URIs that pick hands back.
        Robolectric.buildContentProvider(PickedImages.class).create("picked.images");
        // Storage permissions are granted in advance so picking is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void pickedImagesArePreviewedRemovedAndUploaded() throws Exception {
        UserInfo user = app.login("13800000002");
        FeedbackActivity screen = app.openFeedback();
        pick(screen, 0);
        pick(screen, 1);
        pick(screen, 2);
        assertEquals("3/3", screen.binding.tvImageCount.getText().toString());
        assertEquals(3, screen.binding.rvFeedbackImages.getChildCount());
        // Three images are the maximum, so the third cell shows its image and hides its add slot.
        assertEquals(View.GONE, screen.binding.rvFeedbackImages.getChildAt(2).findViewById(R.id.clAdd).getVisibility());

        screen.binding.rvFeedbackImages.getChildAt(0).findViewById(R.id.ivImage).performClick();
        app.run(500);
        ImageViewerPopupView preview = app.shown(ImageViewerPopupView.class);
        assertNotNull(preview);
        preview.dismiss();
        app.run(500);

        screen.binding.rvFeedbackImages.getChildAt(0).findViewById(R.id.ivRemove).performClick();
        app.run(500);
        assertEquals("2/3", screen.binding.tvImageCount.getText().toString());
        // After the first image is removed the rest move up one place, and the add slot comes back
        // in the third cell.
        assertEquals(View.VISIBLE, screen.binding.rvFeedbackImages.getChildAt(2).findViewById(R.id.clAdd).getVisibility());

        screen.binding.edtContent.setText("截图里的按钮点不动");
        app.tap("提交");
        app.until(() -> app.shown("反馈成功") != null);
        List<FeedbackInfo> list = app.await(cb -> CloudApi.getFeedbackList(user.getToken(), cb))
                .getDataObject(new TypeToken<List<FeedbackInfo>>() {}.getType());
        // Only the two images still attached are uploaded with the feedback.
        assertEquals(2, list.get(0).getListMediaInfo().size());
    }

    @Test
    public void aFailedUploadSendsNoFeedback() throws Exception {
        UserInfo user = app.login("13800000005");
        // The stored token is replaced, while user keeps the original token, which is still used
        // at the end to read the list.
        UserInfo expired = AppPrefs.getUserInfo();
        expired.setToken("expired");
        AppPrefs.setUserInfo(expired);
        FeedbackActivity screen = app.openFeedback();
        pick(screen, 0);
        screen.binding.edtContent.setText("图片传不上去");
        app.tap("提交");
        app.until(() -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // until returns once the toast appears or time runs out, so the text is asserted again
        // here.
        assertEquals("图片上传失败，请重试", ShadowToast.getTextOfLatestToast());
        List<FeedbackInfo> list = app.await(cb -> CloudApi.getFeedbackList(user.getToken(), cb))
                .getDataObject(new TypeToken<List<FeedbackInfo>>() {}.getType());
        // Because the image upload failed, the feedback itself was never sent.
        assertEquals(0, list.size());
    }

    /** Taps the add slot at position and picks one image in the system picker. */
    private void pick(FeedbackActivity screen, int position) throws Exception {
        // This requires the add slot to be at position, so images must be picked in order 0, 1, 2,
        // each one after the last.
        screen.binding.rvFeedbackImages.getChildAt(position).findViewById(R.id.clAdd).performClick();
        app.run(500);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.images/" + position)));
        // The image is loaded asynchronously, so this waits until there are more images than
        // position.
        app.until(() -> screen.imageSelector.countImages() > position);
        // The extra 300 ms lets the list lay out again so the next cell and its add slot are
        // there.
        app.run(300);
    }
}
