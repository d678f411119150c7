/*
 * Shows one media attachment of a note as a cover thumbnail. Image items get a bare cover, while
 * video items get a mask, a play icon and a duration label over it. setData records the item as
 * the current binding, clears the old cover and asks CloudUploader for the file. The asynchronous
 * callbacks update the view only while that item is still the bound one. A placeholder image fills
 * the gap until a picture arrives, and also appears when loading fails.
 */
package com.beldarel.noteapp.m02_main.recyclerview.viewholder.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.upload.task.CloudUploader;

/**
 * 显示图片和视频封面，视频时展示时长
 */
public class NoteItemContentMediaItemView extends ConstraintLayout {

    public ImageView coverView;
    public ImageView defaultView;
    public View maskView;
    public ImageView playView;
    public TextView durationView;

    /**
     * Holds the item from the latest setData call. Callbacks compare their own item to it by
     * identity, so a reused view never shows a result meant for an earlier item.
     */
    private RecordEditContentItem boundItem;

    /**
     * Every constructor inflates the child views, whether the view is created in code or from XML.
     */
    public NoteItemContentMediaItemView(Context context) {
        super(context);
        initViews();
    }

    public NoteItemContentMediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoteItemContentMediaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Inflates with this view as the parent, so the layout's children are attached here and
        // can be found below.
        View view = View.inflate(getContext(),
                R.layout.item_note_content_media_item,
                this);

        coverView = view.findViewById(R.id.ivCover);
        defaultView = view.findViewById(R.id.ivDefault);
        maskView = view.findViewById(R.id.vMask);
        playView = view.findViewById(R.id.ivPlay);
        durationView = view.findViewById(R.id.tvDuration);

        // The placeholder starts hidden and appears only when a load begins or fails.
        defaultView.setVisibility(GONE);
    }

    public ImageView getIvCover() {
        return coverView;
    }

    /**
     * The item and its content type must be non-null, since equals is called on the type.
     */
    public void setData(RecordEditContentItem item){
        boundItem = item;

        if(item.getContentType().equals("image")){

            maskView.setVisibility(GONE);
            playView.setVisibility(GONE);
            durationView.setVisibility(GONE);
            // Cancels any Glide request on the cover and blanks it, so a picture from the previous
            // binding is not shown while the new one loads.
            Glide.with(coverView).clear(coverView);
            coverView.setImageDrawable(null);

            CloudUploader.getInstance()
                    .loadImage(item.getImageSyncFileId(), item.getImageUrlLocal(), new CloudUploader.LoadCallback() {
                        @Override
                        public void onBeforeLoad() {
                            // The placeholder is shown once CloudUploader signals that loading is
                            // about to start.
                            if(boundItem != item) return;
                            defaultView.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onLoadSuccess(String downloadedFilePath) {
                            String.format("onLoadSuccess()==>imageSyncFileId=%s, imageUrlLocal=%s, downloadedFilePath=%s",
                                    item.getImageSyncFileId(), item.getImageUrlLocal(), downloadedFilePath);
                            if(boundItem != item) return;

                            // The custom target requests the drawable at 200 by 200 dp. The bound
                            // item is checked again when the drawable arrives, because Glide also
                            // loads asynchronously.
                            Glide.with(coverView)
                                    .load(downloadedFilePath)
                                    .into(new CustomTarget<Drawable>(ConvertUtils.dp2px(200.0F), ConvertUtils.dp2px(200.0F)) {
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }

                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            if(boundItem != item) return;
                                            defaultView.setVisibility(GONE);
                                            coverView.setImageDrawable(resource);
                                        }
                                    });
                        }

                        @Override
                        public void onLoadFailure(String errorMessage) {
                            String.format("onLoadFailure()==>imageSyncFileId=%s, imageUrlLocal=%s, errorMessage=%s",
                                    item.getImageSyncFileId(), item.getImageUrlLocal(), errorMessage);

                            // On failure the placeholder stays visible, and the cover stays
                            // empty.
                            if(boundItem != item) return;
                            defaultView.setVisibility(VISIBLE);
                        }
                    });

        }else if(item.getContentType().equals("video")){

            // Video rows show the overlay controls before the cover is known.
            maskView.setVisibility(VISIBLE);
            playView.setVisibility(VISIBLE);
            durationView.setVisibility(VISIBLE);
            Glide.with(coverView).clear(coverView);
            coverView.setImageDrawable(null);

            CloudUploader.getInstance()
                    .loadImage(item.getImageSyncFileId(), item.getImageUrlLocal(), new CloudUploader.LoadCallback() {

                        @Override
                        public void onBeforeLoad() {
                            if(boundItem != item) return;
                            defaultView.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onLoadSuccess(String downloadedFilePath) {
                            if(boundItem != item) return;
                            // Here Glide loads straight into the cover view, and the placeholder
                            // is hidden right away rather than when the frame is ready.
                            Glide.with(coverView)
                                    .load(downloadedFilePath)
                                    .into(coverView);

                            defaultView.setVisibility(GONE);
                        }

                        @Override
                        public void onLoadFailure(String errorMessage) {
                            if(boundItem != item) return;
                            defaultView.setVisibility(VISIBLE);
                        }
                    });
            // Set at bind time regardless of the cover load; a duration of 12 reads "12秒", where 秒
            // means seconds.
            durationView.setText(item.getDuration()+"秒");
        }else if(item.getContentType().equals("audio")){
        }
    }
}
