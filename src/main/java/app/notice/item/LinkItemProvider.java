/*
 * Binds the link-note row without reading the item: convert loads a bundled cover image into
 * ivCover through Glide. It also makes a tap anywhere on clRoot open a fixed address in
 * CommonBrowserActivity, started from this provider's Activity.
 */
package app.notice.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;

import app.list.RecordListItem;

/**
 * 链接笔记item显示处理
 */
public class LinkItemProvider extends ItemProvider {

    public LinkItemProvider(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemType() {
        return 300;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_link_normal;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem item) {
        ImageView ivCover = holder.itemView.findViewById(R.id.ivCover);
        Glide.with(ivCover)
                .load(R.mipmap.img_usage_cover)
                .into(ivCover);
        ConstraintLayout clRoot = holder.itemView.findViewById(R.id.clRoot);
        // Each bind replaces the holder's earlier listener, so a reused row never ends up with
        // two.
        clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.baidu.com/";
                CommonBrowserActivity.startBrowserWithUrl(getActivity(), url);
            }
        });
    }

}
