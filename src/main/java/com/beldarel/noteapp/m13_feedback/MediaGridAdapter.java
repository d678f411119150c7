/*
 * Drives a RecyclerView as a wrapping flexbox grid of image tiles in one of two modes. setImages
 * fills it read-only with remote images, which CloudUploader fetches before Glide draws them.
 * setEditable starts from a single add tile; pickImages turns that tile into a local image and
 * appends a new add tile until maxCount slots exist. The items list is both the adapter's data and
 * the state that pickImages, removeItem and showPreview edit by adapter position, so one of the
 * two setters must run before any tile is clicked. Child clicks dispatch to preview, remove or
 * pick, and an optional count view shows picked images against maxCount.
 */
package com.beldarel.noteapp.m13_feedback;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.decoration.HorizontalItemDecoration;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ypx.imagepicker.bean.ImageItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.image.viewer.ImageItem2;
import app.toast.ToastHelper;
import app.upload.task.CloudUploader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import imageloader.ImagePickerPresenter;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

public class MediaGridAdapter {
    /**
     * Held weakly so this helper doesn't keep the activity alive; the picker and the viewers
     * receive whatever get() returns.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Optional; every use checks it for null.
     */
    public TextView countView;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<MediaItem, BaseViewHolder> adapter;
    public List<MediaItem> items;
    /**
     * Chooses the list that showPreview builds: local paths when true, remote items when false.
     */
    public boolean editable = true;
    /**
     * Number of slots in editable mode; setImages sets it to 0.
     */
    public int maxCount;
    /**
     * Only pickImages consults it, so it must be non-null before the add tile is clicked.
     */
    public ClickGuard guard;

    public interface ClickGuard {
        boolean isClickDisabled();
    }

    /**
     * One tile. TYPE_ADD is the pick placeholder with no path or url, TYPE_IMAGE is a local file
     * in path, and TYPE_REMOTE is a server image in url. pickImages and removeItem change type in
     * place rather than replacing the object.
     */
    public static class MediaItem {
        public static final int TYPE_ADD = 0;
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_REMOTE = 2;

        public int type;
        public String path;
        public String url;

        public MediaItem(int type, String path, String url) {
            this.type = type;
            this.path = path;
            this.url = url;
        }
    }

