/*
 * Shows a bottom popup that presents award details after login and reports the confirm tap to the
 * caller. The constructor stores the award and the listener. onCreate runs when the popup base
 * class builds the view: it binds the layout views, fills them from the award and wires the
 * confirm button.
 */
package com.beldarel.noteapp.m01_login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.AwardInfo;
import com.lxj.xpopup.core.BottomPopupView;

import java.lang.ref.WeakReference;

public class LoginAwardPopup extends BottomPopupView {

    public WeakReference<Activity> activityRef;
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;
    public AwardInfo awardInfo;
    public OnClickListener confirmListener;

    /**
     * The listener may be null; in that case the confirm button only dismisses the popup.
     */
    public LoginAwardPopup(Activity context, AwardInfo info, OnClickListener listener) {
        super(context);
        activityRef = new WeakReference<>(context);
        awardInfo = info;
        confirmListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_login_award;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        confirmButton = findViewById(R.id.btnConfirm);

        if (awardInfo != null) {
            titleView.setText(awardInfo.getTitle());
            if (!TextUtils.isEmpty(awardInfo.getDescription())) {
                // Turns each literal backslash-n pair in the description into a real line break,
                // so a description sent as the four characters a, backslash, n, b shows on two
                // lines.
                String s = awardInfo.getDescription().replace("\\n", "\n");
                messageView.setText(s);
            } else {
                messageView.setText("");
            }
        } else {
            titleView.setText("标题");
            messageView.setText("描述");
        }

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                // Dismisses after the listener has run, whether or not a listener was given.
                dismiss();
            }
        });
    }
}
