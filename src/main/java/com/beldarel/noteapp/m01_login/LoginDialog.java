/*
 * Presents login choices in a bottom popup capped at 85% of the screen height. onCreate binds the
 * title, close, login, agreement and policy views from the layout. Only the other-mobile button
 * gets a click handler here, and it opens MobileLoginActivity for SMS login. setDismissListener
 * just stores a listener in a field.
 */
package com.beldarel.noteapp.m01_login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.R;
import com.lxj.xpopup.core.BottomPopupView;

public class LoginDialog extends BottomPopupView {
    public TextView titleView;
    public ImageButton closeButton;
    public OnClickListener dismissListener;
    public Button loginCurrentMobileButton;
    public Button loginOtherMobileButton;
    public CheckBox agreementCheckBox;
    public TextView userAgreementView;
    public TextView privacyPolicyView;
    public ImageButton loginWeixinButton;

    /**
     * Kept as an Activity rather than only a Context, because the click handler starts
     * MobileLoginActivity from it.
     */
    public Activity activity;

    public LoginDialog(@NonNull Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 85% of the screen height. For example, 2000 gives 1700.
        return (int)(com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These lookups run after super.onCreate, so the layout named by getImplLayoutId is
        // already in place when the views are found.
        titleView = (TextView) findViewById(R.id.tvTitle);
        closeButton = (ImageButton) findViewById(R.id.btnClose);
        loginCurrentMobileButton = (Button) findViewById(R.id.btnLoginWithCurrentMobile);
        loginOtherMobileButton = (Button) findViewById(R.id.btnLoginWithOtherMobile);
        agreementCheckBox = (CheckBox) findViewById(R.id.chkAgreement);
        userAgreementView = (TextView) findViewById(R.id.tvUserAgreement);
        privacyPolicyView = (TextView) findViewById(R.id.tvUserPrivacyPolicy);
        loginWeixinButton = (ImageButton) findViewById(R.id.btnLoginWithWeixin);

        loginOtherMobileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the SMS login screen from the stored activity; this popup is not
                // dismissed by the click.
                Intent intent = new Intent(activity, MobileLoginActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    public void setDismissListener(OnClickListener listener) {
        dismissListener = listener;
    }
}
