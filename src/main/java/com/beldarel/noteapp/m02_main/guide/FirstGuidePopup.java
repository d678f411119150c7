/*
 * Shows a bottom-sheet popup with a login card and a cancel button, with its height capped. The
 * login card passes the tap to the listener given at construction only when no user is logged in,
 * and then closes the popup after a delay. When someone is logged in, or on cancel, the popup
 * closes at once.
 */
package com.beldarel.noteapp.m02_main.guide;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.beldarel.noteapp.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.account.AccountStatus;

import java.lang.ref.WeakReference;

/**
 * 首次引导弹窗
 */
public class FirstGuidePopup extends BottomPopupView {

    public View.OnClickListener confirmListener;

    /**
     * Held weakly so the popup does not keep the activity reachable after the activity is gone.
     */
    public WeakReference<Activity> activityRef;

    public CardView loginCard;
    public Button cancelButton;

    /**
     * The listener may be null; the login card then only closes the popup.
     */
    public FirstGuidePopup(@NonNull Activity context, View.OnClickListener onClickListener) {
        super(context);
        this.activityRef = new WeakReference<>(context);
        this.confirmListener = onClickListener;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 85% of the screen height; for example, 2000 gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_first_guide;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both views stay null until onCreate runs, so nothing may touch them before then.
        loginCard = findViewById(R.id.cardLoginButton);
        cancelButton = findViewById(R.id.btnCancel);

        loginCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogged = AccountStatus.isLoggedIn();
                if(!isLogged) {
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                    //  延迟1秒再取消弹框
                    delayDismiss(1000);
                } else {
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
