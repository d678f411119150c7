/*
 * Full-screen image viewer for gallery images that also shows the note each image belongs to. It
 * keeps its own copy of the gallery items, whose order must match the viewer's pages, so pager
 * position n maps to item n. On create and on every page change, the current item's record is
 * bound into the content area, and tapping the note card opens that record in the editor.
 */
package com.beldarel.noteapp.m03_my;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.notice.item.NoteTextContentHelper;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageViewerPopupView extends ImageViewerPopupView {

    public LinearLayout contentArea;
    public List<GalleryActivity.GalleryItem> images;
    public NoteTextContentHelper contentView;

    public GalleryImageViewerPopupView(@NonNull Context context, List<GalleryActivity.GalleryItem> images) {
        super(context);
        // The list is copied, so later changes to the caller's list don't shift the index-to-item
        // mapping.
        this.images = new ArrayList<>(images);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_gallery_image_viewer;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        contentArea = findViewById(R.id.llNoteContentBaseArea);

        contentView = new NoteTextContentHelper(getContext(), false);

        // Binds the note for the starting page right away, because the page-change listener only
        // fires on later page changes.
        contentView.bindGroup(contentArea, images.get(pager.getCurrentItem()).getRecordInfo());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebinding per page keeps the note text in step with the image on screen.
                contentView.bindGroup(contentArea, images.get(position).getRecordInfo());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CardView cardNote = findViewById(R.id.cardNote);

        cardNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordInfoEntity recordInfoEntity =
                        images.get(pager.getCurrentItem()).getRecordInfo();
                EditorOpenConfig config = EditorOpenConfig.createTypeTwo(
                        recordInfoEntity.getRecordId(), recordInfoEntity.getTmpId());
                // The popup's context must be an Activity for this cast. The editor is opened
                // using the current record's record id and tmp id.
                EditorActivity.startEditor((Activity) getContext(), config);
            }
        });

    }
}
