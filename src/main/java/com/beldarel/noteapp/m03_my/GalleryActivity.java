/*
 * Shows every image found in the user's active notes as a 3-column grid, newest notes first.
 * loadImages sorts the records by update time, falling back to creation time, and parses each
 * record's content JSON into content items. It keeps only those of type "image", each wrapped in a
 * GalleryItem that remembers its source record. Tapping a cell opens the gallery viewer at that
 * index with the whole list. On later resumes the list is reloaded after a 2-second delay.
 */
package com.beldarel.noteapp.m03_my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.image.viewer.ImageItem2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.common.widget.decoration.GridSpaceItemDecoration;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityGalleryBinding;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m02_main.recyclerview.viewholder.view.NoteItemContentMediaItemView;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.util2.DelayHelper;

public class GalleryActivity extends BaseActivityViewBinding<ActivityGalleryBinding> {


    public GalleryActivity() {
    }

    /**
     * Starts the gallery from any FragmentActivity, with no extras.
     */
    public static void start(FragmentActivity context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        context.startActivity(intent);
    }


    @Override
    public ActivityGalleryBinding inflateBinding(LayoutInflater inflater) {
        return ActivityGalleryBinding.inflate(inflater);
    }

    public DefaultPageView emptyPageView;
    public BaseQuickAdapter<GalleryItem, BaseViewHolder> adapter;

    /**
     * An inner class so each image carries its owning record. The viewer popup reads that record
     * to show and open the note the image came from.
     */
    public class GalleryItem extends RecordEditContentItem {

        public RecordInfoEntity recordInfo;

        /**
         * Copies every listed field from the parsed entry, so the grid cell renders exactly as the
         * original content item would, then attaches the record.
         */
        public GalleryItem(RecordEditContentItem item, RecordInfoEntity recordInfo) {
            setContentType(item.getContentType());
            setText(item.getText());
            setImageUrlLocal(item.getImageUrlLocal());
            setImageSyncFileId(item.getImageSyncFileId());
            setVideoUrlLocal(item.getVideoUrlLocal());
            setVideoSyncFileId(item.getVideoSyncFileId());
            setAudioUrlLocal(item.getAudioUrlLocal());
            setAudioSyncFileId(item.getAudioSyncFileId());
            setDuration(item.getDuration());
            setRecognizingVoiceId(item.getRecognizingVoiceId());
            setCheckStatus(item.isCheckStatus());
            setSerialNoLevel(item.getSerialNoLevel());
            setSerialNoType(item.getSerialNoType());
            setSerialNoSort(item.getSerialNoSort());
            this.recordInfo = recordInfo;
        }

        public RecordInfoEntity getRecordInfo() {
            return recordInfo;
        }

        public void setRecordInfo(RecordInfoEntity recordInfo) {
            this.recordInfo = recordInfo;
        }
    }

    @Override
    public void initView() {
        super.initView();

        binding.appBarView.setTitle("我的相册");
        binding.appBarView.setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyPageView = new DefaultPageView(getActivity());

        // The retry callback does nothing, since this page view is only used in EMPTY mode when
        // there are no images.
        emptyPageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode m) {

            }
        });
        emptyPageView.setMode(DefaultPageView.Mode.EMPTY);

        adapter = new BaseQuickAdapter<GalleryItem, BaseViewHolder>(R.layout.item_gallery) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, GalleryItem data) {
                NoteItemContentMediaItemView miv = baseViewHolder.getView(R.id.miv);
                miv.setData(data);
            }
        };
        adapter.setEmptyView(emptyPageView);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);

        binding.galleryList.addItemDecoration(
                new GridSpaceItemDecoration(3, ConvertUtils.dp2px(2), ConvertUtils.dp2px(2)));
        binding.galleryList.setLayoutManager(manager);
        binding.galleryList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> collectionAdapter, @NonNull View view, int i) {
                GalleryItem item = adapter.getItem(i);
                NoteItemContentMediaItemView noteItemContentMediaItemView = view.findViewById(R.id.miv);
                // The tapped cell's cover image is passed to the viewer along with the position i,
                // so the viewer opens at the image that was tapped.
                ImageView ivCover = noteItemContentMediaItemView.getIvCover();
                // Both lists are built from the same items field in the same order, so position i
                // refers to the same image in each.
                List<ImageItem2> uploadItems = toUploadItems(items);
                DialogHelper.showGalleryViewer(getActivity(), ivCover, i, uploadItems, items);

            }
        });

        // First load happens here. onResume skips reloading while isFirstStart() is true.
        loadImages();
    }

    public List<GalleryItem> items;

    public final void loadImages() {
        // A fresh list is built on each load and stored in items, so the click handler always
        // works from the list currently shown.
        items = new ArrayList<>();
        List<RecordInfoEntity> records = RecordManager.getInstance().getActiveRecords();
        records.sort(new Comparator<RecordInfoEntity>() {
            @Override
            public int compare(RecordInfoEntity o1, RecordInfoEntity o2) {
                long t1 = getSortTime(o1);
                long t2 = getSortTime(o2);
                // Sorts in descending order. For example, times 200 and 100 give -1, so the record
                // with 200 comes first.
                if (t1 > t2) return -1;
                if (t1 < t2) return 1;
                return 0;
            }
        });

        for (RecordInfoEntity record : records) {
            Type type = new TypeToken<List<RecordEditContentItem>>() {
            }.getType();
            // Each record's content is a JSON array of edit content items, and every record is
            // parsed in full just to pick out its images.
            ArrayList<RecordEditContentItem> infoList = GsonUtils.fromJson(record.getContentJson(), type);
            for (RecordEditContentItem info : infoList) {
                // The type check ignores case, so "image" and "IMAGE" both match. Images keep
                // their order within a note, and notes keep the sorted order.
                if (info.getContentType().equalsIgnoreCase("image")) {
                    GalleryItem item = new GalleryItem(info, record);
                    items.add(item);
                }
            }
        }
        adapter.setList(items);
    }

    /**
     * A null record sorts as 0. A record whose update time is 0 or less falls back to its creation
     * time, so a note never edited still sorts by when it was made.
     */
    public final long getSortTime(RecordInfoEntity recordInfoEntity) {
        long t = 0;
        if (recordInfoEntity == null) {
            t = 0;
        } else if (recordInfoEntity.getUpdateTime() > 0) {
            t = recordInfoEntity.getUpdateTime();
        } else {
            t = recordInfoEntity.getCreateTime();
        }
        return t;
    }

    /**
     * Produces one viewer entry per item from its sync file id and local image path, in the same
     * order as the input list.
     */
    public final List<ImageItem2> toUploadItems(List<GalleryItem> items) {
        List<app.image.viewer.ImageItem2> images = new ArrayList<>();
        for (RecordEditContentItem item : items) {
            images.add(new ImageItem2(item.getImageSyncFileId(), item.getImageUrlLocal()));
        }
        return images;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing 2000 ms after a resume lets changes made elsewhere, such as in the editor,
        // show up in the grid.
        if (isFirstStart()) return;
        DelayHelper.runOnMainDelayed(2000, ()->{
            loadImages();

        });

    }
}
