/*
 * Binds the plain text note row by passing each holder to one NoteTextContentHelper, which fills
 * every view and keeps the left date area visible.
 */
package app.notice.item;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import app.list.RecordListItem;

/**
 * 文本笔记item显示处理
 */
public class TextItemProvider extends ItemProvider {

    public NoteTextContentHelper textHelper;

    public TextItemProvider(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemType() {
        return 200;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_content_text;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem item) {
        // Created on the first convert and reused for all later rows, so its view fields refer to
        // the holder bound most recently.
        if (textHelper == null) {
            textHelper = new NoteTextContentHelper(getActivity(), false);
        }
        textHelper.bindHolder(holder, item);
    }


}
