/*
 * Bottom-sheet popup that shows one notice from a NoticeResponseInfo: an optional cover, title,
 * content, a relative time and one fixed label. onCreate calls initViews, which binds every view,
 * fills them from info and then builds the label row through initLabels. For that reason info must
 * be non-null before the popup is created. The confirm button always dismisses the popup. When
 * altCloseAction is 1, it also schedules clearing all notices and finishing all tracked activities
 * 500 ms later.
 */
package com.beldarel.noteapp.m16_notice;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import app.lifecycle.ActivityTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import time.TimeProvider;

import app.util2.DelayHelper;
import app.util2.DateUtils;

import app.notice.NoticeManager;

public class NoticeAlertListPopupView extends BottomPopupView {

    public NoticeResponseInfo info;
    /**
     * Held weakly so the popup does not keep the activity alive. get() returns null once the
     * activity has been collected.
     */
    public WeakReference<Activity> activityRef;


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
     * 确认按钮
     */
    public Button confirmButton;

    /**
     * Only stores the arguments; no view is bound until onCreate.
     */
    public NoticeAlertListPopupView(@NonNull Activity context, NoticeResponseInfo info) {
        super(context);
        activityRef = new WeakReference<>(context);
        this.info = info;
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_notice_list_style;
    }


    @Override
    public int getMaxHeight() {
        // Same 85% cap as the share sheet: a 1600-pixel screen gives (int)(1600 * 0.85f) = 1360
        // pixels.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();

    }

    /**
     * 初始化视图
     */
    public final void initViews() {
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
        confirmButton = findViewById(R.id.btnConfirm);
        // 封面
        if (!TextUtils.isEmpty(info.getCover())) {
            // Reached only when the cover is neither null nor empty, since TextUtils.isEmpty
            // covers both. The spacer shows together with the image, and Glide shows the
            // placeholder until the URL loads.
            coverImage.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(coverImage)
                    .load(info.getCover())
                    .placeholder(R.mipmap.img_default_view_networkerr))
                    .into(coverImage);
        } else {
            // With no cover, the image and spacer are both GONE, so they take up no space.
            coverImage.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        }
        // 标题
        titleView.setText(info.getTitle());
        // 内容
        contentView.setText(info.getContent());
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
        // The current time comes from TimeProvider's clock, so the relative text follows whatever
        // clock that provider supplies.
        long currentTimeMillis = TimeProvider.getInstance().getClock().currentTimeMillis();
        // updateTime is used only when it is greater than zero. Example: with updateTime 0, the
        // createTime value is formatted relative to now instead.
        if (info.getUpdateTime() > 0) {
            updateTimeView.setText(DateUtils.formatRelativeDateTime(currentTimeMillis, info.getUpdateTime()));
        } else {
            updateTimeView.setText(DateUtils.formatRelativeDateTime(currentTimeMillis, info.getCreateTime()));
        }
        // 标签
        initLabels();

        // 确认按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // altCloseAction 为 1 时，延迟关闭所有页面
                if (info.getAltCloseAction() == 1) {
                    // dismiss() below runs right away on this click. Clearing notices and
                    // finishing activities wait 500 ms through DelayHelper. Any other
                    // altCloseAction value only dismisses.
                    DelayHelper.runOnMainDelayed(500, new Runnable() {
                        @Override
                        public void run() {
                            // Notices are cleared before activities are finished. ActivityTracker
                            // gets the application instance, so this step does not depend on the
                            // weakly held activity still existing.
                            NoticeManager.getInstance().clearAll();
                            ActivityTracker.getInstance(CZApplication.getInstance()).finishAll();
                        }
                    });
                }
                dismiss();
            }
        });

    }

    /**
     * 初始化标签区域
     */
    public final void initLabels() {
        // activityRef.get() may be null if the activity is gone; the controller then receives
        // null.
        LabelViewsController mLabelViewsController = new LabelViewsController(activityRef.get(), labelArea, false, true,
                new LabelViewsController.OnLabelClickListener() {
                    @Override
                    public void onFavoriteClick() {
                    }

                    @Override
                    public void onLabelClick(int i, boolean selected, LabelEntity labelEntity) {
                    }
                });
        List<LabelEntity> labelEntityList = new ArrayList<>();

        // The single label is built in code, not from info, so every notice shows the same text,
        // the same two color pairs and the current time.
        LabelEntity labelEntity = new LabelEntity(
                "官方公告",
                new int[]{Color.parseColor("#F5AD11"), Color.parseColor("#FEFCEF")},
                new int[]{Color.parseColor("#767773"), Color.parseColor("#F7F6FB")},
                TimeProvider.getInstance().getClock().currentTimeMillis());
        labelEntityList.add(labelEntity);
        // The labels are set first, so that selectAll and the hasData check below act on this
        // one-item list.
        mLabelViewsController.showCustomLabels(false, labelEntityList);
        mLabelViewsController.selectAll();
        if (mLabelViewsController.hasData()) {
            labelArea.setVisibility(View.VISIBLE);
        } else {
            labelArea.setVisibility(View.GONE);
        }

    }

}
