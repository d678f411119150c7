/*
 * Shows a bottom popup offering a recycle-bin item three choices: a recover card, a delete-forever
 * card and a cancel button. addInnerContent inflates the layout into bottomPopupContainer, and
 * onCreate wires clicks on that binding, so inflation has to happen first. The listener is
 * optional: each card reports to it when it is set, then dismisses.
 */
package com.beldarel.noteapp.m19_recyclebin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.databinding.PopupRecycleBinActionConfirmBinding;
import com.lxj.xpopup.core.BottomPopupView;

public class RecycleBinActionConfirmPopup extends BottomPopupView {

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }   public void setOnActionClickedListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public PopupRecycleBinActionConfirmBinding binding;
    public ConfirmListener listener;

    public RecycleBinActionConfirmPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        // Inflated with attachToRoot false and then added explicitly, so the root becomes a child
        // of the container.
        binding = PopupRecycleBinActionConfirmBinding.inflate(LayoutInflater.from(getContext()), bottomPopupContainer, false);
        bottomPopupContainer.addView(binding.getRoot());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding.cardRecover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recover card calls onCancel on the listener.
                if (getListener(RecycleBinActionConfirmPopup.this) != null)
                    getListener(RecycleBinActionConfirmPopup.this).onCancel();

                dismiss();
            }
        });
        binding.cardDeleteForever.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete-forever card calls onConfirm.
                if (getListener(RecycleBinActionConfirmPopup.this) != null)
                    getListener(RecycleBinActionConfirmPopup.this).onConfirm();

                dismiss();
            }
        });
        binding.btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the popup without notifying the listener.
                dismiss();
            }
        });
    }

    /**
     * Static accessor that returns the given popup's listener, which may be null.
     */
    public static ConfirmListener getListener(com.beldarel.noteapp.m19_recyclebin.RecycleBinActionConfirmPopup RecycleBinActionConfirmPopup) {
        return RecycleBinActionConfirmPopup.listener;
    }
}
