/*
 * List item provider for the item_note_system_upload_image layout, whose login button starts
 * one-key login.
 */
package app.notice.item;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import app.list.RecordListItem;
import app.login.OneKeyLoginManager;

/**
 * 物品视图的提供器
 */
public class UploadImageItem extends ItemProvider {

    public UploadImageItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_system_upload_image;
    }

    @Override
    public int getItemType() {
        return 107;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem recordListItem) {

        // A new click listener is set on every bind and replaces the one left from the view's
        // previous use.
        Button btnLogin = holder.itemView.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Login runs against the activity this provider was constructed with.
                OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
            }
        });
    }

}
