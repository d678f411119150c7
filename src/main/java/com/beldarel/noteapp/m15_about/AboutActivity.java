/*
 * Fills in the About screen: it binds its views, underlines two link-style text views, and sets a
 * fixed title and version text. It then wires each clickable row. The agreement and privacy rows
 * go through CommonBrowserActivity's start helpers. The copy row puts the email text currently
 * shown on the clipboard and shows a toast. The beianView row and the two artist rows pass fixed
 * URLs to CommonBrowserActivity.openUrlExternally. All of this wiring happens once, in initView.
 */
package com.beldarel.noteapp.m15_about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.toast.ToastHelper;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;

public class AboutActivity extends BaseActivity {

    public ImageButton backButton;
    public TextView appBarTitle;

    public TextView appVersionView;
    public TextView userAgreementView;
    public TextView userPrivacyView;
    public TextView emailView;
    public TextView copyEmailView;
    public TextView beianView;

    public TextView artistPageView;
    public TextView artistPageView1;

    @Override
    public void initView() {
        super.initView();

        backButton = findViewById(R.id.btnBack);
        appBarTitle = findViewById(R.id.tvAppBarTitle);
        appVersionView = findViewById(R.id.tvAppVersionName);
        userAgreementView = findViewById(R.id.tvUserAgreement);
        userPrivacyView = findViewById(R.id.tvUserPrivacy);
        emailView = findViewById(R.id.tvEmail);
        copyEmailView = findViewById(R.id.tvCopyEmail);
        beianView = findViewById(R.id.tvViewBeian);
        artistPageView = findViewById(R.id.tvArtistPage);
        artistPageView1 = findViewById(R.id.tvArtistPage1);

        // OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags adds the underline and keeps
        // any flags already set. Assigning the flag alone would clear them.
        artistPageView.setPaintFlags(artistPageView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        artistPageView1.setPaintFlags(artistPageView1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBarTitle.setText("关于");
        // The version text is a literal, not read from the package, so it changes only when this
        // line does.
        appVersionView.setText("3.6.1");

        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners call getActivity() instead of this, because inside an anonymous class
                // this refers to the listener, not the activity.
                CommonBrowserActivity.startUserAgreement(getActivity());
            }
        });
        userPrivacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBrowserActivity.startPrivacyPolicy(getActivity());
            }
        });
        copyEmailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is fetched at click time. The copied text is whatever
                // emailView shows at that moment, not a constant in this class.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the second is the content that gets
                // pasted.
                ClipData mClipData = ClipData.newPlainText("Label", emailView.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastHelper.showToastText("已复制邮箱地址");
            }
        });

        beianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row, like the two artist rows below, uses openUrlExternally rather than the
                // startUserAgreement and startPrivacyPolicy helpers used above.
                CommonBrowserActivity.openUrlExternally(getActivity(), "https://beian.miit.gov.cn/");
            }
        });

        artistPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBrowserActivity.openUrlExternally(getActivity(), "https://artist-one.example/home-page");
            }
        });

        artistPageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBrowserActivity.openUrlExternally(getActivity(), "https://artist-two.example/home-page");

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
