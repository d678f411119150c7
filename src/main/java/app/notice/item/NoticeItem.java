/*
 * Binds one notice row. convert takes the notice from the list item's NoticeEntry and fills in the
 * title, a three-line content preview, an optional cover image and a relative time, then calls
 * bindLabels. The view fields are shared state that every convert call overwrites, so they always
 * point at the row bound last. bindLabels relies on labelArea, so it must run after convert has
 * set that field. The label strip shows one fixed label and never labels taken from the notice
 * data.
 */
package app.notice.item;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.makeramen.roundedimageview.RoundedImageView;

import app.list.RecordListItem;
import entry.NoticeEntry;
import time.TimeProvider;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品视图的提供器
 */
public class NoticeItem extends ItemProvider {

    /**
     * Views of the most recently bound row; each convert call replaces them, and they are not kept
     * per holder.
     */
    public RoundedImageView cover;
    public View spaceView;
    public TextView closeView;
    public ImageView audioIcon;
    public TextView titleView;
    public RecyclerView labelArea;
    public TextView contentView;
    public TextView updateTimeView;
    public LinearLayout remindArea;
    public ImageView alarmIcon;
    public TextView alarmView;
    public ImageButton favoriteButton;

    public NoticeItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_notice;
    }

    @Override
    public int getItemType() {
        return 600;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem recordListItem) {

        cover = (RoundedImageView) holder.getView(R.id.ivCover);
        spaceView = holder.getView(R.id.viewSpace);
        closeView = holder.getView(R.id.tvClose);
        audioIcon = holder.getView(R.id.ivAudioIcon);
        titleView = holder.getView(R.id.tvTitle);
        labelArea = holder.getView(R.id.rvLabelArea);
        contentView = holder.getView(R.id.tvContent);
        updateTimeView = holder.getView(R.id.tvUpdateTime);
        remindArea = holder.getView(R.id.llRemindArea);
        alarmIcon = holder.getView(R.id.ivAlarm);
        alarmView = holder.getView(R.id.tvAlarm);
        favoriteButton = holder.getView(R.id.btnFavorite);

        // The list item must wrap a NoticeEntry; any other item type makes this cast throw
        // ClassCastException.
        NoticeResponseInfo data = ((NoticeEntry) recordListItem.getItem()).getNotice();

        // The cover and its spacer appear only for a non-null, non-empty cover URL; otherwise both
        // are set to GONE, so no gap is left.
        if (!TextUtils.isEmpty(data.getCover())) {
            cover.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            // Glide shows the network-error placeholder until the image finishes loading.
            Glide.with(cover)
                .load(data.getCover())
                .placeholder(R.mipmap.img_default_view_networkerr)
                .into(cover);
        } else {
            cover.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        }

        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        // Content always takes exactly three lines, whatever the text length.
        contentView.setLines(3);
        updateTimeView.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
        audioIcon.setVisibility(View.GONE);

        // Only the value 1 shows the close view; 0 or any other value hides it.
        if (data.getCanHide() == 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        updateTimeView.setVisibility(View.VISIBLE);
        // The current time from the shared TimeProvider clock is the reference point for the
        // relative time text.
        long timeMillis = TimeProvider.getInstance().getClock().currentTimeMillis();
        // A positive update time is used first; for example, updateTime 0 falls back to
        // createTime.
        if (data.getUpdateTime() > 0) {
            updateTimeView.setText(DateUtils.formatRelativeDateTime(timeMillis, data.getUpdateTime()));
        } else {
            updateTimeView.setText(DateUtils.formatRelativeDateTime(timeMillis, data.getCreateTime()));
        }

        // 绑定标签
        bindLabels();

    }

    /**
     * 绑定标签
     */
    public final void bindLabels() {
        // Both listener callbacks are empty, so clicking a label in this row does nothing.
        LabelViewsController controller = new LabelViewsController(getActivity(), labelArea, false, true,
            new LabelViewsController.OnLabelClickListener() {
                @Override
                public void onFavoriteClick() {
                }

                @Override
                public void onLabelClick(int pos, boolean isCheck, LabelEntity labelEntity) {
                }

            });

        List<LabelEntity> labelEntities = new ArrayList<>();
        // A single fixed label with two color pairs, stamped with the current time, whatever the
        // notice contains.
        labelEntities.add(new LabelEntity("官方公告", new int[]{Color.parseColor("#F5AD11"), Color.parseColor("#FEFCEF")},
            new int[]{Color.parseColor("#767773"), Color.parseColor("#F7F6FB")},
            TimeProvider.getInstance().getClock().currentTimeMillis()));

        // The list is shown first and then every label in it is selected.
        controller.showCustomLabels(false, labelEntities);
        controller.selectAll();

        // The label strip is hidden when the controller reports that it has no data.
        if (controller.hasData()) {
            labelArea.setVisibility(View.VISIBLE);
        } else {
            labelArea.setVisibility(View.GONE);
        }
    }

}
