/*
 * The layout is fixed; convert only decides whether the tvTitle text is shown.
 */
package app.setting.menu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beldarel.noteapp.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import menu.MultiItem;

/**
 * A gap between menu blocks (type 1), with the item's title above the next block when it has one.
 */
public class PartingLineItemProvider extends BaseItemProvider<MultiItem> {

    @Override
    public int getItemViewType() {
        return MultiItem.TYPE_SECOND;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_menu_partingline;
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItem item) {
        TextView title = holder.getView(R.id.tvTitle);
        // A null menu item and an empty title both hide the title, so a gap row need not carry a
        // menu item.
        if (item.getMenuItem() != null && !TextUtils.isEmpty(item.getMenuItem().getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getMenuItem().getTitle());
        } else {
            // Set explicitly because a recycled view may still be visible from an earlier item
            // that had a title.
            title.setVisibility(View.GONE);
        }
    }
}
