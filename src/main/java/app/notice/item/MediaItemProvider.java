/*
 * Binds the multimedia note row in two passes. First a shared NoteTextContentHelper fills the
 * title, content, labels, reminder and sync state; then convert lays out up to four media
 * thumbnails and this row's own date views. The helper is created on the first convert with its
 * left date area hidden, and is kept for all later rows, so the view fields in both objects refer
 * to the holder bound most recently. Media items are read from the record's content JSON, and
 * getMediaView maps a 1-based media count to one of the four slots.
 */
package app.notice.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m02_main.recyclerview.viewholder.view.NoteItemContentMediaItemView;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.list.RecordListItem;
import time.TimeProvider;
import app.util2.DateUtils;

/**
 * 多媒体笔记item显示处理
 */
public class MediaItemProvider extends ItemProvider {

    /**
     * Created lazily in convert and shared by all rows this provider binds.
     */
    public NoteTextContentHelper textHelper;
    /**
     * These slot and date fields are re-fetched from each holder in convert, so they carry nothing
     * from one row to the next.
     */
    public NoteItemContentMediaItemView mediaView1;
    public NoteItemContentMediaItemView mediaView2;
    public NoteItemContentMediaItemView mediaView3;
    public NoteItemContentMediaItemView mediaView4;
    public TextView mediaMonthView;
    public TextView mediaDayView;
    public TextView mediaYearView;
    public TextView mediaUpdateTimeView;

    public MediaItemProvider(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemType() {
        return 201;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_content_media;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem item) {
        // 文本信息公共部分
        if (textHelper == null) {
            textHelper = new NoteTextContentHelper(getActivity(), true);
        }
        textHelper.bindHolder(holder, item);

        mediaView1 = holder.getView(R.id.miv1);
        mediaView2 = holder.getView(R.id.miv2);
        mediaView3 = holder.getView(R.id.miv3);
        mediaView4 = holder.getView(R.id.miv4);

        mediaMonthView = holder.getView(R.id.tvMediaMonth);
        mediaDayView = holder.getView(R.id.tvMediaDay);
        mediaYearView = holder.getView(R.id.tvMediaYear);
        mediaUpdateTimeView = holder.getView(R.id.tvMediaUpdateTime);

        // All slots start hidden because holders are reused; only the slots this record fills are
        // shown again below.
        mediaView1.setVisibility(View.GONE);
        mediaView2.setVisibility(View.GONE);
        mediaView3.setVisibility(View.GONE);
        mediaView4.setVisibility(View.GONE);

        RecordInfoEntity record = item.getItem().getRecord();
        ArrayList<RecordEditContentItem> contents = GsonUtils.fromJson(record.getContentJson(),
                new TypeToken<List<RecordEditContentItem>>() {
                }.getType());
        if (contents != null) {
            int mediaCnt = 0;
            for (RecordEditContentItem content : contents) {
                // An item counts as media when it has either a local image path or a sync file id;
                // items with neither are skipped and take no slot.
                if (!TextUtils.isEmpty(content.getImageUrlLocal()) ||
                        !TextUtils.isEmpty(content.getImageSyncFileId())) {
                    mediaCnt += 1;
                    // Slots fill in order of appearance: with six image items, counts 1 to 4 fill
                    // miv1 to miv4, while counts 5 and 6 get null from getMediaView and are not
                    // shown.
                    NoteItemContentMediaItemView mediaView = getMediaView(mediaCnt);
                    if (mediaView != null) {
                        mediaView.setVisibility(View.VISIBLE);
                        mediaView.setData(content);
                    }
                }
            }
        }
        // 最新更新时间
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();
        // An update time of zero or less means the record has no update time, so the creation time
        // drives both the date views and the relative time.
        long updateTime = record.getUpdateTime() > 0 ? record.getUpdateTime() : record.getCreateTime();
        // 时间日期展示
        Calendar timeInfo = Calendar.getInstance();
        timeInfo.setTimeInMillis(updateTime);
        mediaYearView.setText(String.format("%d", timeInfo.get(Calendar.YEAR)));
        // Calendar months start at 0, so January (0) is shown as 01 and December (11) as 12.
        mediaMonthView.setText(String.format("%02d", timeInfo.get(Calendar.MONTH) + 1));
        mediaDayView.setText(String.format("%02d", timeInfo.get(Calendar.DAY_OF_MONTH)));
        int fromType = item.getIntExtra("fromType", 0);
        // The relative time text is refreshed only when fromType is not 2; an empty result from
        // formatRelativeTime hides the view instead of leaving a blank line.
        if (fromType != 2) {
            String updateTimeValue = DateUtils.formatRelativeTime(now, updateTime);
            if (!TextUtils.isEmpty(updateTimeValue)) {
                mediaUpdateTimeView.setVisibility(View.VISIBLE);
                mediaUpdateTimeView.setText(updateTimeValue);
            } else {
                mediaUpdateTimeView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Maps the 1-based media count from convert to a slot; any value outside 1 to 4 returns null,
     * which convert treats as having no room left.
     */
    public final NoteItemContentMediaItemView getMediaView(int index) {
        switch (index) {
            case 1:
                return mediaView1;
            case 2:
                return mediaView2;
            case 3:
                return mediaView3;
            case 4:
                return mediaView4;
            default:
                return null;
        }
    }
}
