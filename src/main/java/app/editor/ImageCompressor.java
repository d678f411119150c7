/*
 * Copies or recompresses picked images into the app's private files directory and reports where
 * each result ended up. compressAsync runs a CompressTask on the runner from
 * DelayHelper.getTaskRunner(); the task resolves each item's file path, copies images flagged as
 * original into imageOriginal unchanged, and otherwise decodes with EXIF rotation, recompresses by
 * quality and saves a JPEG into imageCompressed. Output names are the MD5 of the source path
 * salted with an uptime-plus-counter id, so repeated runs on one file get different names. The
 * result map is keyed by each item's original path.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import async.TaskCallback;

import app.util2.DelayHelper;

import task.BackgroundTask;

public class ImageCompressor {
    /**
     * Incremented once per image so the name salt differs even when two images are handled within
     * the same millisecond of uptime.
     */
    public static final AtomicInteger counter = new AtomicInteger();
    public interface OnFinishListener {
        void onFinish(Map<String, ImageItem> results);
    }

    public static AtomicInteger getCounter() {
        return counter;
    }

    public static Bitmap loadBitmap(String filePath, boolean autoRotate) {
        return decodeRotated(filePath, autoRotate);
    }
    public static Bitmap decodeRotated(String filePath, boolean autoRotate) {
        // Decodes bounded by 1500 by 1500 pixels before any rotation is applied.
        Bitmap bitmap = ImageUtils.getBitmap(filePath, 1500, 1500);
        if(!autoRotate) return bitmap;
        // If the EXIF data cannot be read, the angle stays 0 and the bitmap is returned as
        // decoded.
        ExifInterface exInterface = null;
        try{
            exInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int rotateAngle = 0;
        if (exInterface != null) {
            // Only the three plain rotations are applied; mirrored or transposed orientations and
            // a missing tag leave the image unrotated.
            switch (exInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
                    break;
            }
        }
        if (rotateAngle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngle);
            // The matrix produces a new rotated copy; for 90 and 270 degrees width and height
            // swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
    public static void compressAsync(Context context, @NonNull ArrayList<ImageItem> images, @NonNull ImageCompressor.OnFinishListener onFinishListener) {
        DelayHelper.getTaskRunner().execute(new ImageCompressor.CompressTask(context, images)).then(new TaskCallback<Map<String, ImageItem>>() {
            @Override
            public void onResult(Map<String, ImageItem> results) {
                // The listener receives a non-null map, empty when the task produced null.
                onFinishListener.onFinish(results != null ? results : new HashMap<String, ImageItem>());
            }
        });
    }
    public static String compressImage(Context context, String srcFilepath) {
        File oldFile = new File(srcFilepath);
        String oldSize = String.format(Locale.getDefault(), "%.3fB", new Object[]{0.0D});
        if (oldFile.exists()) {
            oldSize = FileUtils.getSize(oldFile);
        }
        new StringBuilder().append("original image size=").append(oldSize);
        // Uptime and counter are joined as text, e.g. uptime 52000 and count 3 give 520003, which
        // salts the MD5 so the same source path gets a new name each time.
        String id = String.valueOf(SystemClock.elapsedRealtime()) + counter.incrementAndGet();
        // Quality is lowered aiming at no more than 1024*1024 bytes, then the bytes are decoded
        // again so the result can be saved as JPEG below.
        Bitmap bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(decodeRotated(srcFilepath, true), 1024  * 1024L));
        String dirPath = context.getFilesDir().getAbsolutePath() + File.separator + "imageCompressed" + File.separator;
        String filePath = dirPath + EncryptUtils.encryptMD5ToString(srcFilepath, id) + ".jpg";
        if (ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
            File compressedFile = new File(filePath);
            String compressedSize = String.format(Locale.getDefault(), "%.3fB", new Object[]{0.0D});
            if (compressedFile.exists()) {
                compressedSize = FileUtils.getSize(compressedFile);
            }
            new StringBuilder().append("compressed image size=").append(compressedSize);

            return compressedFile.getAbsolutePath();
        } else {
            // When saving fails the source path comes back, so a path string is returned either
            // way.
            return srcFilepath;
        }
    }
    /**
     * Queries all columns and reads _data from the first row; returns an empty string for a null
     * or empty cursor, and getColumnIndexOrThrow throws if the column is absent.
     */
    public static String getDataPath(Context context, Uri uri) {
        String path = "";
        Cursor cursor = context.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }

            cursor.close();
        }

        return path;
    }
    /**
     * 从Uri获取文件路径
     */
    public static String resolvePath(Context context, Uri uri) {
        String filePath = "";
        String scheme = uri.getScheme();
        // A scheme-less or file URI already carries the path; schemes other than file and content
        // yield the empty string.
        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            String[] proj = {"_data"};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    filePath = cursor.getString(columnIndex);
                }

                cursor.close();
            }

            // Falls back to the all-column query when the projected query gave nothing.
            if (TextUtils.isEmpty(filePath)) {
                filePath = getDataPath(context, uri);
            }
        }

        return filePath;
    }

    public static class CompressTask extends BackgroundTask<Void, Void, Map<String, ImageItem>> {
        @SuppressLint("StaticFieldLeak")
        public final Context context;
        public final ArrayList<ImageItem> items;

        public CompressTask(Context context, ArrayList<ImageItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public Map<String, ImageItem> doInBackground(Void... params) throws Exception {
            Map<String, ImageItem> r = new HashMap<>();
            for (ImageItem image : this.items) {
                // The original path stays the map key even when the file is read from a path
                // resolved through the URI.
                String oldPath = image.path;
                // From API 30 on, the file path is resolved from the item's getUri() instead of being
                // taken from path.
                String filePath = Build.VERSION.SDK_INT >= 30 ? ImageCompressor.resolvePath(this.context, image.getUri()) : oldPath;
                File oldFile = new File(filePath);
                String oldSize = String.format(Locale.getDefault(), "%.3fB", new Object[]{0.0D});
                if (oldFile.exists()) {
                    oldSize = FileUtils.getSize(oldFile);
                }
                new StringBuilder().append("original image size=").append(oldSize);
                String id = String.valueOf(SystemClock.elapsedRealtime()) + ImageCompressor.getCounter().incrementAndGet();
                // Items flagged as original are copied byte for byte with their extension kept,
                // skipping decoding and recompression.
                if (image.isOriginalImage) {
                    String suffix = FileUtils.getFileExtension(filePath);
                    // The extension comes back without a dot, so one is added; an empty extension
                    // leaves a name ending in a bare dot.
                    if (!suffix.startsWith(".")) {
                        suffix = "." + suffix;
                    }
                    String originPath = this.context.getFilesDir().getAbsolutePath() + File.separator + "imageOriginal" + File.separator + EncryptUtils.encryptMD5ToString(filePath, id) + suffix;
                    // On a failed copy or save the untouched item is stored, so each input path
                    // gets an entry; a repeated path keeps only the last item's result.
                    if (FileUtils.copy(filePath, originPath)) {
                        r.put(oldPath, ImageItem.withPath(this.context, originPath));
                    } else {
                        r.put(oldPath, image);
                    }
                } else {
                    Bitmap bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(ImageCompressor.loadBitmap(filePath, true), 1024  * 1024L));
                    String dirPath = this.context.getFilesDir().getAbsolutePath() + File.separator + "imageCompressed" + File.separator;
                    String filePath2 = dirPath + EncryptUtils.encryptMD5ToString(filePath, id) + ".jpg";
                    if (ImageUtils.save(bitmap, filePath2, Bitmap.CompressFormat.JPEG)) {
                        File oldFile2 = new File(filePath2);
                        String oldSize2 = String.format(Locale.getDefault(), "%.3fB", new Object[]{0.0D});
                        if (oldFile2.exists()) {
                            oldSize2 = FileUtils.getSize(oldFile2);
                        }
                        new StringBuilder().append("compressed image size=").append(oldSize2);
                        r.put(oldPath, ImageItem.withPath(this.context, filePath2));
                    } else {
                        r.put(oldPath, image);
                    }
                }
            }
            return r;
        }
    }
}
