/*
 * Supplies the feedback-reply row: type number 500 and the item_note_feedback_reply layout. Its
 * convert is empty, so the row shows only what that layout itself contains.
 */
package app.notice.item;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import app.list.RecordListItem;

/**
 * 反馈消息item显示处理
 */
public class FeedbackReplyProvider extends ItemProvider {

    public FeedbackReplyProvider(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemType() {
        return 500;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_feedback_reply;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem item) {

    }


}
