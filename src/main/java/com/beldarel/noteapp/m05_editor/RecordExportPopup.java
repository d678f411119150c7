/*
 * Shows a bottom sheet with three export choices and a cancel button, and reports the chosen
 * format code to a listener supplied by the caller. Each export button first checks permanent
 * membership. Non-members are sent to the purchase screen and the sheet stays open; members
 * trigger onExport and the sheet closes. Clicks read the listener field when they fire, so the
 * listener can be set before or after the popup is shown.
 */
package com.beldarel.noteapp.m05_editor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.lxj.xpopup.core.BottomPopupView;

import app.account.AccountStatus;

public class RecordExportPopup extends BottomPopupView {

    public RecordExportPopup.OnRecordExportClickListener exportListener;

    public RecordExportPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_recprd_export;
    }

    public RecordExportPopup.OnRecordExportClickListener getOnRecordExportClickListener() {
        return this.exportListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Button btnMarkdown = findViewById(R.id.btnMarkdown);
        Button btnTxt = findViewById(R.id.btnTxt);
        Button btnPdf = findViewById(R.id.btnPdf);
        Button btnCancel = findViewById(R.id.btnCancel);

        btnMarkdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the popup to be built with an Activity context; any other
                // context throws ClassCastException. Returning here leaves the popup open and the
                // listener uncalled.
                if (!AccountStatus.isPermanentMember()) {
                    MemberBuyActivity.start((Activity) getContext(), MemberBuyActivity.OpenFrom.EDITOR_EXPORT_NOTE);
                    return;
                }
                if (exportListener != null) {
                    // The Markdown button passes 1, the TXT button 2 and the PDF button 3. A null
                    // listener still lets the popup dismiss.
                    exportListener.onExport(1);
                }
                dismiss();
            }
        });

        btnTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountStatus.isPermanentMember()) {
                    MemberBuyActivity.start((Activity) getContext(), MemberBuyActivity.OpenFrom.EDITOR_EXPORT_NOTE);
                    return;
                }
                if (exportListener != null) {
                    exportListener.onExport(2);
                }
                dismiss();
            }
        });

        btnPdf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountStatus.isPermanentMember()) {
                    MemberBuyActivity.start((Activity) getContext(), MemberBuyActivity.OpenFrom.EDITOR_EXPORT_NOTE);
                    return;
                }
                if (exportListener != null) {
                    exportListener.onExport(3);
                }
                dismiss();
            }
        });
        // Cancel skips both the membership check and the listener.
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnRecordExportClickListener(RecordExportPopup.OnRecordExportClickListener listener) {
        this.exportListener = listener;
    }

    /**
     * Receives the format code 1, 2 or 3 sent by the buttons in onCreate.
     */
    public interface OnRecordExportClickListener {
        void onExport(int type);
    }
}
