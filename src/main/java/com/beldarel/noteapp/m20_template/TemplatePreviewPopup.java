/*
 * Read-only bottom sheet that previews one template before use. onCreate finds the views in the
 * popup layout and shows the title in a locked field and the content, parsed into editor items, in
 * a locked editor with the default skin. Cancel dismisses the sheet. Confirm calls the UseListener
 * only while the VIP check holds; otherwise it opens the member purchase screen, with a diary or
 * to-do source chosen by isDaily. Confirm does not dismiss the sheet itself.
 */
package com.beldarel.noteapp.m20_template;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.skin.EditorSkinReader;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import app.account.AccountStatus;
import notes.model.NoteContentParser;
import notes.model.NoteEntry;

import java.util.ArrayList;

import app.util2.ViewUtils;

public class TemplatePreviewPopup extends BottomPopupView {
    /**
     * Chooses the purchase-screen source; true unless the four-argument constructor sets it.
     */
    public boolean isDaily = true;
    public NoteEntry template;
    public EditText titleEditText;
    public RecordEditorView contentView;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * Called on confirm for VIP users; when null, confirm does nothing for them.
     */
    public UseListener useListener;

    public TemplatePreviewPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes an Activity because confirm casts getContext to Activity to start the purchase screen.
     */
    public TemplatePreviewPopup(Activity context, boolean isDaily, NoteEntry details, UseListener listener) {
        super(context);
        this.template = details;
        this.useListener = listener;
        this.isDaily = isDaily;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_template_preview;
    }

    /**
     * On a 2000 px screen this returns 1700; the cast drops any fraction.
     */
    @Override
    public int getMaxHeight() {
        // Height is capped at 0.85 of the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleEditText = findViewById(R.id.edtreviewTemplateTitle);
        contentView = findViewById(R.id.editorViewPreview);
        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);

        titleEditText.setText(template.getTitle());
        ViewUtils.setEditable(titleEditText, false);

        // Title and content are both locked, so the preview only displays the template.
        contentView.setEditable(false);
        contentView.setSkin(EditorSkinReader.getInstance().getDefaultSkinInfo());
        contentView.setTitleEdtText(titleEditText);
        // The stored content text is parsed into the editor's item list before display.
        ArrayList<RecordEditContentItem> contentItems = (ArrayList<RecordEditContentItem>) NoteContentParser.parseContent(template.getContent());
        contentView.setContentItems(contentItems);

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP status gates template use: other users go to the purchase screen, and the
                // listener is not called.
                if (AccountStatus.isVipValid()) {
                    if (useListener != null) {
                        useListener.onConfirm();
                    }
                } else {
                    MemberBuyActivity.start(
                            (Activity) getContext(),
                            isDaily
                                    ? MemberBuyActivity.OpenFrom.TEMPLATE_USE_DAILY
                                    : MemberBuyActivity.OpenFrom.TEMPLATE_USE_TODO
                    );
                }
            }
        });
    }

    public interface UseListener {
        void onConfirm();
    }
}
