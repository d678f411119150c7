/*
 * List item provider for the item_note_system_rateus layout, returning item type 103; its binding
 * only looks up the rate button and the close text view.
 */
package app.notice.item;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import app.list.RecordListItem;

/**
 * 物品视图的提供器
 */
public class RateUsItem extends ItemProvider {

    public RateUsItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_system_rateus;
    }

    @Override
    public int getItemType() {
        // Type value 103, which none of the other providers here return.
        return 103;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem recordListItem) {
        Button btnRateUs = holder.itemView.findViewById(R.id.btnRateUs);
        TextView viewClose = holder.itemView.findViewById(R.id.tvClose);
    }
}
