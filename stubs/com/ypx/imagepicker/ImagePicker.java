// Stand-in for ypx imagepicker's ImagePicker: picking goes through Android's own document picker (MultiPickerBuilder)
// and the camera app (takePhoto); each chosen file is copied into the cache so the app gets a readable path.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /**
     * Takes one picture with the camera app into the media store (kept under DCIM when {@code copyToDCIM}, else
     * removed once copied) and hands it back as one item; nothing on cancel.
     */
    public static void takePhoto(Activity activity, String imageName, boolean copyToDCIM, OnImagePickCompleteListener listener) {
        String name = imageName != null ? imageName : "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= 29) values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        ContentResolver resolver = activity.getContentResolver();
        // The camera app needs a target to write to, so an empty media-store entry is made first;
        // if the store refuses, the call ends with no callback at all.
        Uri output = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (output == null) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PickerFragment.start(activity, intent, (ok, data) -> new Thread(() -> {
            ImageItem item = ok ? copyToCache(activity, output) : null;
            // A cancelled shot, or one not kept in DCIM, is removed again, so the gallery keeps
            // only the photos that were asked for.
            if (!ok || !copyToDCIM) resolver.delete(output, null, null);
            if (item == null) return;
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            activity.runOnUiThread(() -> listener.onImagePickComplete(items));
        }).start());
    }

    /** Copies the content behind {@code uri} to a cache file; null if it cannot be read. */
    public static ImageItem copyToCache(Context context, Uri uri) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + (extension == null ? "" : "." + extension));
        InputStream in = null;
        try (OutputStream out = new FileOutputStream(file)) {
            in = context.getContentResolver().openInputStream(uri);
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
                // the copy is complete; a failed close of the source loses nothing
            }
        }
        return ImageItem.withPath(context, file.getAbsolutePath());
    }
}
