/*
 * List item provider that shows the item_note_system_notification_perm layout and binds no data to
 * it.
 */
package app.notice.item;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import app.list.RecordListItem;

/**
 * 物品视图的提供器
 */
public class NotificationPermItem extends ItemProvider {

    public NotificationPermItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_system_notification_perm;
    }

    @Override
    public int getItemType() {
        // Type value 106, which none of the other providers here return.
        return 106;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem recordListItem) {

    }
}
