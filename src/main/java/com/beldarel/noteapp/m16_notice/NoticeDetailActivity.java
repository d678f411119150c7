/*
 * Full-screen page for one notice. start() puts the NoticeResponseInfo into the launch intent, and
 * initView reads it back. initToolbar then wires the app bar, and bindViews fills the cover,
 * title, content, relative time and a fixed label the same way NoticeAlertListPopupView does.
 * notice must be read before bindViews runs, because every value shown there comes from it.
 */
package com.beldarel.noteapp.m16_notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import time.TimeProvider;

import app.util2.DateUtils;

public class NoticeDetailActivity extends BaseActivity {

    public static final String EXTRA_NOTICE_INFO_KEY = "EXTRA_NOTICE_INFO";

    public NoticeResponseInfo notice;

    public AppBarLayout appBar;
    public ImageButton backButton;
    public Space spacer;
    public LinearLayout functionArea;
    public ImageButton shareButton;
    public TextView appBarTitle;

    public RoundedImageView coverImage;
    /**
     * 仅当展示封面时显示
     */
    public View spaceView;

    /**
     * 关闭按钮
     */
    public TextView closeView;

    /**
     * 音频预览图标
     */
    public ImageView audioIconView;

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 标签区域
     */
    public RecyclerView labelArea;

    /**
     * 内容
     */
    public TextView contentView;

    /**
     * 更新时间
     */
    public TextView updateTimeView;

    /**
     * 提醒区域
     */
    public LinearLayout remindArea;

    /**
     * 闹钟图标
     */
    public ImageView alarmIcon;
    /**
     * 闹钟区域
     */
    public TextView alarmView;

    /**
     * 收藏按钮
     */
    public ImageButton favoriteButton;

    /**
     * initView reads the info back with getParcelableExtra under EXTRA_NOTICE_INFO_KEY, so the
     * info must be Parcelable and passed under this key.
     */
    public static void start(Activity activity, NoticeResponseInfo info) {
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_INFO_KEY, info);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // This returns null if the extra is absent. bindViews reads notice at once, so the
        // activity must be launched with the extra, as start() does.
        notice = intent.getParcelableExtra(EXTRA_NOTICE_INFO_KEY);

        initToolbar();
        bindViews();
    }

    /**
     * Binds the content views and fills them from notice. It matches the popup's initViews, except
     * there is no confirm button.
     */
    private void bindViews() {
        coverImage = findViewById(R.id.ivCover);
        spaceView = findViewById(R.id.viewSpace);
        closeView = findViewById(R.id.tvClose);
        audioIconView = findViewById(R.id.ivAudioIcon);
        titleView = findViewById(R.id.tvTitle);
        labelArea = findViewById(R.id.rvLabelArea);
        contentView = findViewById(R.id.tvContent);
        updateTimeView = findViewById(R.id.tvUpdateTime);
        remindArea = findViewById(R.id.llRemindArea);
        alarmIcon = findViewById(R.id.ivAlarm);
        alarmView = findViewById(R.id.tvAlarm);
        favoriteButton = findViewById(R.id.btnFavorite);
        // 封面
        if (!TextUtils.isEmpty(notice.getCover())) {
            // A non-empty cover URL shows both the image and the spacer, and Glide loads it with
            // the network-error placeholder shown until it arrives. A null or empty cover hides
            // both.
            coverImage.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(coverImage)
                    .load(notice.getCover())
                    .placeholder(R.mipmap.img_default_view_networkerr))
                    .into(coverImage);
        } else {
            coverImage.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        }
        // 标题
        titleView.setText(notice.getTitle());
        // 内容
        contentView.setText(notice.getContent());
        // 更新时间
        updateTimeView.setVisibility(View.GONE);
        // 收藏按钮
        favoriteButton.setVisibility(View.GONE);
        // 音频图标
        audioIconView.setVisibility(View.GONE);
        // 关闭
        closeView.setVisibility(View.GONE);
        // 更新时间
        updateTimeView.setVisibility(View.VISIBLE);
        // Example: if updateTime is 0 or negative, createTime is formatted relative to this
        // clock's now; otherwise updateTime is used.
        long currentTimeMillis = TimeProvider.getInstance().getClock().currentTimeMillis();
        if (notice.getUpdateTime() > 0) {
            updateTimeView.setText(DateUtils.formatRelativeDateTime(currentTimeMillis, notice.getUpdateTime()));
        } else {
            updateTimeView.setText(DateUtils.formatRelativeDateTime(currentTimeMillis, notice.getCreateTime()));
        }
        // 标签
        initLabels();
    }

    /**
     * 初始化标签区域
     */
    private void initLabels() {
        // The controller is built on labelArea, so labelArea must already be bound. bindViews
        // calls this only after its findViewById calls.
        LabelViewsController mLabelViewsController = new LabelViewsController(getActivity(), labelArea, false, true,
                new LabelViewsController.OnLabelClickListener() {
                    @Override
                    public void onFavoriteClick() {
                    }

                    @Override
                    public void onLabelClick(int i, boolean selected, LabelEntity labelEntity) {
                    }
                });
        List<LabelEntity> labelEntityList = new ArrayList<>();

        // The text, colors and timestamp are fixed in code rather than taken from notice, so every
        // notice gets the same label.
        LabelEntity labelEntity = new LabelEntity(
                "官方公告",
                new int[]{Color.parseColor("#F5AD11"), Color.parseColor("#FEFCEF")},
                new int[]{Color.parseColor("#767773"), Color.parseColor("#F7F6FB")},
                TimeProvider.getInstance().getClock().currentTimeMillis());
        labelEntityList.add(labelEntity);
        // The labels are handed over before selectAll and hasData, so both act on this one-item
        // list.
        mLabelViewsController.showCustomLabels(false, labelEntityList);
        mLabelViewsController.selectAll();
        if (mLabelViewsController.hasData()) {
            labelArea.setVisibility(View.VISIBLE);
        } else {
            labelArea.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    /**
     * Binds the app bar views and wires only the back button, which finishes this activity.
     */
    public final void initToolbar() {
        appBar = findViewById(R.id.appbar);
        backButton = findViewById(R.id.btnBack);
        functionArea = findViewById(R.id.llFunctionArea);
        shareButton = findViewById(R.id.btnShare);
        appBarTitle = findViewById(R.id.tvAppBarTitle);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty string leaves the bar without title text; the notice title appears in the
        // content area instead.
        appBarTitle.setText("");
    }
}
