/*
 * Supplies the row for an empty-placeholder entry: it reports type number 700 and the
 * item_note_empty_placeholder layout. Its convert binds nothing, so the row shows only that
 * layout's own content.
 */
package app.notice.item;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import app.list.RecordListItem;

/**
 * 空placeholder占位显示处理
 */
public class EmptyPlaceholderProvider extends ItemProvider {

    public EmptyPlaceholderProvider(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemType() {
        return 700;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_empty_placeholder;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem item) {

    }


}
