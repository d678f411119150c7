/*
 * Supplies the adapter row for menu items of MultiItem.TYPE_THIRD. The layout needs no binding, so
 * convert is empty, and a tap passes the row's adapter position to the listener, which decides
 * what the tap does.
 */
package app.setting.menu.adapter;

import android.view.View;

import com.beldarel.noteapp.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import menu.MultiItem;
import menu.OnMenuActionListener;

/**
 * The log-out row (type 2); a tap reports the row's position.
 */
public class LogoutItemProvider extends BaseItemProvider<MultiItem> {
    private final OnMenuActionListener listener;

    public LogoutItemProvider(OnMenuActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return MultiItem.TYPE_THIRD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_menu_logout;
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItem item) {
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, MultiItem item, int position) {
        // A provider built with a null listener still shows the row but ignores taps.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
