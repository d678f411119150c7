/*
 * List item provider for the item_note_system_reg_flash_sale layout, returning item type 104; its
 * binding only looks up the buy button and the content text view.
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
public class FlashSaleItem extends ItemProvider {

    public FlashSaleItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_system_reg_flash_sale;
    }

    @Override
    public int getItemType() {
        // Type value 104, which none of the other providers here return.
        return 104;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem recordListItem) {

        Button btnBuy = holder.itemView.findViewById(R.id.btnBuy);
        TextView content = holder.itemView.findViewById(R.id.tvContent);
    }
}