    /**
     * Sets up only the layout and the adapter; the grid stays empty until setImages or setEditable
     * supplies items.
     */
    public MediaGridAdapter(Activity activity, RecyclerView recyclerView, TextView countView, ClickGuard onClickCallback) {
        activityRef = new WeakReference<>(activity);
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.guard = onClickCallback;

        // RecycerView init
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, ConvertUtils.dp2px(8.0F)));
        // Tiles flow in rows that wrap onto new lines, are centred vertically within each row and
        // are packed from the start.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        setupAdapter();
    }

    /**
     * Counts only local images; for example, [image, image, add] gives 2.
     */
    public final int countImages() {
        List<String> paths = getImagePaths();
        return paths == null ? 0 : paths.size();
    }

    /**
     * Returns null rather than an empty list when there are no items or none is a local image, so
     * callers must check; countImages maps that to 0. Add tiles and remote tiles are skipped.
     */
    public List<String> getImagePaths() {
        if (null == items) return null;
        if (items.size() <= 0) return null;

        List<String> paths = new ArrayList<>();
        for (MediaItem item : items) {
            if (item.type == MediaItem.TYPE_IMAGE) {
                paths.add(item.path);
            }
        }
        return paths.size() > 0 ? paths : null;
    }

    public final void hideCountView() {
        if (null != countView) {
            countView.setVisibility(View.GONE);
        }
    }

    /**
     * Every tile layout holds all four views, and holders are reused across types, so convert sets
     * each view's visibility for the item's type.
     */
    public final void setupAdapter() {
        (adapter = new BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.item_feedback_upload_image) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, MediaItem item) {
                RoundedImageView ivImage = holder.getView(R.id.ivImage);
                RoundedImageView ivDefault = holder.getView(R.id.ivDefault);
                ImageView ivRemove = holder.getView(R.id.ivRemove);
                ConstraintLayout clAdd = holder.getView(R.id.clAdd);

                switch (item.type) {
                    case MediaItem.TYPE_ADD:
                        // 添加按钮
                        clAdd.setVisibility(View.VISIBLE);
                        ivImage.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.GONE);
                        ivRemove.setVisibility(View.GONE);
                        break;
                    case MediaItem.TYPE_IMAGE:
                        // 本地的
                        clAdd.setVisibility(View.GONE);
                        ivImage.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);
                        ivRemove.setVisibility(View.VISIBLE);
                        // thumbnail(0.1f) first shows a copy at a tenth of the size while the full
                        // image loads.
                        Glide.with(ivImage)
                                .load(item.path)
                                .thumbnail(0.1f)
                                .into(ivImage);
                        break;
                    case MediaItem.TYPE_REMOTE:
                        // 远程的
                        clAdd.setVisibility(View.GONE);
                        ivImage.setVisibility(View.VISIBLE);
                        ivRemove.setVisibility(View.GONE);
                        // The placeholder ivDefault shows before loading and after a failed load;
                        // it is hidden only once the downloaded file has been handed to Glide.
                        CloudUploader.getInstance().loadImage(item.url, null, new CloudUploader.LoadCallback() {
                            @Override
                            public void onBeforeLoad() {
                                ivDefault.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onLoadSuccess(String filePath) {
                                Glide.with(ivImage)
                                        .load(filePath)
                                        .thumbnail(0.1f)
                                        .into(ivImage);

                                ivDefault.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailure(String message) {
                                ivDefault.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    default:
                        // 不应该进来的
                        clAdd.setVisibility(View.GONE);
                        ivImage.setVisibility(View.GONE);
                        ivRemove.setVisibility(View.GONE);
                        break;
                }
            }
        }).addChildClickViewIds(R.id.ivImage, R.id.ivDefault, R.id.ivRemove, R.id.clAdd);
        // Only the four ids registered with addChildClickViewIds reach this listener. The
        // placeholder counts as the image, so a tap on a remote tile that has not loaded yet still
        // opens the viewer.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivImage
                    || view.getId() == R.id.ivDefault
                    ) {
                showPreview((ImageView) view, position);
            } else if (view.getId() == R.id.ivRemove) {
                removeItem(position);
            } else if (view.getId() == R.id.clAdd) {
                pickImages(position);
            } else {
                ToastHelper.showToastText("不合法的view id");
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Read-only mode replaces any previous items: each url becomes a TYPE_REMOTE tile, maxCount
     * drops to 0 and the counter is hidden.
     */
    public void setImages(ArrayList<String> images) {
        editable = false;
        maxCount = 0;
        items = new ArrayList<>();
        for (String url : images) {
            items.add(new MediaItem(MediaItem.TYPE_REMOTE, null, url));
        }
        adapter.setList(items);

        hideCountView();
    }

    /**
     * Editable mode starts with one add tile, so the counter reads 0/maxLimit, for example 0/3.
     */
    public void setEditable(int maxLimit) {
        editable = true;
        maxCount = maxLimit;
        items = new ArrayList<>();
        items.add(new MediaItem(MediaItem.TYPE_ADD, null, null));
        adapter.setList(items);

        updateCountView();
    }

    /**
     * The picker allows one non-GIF image per call, so images.get(0) is the only pick. The guard
     * is checked before the picker opens.
     */
    public final void pickImages(final int position) {
        if (guard.isClickDisabled()) return;

        // 打开图片选择器，选中后替换当前位置的条目
        com.ypx.imagepicker.ImagePicker.withMulti(new ImagePickerPresenter())
                .setMaxCount(1)
                .setColumnCount(3)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)
                .showCameraOnlyInAllMediaSet(true)
                .setPreview(true)
                .setPreviewVideo(false)
                .showCamera(true)
                .setSinglePickWithAutoComplete(true)
                .setVideoSinglePick(false)
                .setOriginal(false)
                .setDefaultOriginal(false)
                .setSelectMode(0)
                .setMaxVideoDuration(1200000L)
                .setMinVideoDuration(1000L)
                .setLastImageList(null)
                .setShieldList(null)
                .pick(activityRef.get(), new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> images) {
                        // position is the tapped add tile, which is kept at the end of the list.
                        // With maxCount 3, picking at 0 gives [image, add] and picking at 1 gives
                        // [image, image, add]. At 2 the test 2 < 2 fails, so the grid ends with
                        // three images and no add tile.
                        MediaItem item = items.get(position);
                        item.type = MediaItem.TYPE_IMAGE;
                        item.path = images.get(0).path;
                        item.url = null;

                        // 添加一个新的
                        if (position < maxCount - 1) {
                            items.add(new MediaItem(MediaItem.TYPE_ADD, null, null));
                        }

                        adapter.setList(items);
                        updateCountView();
                    }
                });
    }

    /**
     * index is the tapped adapter position. In editable mode the add tile sits after all images,
     * so the same index also points into the local path list.
     */
    public final void showPreview(ImageView imageView, int index) {
        // On paging, the viewer's source view moves to the matching tile: it takes the
        // RecyclerView child at pagePosition and finds the view with the same id as the tapped
        // one.
        OnSrcViewUpdateListener imageListener = new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int pagePosition) {
                // 翻页时把预览的源视图切换为对应位置的图片
                popupView.updateSrcView((ImageView) recyclerView.getChildAt(pagePosition)
                        .findViewById(imageView.getId()));
            }
        };
        if (editable) {
            List<Object> paths = new ArrayList<>();
            for (MediaItem item : items) {
                if (item.type == MediaItem.TYPE_IMAGE) {
                    paths.add(item.path);
                }
            }
            new XPopup.Builder(activityRef.get())
                    .asImageViewer(
                            imageView, index, paths,
                            false, true, -1,
                            -1, -1, false,
                            Color.rgb(32, 36, 46), imageListener,
                            new com.lxj.xpopup.util.SmartGlideImageLoader(), null
                    )
                    .show();
        } else {
            // The read-only viewer gets each remote tile's url and path; path stays null for tiles
            // made by setImages.
            List<ImageItem2> images = new ArrayList<>();
            for (MediaItem item : items) {
                if (item.type == MediaItem.TYPE_REMOTE) {
                    images.add(new ImageItem2(item.url, item.path));
                }
            }
            DialogHelper.showImageViewerWithListener(activityRef.get(),
                    imageView, index, images, imageListener);
        }
    }

    /**
     * A tile before the last slot is removed, and an add tile is appended if the list no longer
     * ends in one. The last slot (index maxCount - 1) is turned back into an add tile in place.
     * Example with maxCount 3 and [img, img, img]: removing index 2 gives [img, img, add], while
     * removing index 0 gives [img, img] and then [img, img, add].
     */
    public final void removeItem(int index) {
        if (index < maxCount - 1) {
            items.remove(index);

            // 如果没有添加按钮，再加回去
            if (items.size() <= 0
                    || items.get(items.size() - 1).type != MediaItem.TYPE_ADD) {
                items.add(new MediaItem(MediaItem.TYPE_ADD, null, null));
            }
        } else {
            MediaItem item = items.get(index);
            item.type = MediaItem.TYPE_ADD;
            item.path = null;
            item.url = null;
        }
        adapter.setList(items);

        updateCountView();
    }

    /**
     * Shows picked local images against maxCount, for example 2/3; remote tiles are not counted.
     */
    public final void updateCountView() {
        if (null != countView) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.format(Locale.getDefault(), "%d/%d", countImages(), maxCount));
        }
    }
}
