/*
 * Supplies images to an XPopup image viewer popup. For each page it builds a zoomable PhotoView,
 * shows the snapshot's drawable at once when the snapshot belongs to the same position, and asks
 * CloudUploader for the original, which Glide draws when the callback reports success. loadImage
 * records each item by position in loadedItems before fetching, and its local path in localPaths
 * on success. getImageFile finds the item's position in the first map and the path in the second,
 * so it returns a file only after loadImage has succeeded for that item. The callback's path is
 * preferred, with the item's own local URL as fallback.
 */
package app.image.viewer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.upload.task.CloudUploader;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import com.lxj.xpopup.photoview.OnMatrixChangedListener;

/**
 * <p>描述：ImageLoader实现</p>
 */
public class ImageViewerLoader implements XPopupImageLoader {

    /**
     * 已请求加载的图片项，Key是位置
     */
    public Map<Integer, ImageItem2> loadedItems = new HashMap<>();
    /**
     * 保存已经下载过并且已经存在本地的的使用图片的全路径，Java语言的Map有一个key-value机制，所以再添加相同的key对象时，新的value会覆盖老的value。
     * 这里，Key是位置，Value是原图的本地存储路径
     */
    public Map<Integer, String> localPaths = new HashMap<>();

    /**
     * Records nothing in loadedItems or localPaths, so getImageFile cannot find images loaded only
     * through here.
     */
    @Override
    public void loadSnapshot(@NonNull Object uri, @NonNull PhotoView photoView, @Nullable ImageView snapshotView) {
        // The uri must be an ImageItem2; any other object throws ClassCastException here.
        ImageItem2 item = (ImageItem2) uri;
        CloudUploader.getInstance().loadImage(item.imageSyncFileId, item.imageUrlLocal, new CloudUploader.LoadCallback() {
            @Override
            public void onBeforeLoad() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onLoadSuccess(String filePathOfLocalFileToLoad) {
                // Falls back to the item's own local path when the callback path is null or empty;
                // if both are empty, Glide receives an empty string.
                String actualImageUrlLocal = firstNonEmpty(filePathOfLocalFileToLoad, item.imageUrlLocal);
                Glide.with(photoView).load(actualImageUrlLocal).into(photoView);
            }

            @Override
            public void onLoadFailure(String message) {

            }
        });
    }

    @Override
    public View loadImage(int position, @NonNull Object uri, @NonNull final ImageViewerPopupView popupView, @Nullable final PhotoView snapshotView, @NonNull final ProgressBar progressBar) {
        //显示进度条
        progressBar.setVisibility(View.VISIBLE);
        //创建PhotoView
        final PhotoView photoView = createPhotoView(popupView, snapshotView, position);
        final Context context = photoView.getContext();
        //加载缩略图的图片資源到photoView中
        if (snapshotView != null && snapshotView.getDrawable() != null && ((Integer) snapshotView.getTag()) == position) {
            try {
                // newDrawable gives this PhotoView its own drawable built from the snapshot's
                // shared state; any exception here leaves the PhotoView without that placeholder.
                photoView.setImageDrawable(snapshotView.getDrawable().getConstantState().newDrawable());
            } catch (Exception ignore) {
            }
        }
        //加载原图
        final ImageItem2 item = (ImageItem2) uri;
        // Registered before loading starts, so getImageFile can map this item back to its position.
        // Another item at the same position replaces it.
        loadedItems.put(position, item);
        CloudUploader.getInstance().loadImage(item.imageSyncFileId, item.imageUrlLocal, new CloudUploader.LoadCallback() {
            @Override
            public void onBeforeLoad() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onLoadSuccess(String downloadedFilePath) {
                String.format("onLoadSuccess()==>imageSyncFileId=%s, imageUrlLocal=%s, downloadedFilePath=%s", item.imageSyncFileId, item.imageUrlLocal, downloadedFilePath);
                //进度条不显示
                progressBar.setVisibility(View.GONE);
                //保存原图的本地存储路径
                localPaths.put(position, firstNonEmpty(downloadedFilePath, item.imageUrlLocal));
                // The tag keeps the raw callback path, which may be empty, while localPaths holds
                // the path after the fallback.
                photoView.setTag(downloadedFilePath);

                String actualImageUrlLocal = firstNonEmpty(downloadedFilePath, item.imageUrlLocal);
                Glide.with(photoView).load(actualImageUrlLocal).into(photoView);
            }

            @Override
            public void onLoadFailure(String message) {
                String.format("onLoadFailure()==>imageSyncFileId=%s, imageUrlLocal=%s, errorMessage=%s", item.imageSyncFileId, item.imageUrlLocal, message);
                //进度条不显示
                progressBar.setVisibility(View.GONE);
            }
        });

        // When returned, the view may hold only the snapshot copy or nothing; onLoadSuccess draws
        // the original into this same instance.
        return photoView;
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        // Stays -1 when no recorded position holds a matching item.
        int idx = -1;
        ImageItem2 targetItem = (ImageItem2) uri;
        Iterator<Integer> keys = loadedItems.keySet().iterator();
        while (keys.hasNext()) {
            Integer key = keys.next();
            ImageItem2 item = loadedItems.get(key);
            // Items are matched by hashCode alone, and the first match in HashMap iteration order
            // wins.
            if (targetItem.hashCode() == item.hashCode()) {
                idx = key;
                break;
            }
        }
        // A matched position yields a file only if its load succeeded; a position whose load
        // failed or has not finished gives null.
        if (idx > -1 && localPaths.containsKey(idx)) {
            String path = localPaths.get(idx);
            return new File(path);
        }
        return null;
    }

    /**
     * Builds the page view for one position. Zoom changes are mirrored onto the snapshot's
     * supplementary matrix, a tap dismisses the popup, and a long press goes to the popup's
     * listener when one is set.
     */
    public final PhotoView createPhotoView(final ImageViewerPopupView popupView, final PhotoView snapshotView, final int position) {
        PhotoView photoView = new PhotoView(popupView.getContext());
        photoView.setZoomable(true);
        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rectF) {
                // Copying the supplementary matrix keeps the snapshot view's zoom and pan in step
                // with this page.
                if (snapshotView != null) {
                    Matrix matrix = new Matrix();
                    photoView.getSuppMatrix(matrix);
                    snapshotView.setSuppMatrix(matrix);
                }
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        // Checked once here, so a listener set on the popup after this view is built is not
        // attached.
        if (popupView.longPressListener != null) {
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    popupView.longPressListener.onLongPressed(popupView, position);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        return photoView;
    }

    /**
     * Returns the first argument that is neither null nor empty, else an empty string; for example
     * ("", "/a.jpg") gives "/a.jpg" and (null, "") gives "".
     */
    public final String firstNonEmpty(String... values) {
        if (values == null) return "";
        if (values.length <= 0) return "";

        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        return "";
    }
}
