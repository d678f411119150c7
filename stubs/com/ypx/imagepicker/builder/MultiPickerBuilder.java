// Stand-in for ypx imagepicker's MultiPickerBuilder: the options of a pick. pick() opens Android's document picker
// for the requested kinds and returns at most maxCount items, leaving out filtered types and videos outside the
// duration bounds. The picker's own display options (columns, preview, camera cell, ...) are accepted and unused.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.PickerFragment;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MultiPickerBuilder {
    private final Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
    private final Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);
    private int maxCount = 9;
    private int selectMode;
    private long minVideoDuration;
    private long maxVideoDuration = Long.MAX_VALUE;
    private boolean defaultOriginal = true;

    /** The presenter is not needed by the system picker. */
    public MultiPickerBuilder(IPickerPresenter presenter) {
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes.clear();
        this.mimeTypes.addAll(mimeTypes);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... mimeTypes) {
        filterMimeTypes.addAll(Arrays.asList(mimeTypes));
        return this;
    }

    /**
     * The system picker has no count limit, so pick drops items past maxCount after the user
     * chooses, whereas the library stops the user from selecting more.
     */
    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** 0 picks several, anything else one. */
    public MultiPickerBuilder setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long duration) {
        minVideoDuration = duration;
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long duration) {
        maxVideoDuration = duration;
        return this;
    }

    /** The value of each returned item's isOriginalImage. */
    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) {
        this.defaultOriginal = defaultOriginal;
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean showOriginal) {
        return this;
    }

    public MultiPickerBuilder setPickerChannel(String channel) {
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    /**
     * The list is dropped, so no item comes back already selected, whereas the library shows these
     * items as already chosen.
     */
    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> lastImageList) {
        return this;
    }

    /**
     * Ignored, so shielded items can still be picked, whereas the library keeps them from being
     * selected.
     */
    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> shieldList) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder showCameraOnlyInAllMediaSet(boolean onlyInAllMediaSet) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) {
        return this;
    }

    /**
     * Ignored, so a video can come back among several items, whereas the library allows only one
     * video per pick when this is set.
     */
    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        boolean images = false, videos = false;
        for (MimeType type : mimeTypes) {
            if (type.toString().startsWith("image/")) images = true;
            else videos = true;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(images && videos ? "*/*" : images ? "image/*" : "video/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMode == 0 && maxCount > 1);
        if (images && videos) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        Context context = activity.getApplicationContext();
        PickerFragment.start(activity, intent, (ok, data) -> {
            if (!ok || data == null) return;
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            new Thread(() -> {
                ArrayList<ImageItem> items = new ArrayList<>();
                for (Uri uri : uris) {
                    if (items.size() >= maxCount) break;
                    if (!accepts(context, uri)) continue;
                    ImageItem item = ImagePicker.copyToCache(context, uri);
                    if (item == null) continue;
                    item.isOriginalImage = defaultOriginal;
                    items.add(item);
                }
                if (!items.isEmpty()) activity.runOnUiThread(() -> listener.onImagePickComplete(items));
            }).start();
        });
    }

    private boolean accepts(Context context, Uri uri) {
        String mime = context.getContentResolver().getType(uri);
        if (mime == null) return false;
        for (MimeType type : filterMimeTypes) if (type.toString().equals(mime)) return false;
        String kind = mime.substring(0, mime.indexOf('/') + 1);
        boolean wanted = false;
        for (MimeType type : mimeTypes) wanted |= type.toString().startsWith(kind);
        if (!wanted || !kind.equals("video/")) return wanted;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = value == null ? 0 : Long.parseLong(value);
            return duration <= 0 || (duration >= minVideoDuration && duration <= maxVideoDuration);
        } catch (RuntimeException e) {
            return true;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
