/*
 * Creates one MenuViewHolder per row view when the view is made and keeps it in the view's tag.
 * convert, which the adapter calls only afterwards, takes the holder back from the tag and binds
 * the current item, so recycled views reuse their holder.
 */
package app.setting.menu.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarel.noteapp.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import menu.MenuViewHolder;
import menu.MultiItem;
import menu.OnMenuActionListener;

/**
 * Draws a normal menu row (type 0) through MenuViewHolder.
 */
public class NormalItemProvider extends BaseItemProvider<MultiItem> {
    private final OnMenuActionListener listener;

    public NormalItemProvider(OnMenuActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return MultiItem.TYPE_FIRST;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_menu_normal;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, int viewType) {
        // The cast requires the root view of the layout to be a ConstraintLayout.
        holder.itemView.setTag(new MenuViewHolder(getContext(), (ConstraintLayout) holder.itemView, listener));
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItem item) {
        ((MenuViewHolder) holder.itemView.getTag()).bind(this, item);
    }
}
