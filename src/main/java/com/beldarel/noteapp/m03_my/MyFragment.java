/*
 * Drives the profile tab, which swaps between a guest panel and a member panel and links to
 * account, purchase, order, help, feedback, recycle bin, settings and about screens.
 * refreshAccountView chooses the panel from the stored UserInfo. It runs when the view is built,
 * on each resume, and on EventBus events for purchases, guest updates and record changes, while
 * login and logout events switch panels directly. The fragment registers with EventBus in onCreate
 * and unregisters in onDestroy, and every subscriber runs on the main thread. initValue separately
 * listens to OrderCache to set the member price text, and badges are bound to the purchase and
 * recycle bin entries with the fragment's lifecycle.
 */
package com.beldarel.noteapp.m03_my;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.common.api.bean.OrderListItem;
import com.beldarel.noteapp.common.badge.BadgeOptions;
import com.beldarel.noteapp.common.badge.BadgeUtils;
import com.beldarel.noteapp.common.fragment.BaseTabFragment;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.FragmentMyBinding;
import com.beldarel.noteapp.m02_main.TabConfig;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m08_order.OrderListActivity;
import com.beldarel.noteapp.m13_feedback.FeedbackLauncher;
import com.beldarel.noteapp.m15_about.AboutActivity;
import com.beldarel.noteapp.m18_settings.SettingListActivity;
import com.beldarel.noteapp.m19_recyclebin.RecycleBinActivity;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.upload.model.GuestUpdateEvent;
import app.upload.model.LoginEvent;
import app.upload.model.RecordsChangedEvent;
import app.upload.model.TextHolder;
import app.upload.model.VipBuySuccessEvent;
import app.login.OneKeyLoginManager;
import market.MarketHelper;
import order.OrderCache;
import app.prefs.AppPrefs;
import quota.QuotaConfig;
import app.schedule.ScheduleManager;
import app.toast.ToastHelper;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseTabFragment<FragmentMyBinding> {

    public static MyFragment newInstance(TabConfig config) {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public FragmentMyBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        FragmentMyBinding binding = FragmentMyBinding.inflate(inflater, container, false);
        return binding;
    }

    /**
     * 从assets加载Compacta字体
     */
    public final void applyCompactaTypeface(TextView... views) {
        // Creates a new Typeface from the asset file on every call and applies it to each view
        // passed. Null entries are skipped, so callers may pass views that might be absent.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(),"font/Compacta Light BT.ttf");
        for (TextView tv : views) {
            if (tv != null) {
                tv.setTypeface(typeface);
            }
        }
    }

    /**
     * The event's contents are not read. A purchase changes the expiry shown, so the panel is
     * rebuilt from stored state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(VipBuySuccessEvent event) {
        // 刷新界面
        refreshAccountView();
    }

    // 游客更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateEvent(GuestUpdateEvent event) {
        refreshAccountView();
    }

    // 用户登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoggedInEvent(LoginEvent event) {
        // Switches straight to the member panel without checking stored user info. showMemberView
        // reads UserInfo from AppPrefs, so the login must already be saved there when this event
        // arrives.
        showMemberView();
    }

    // 用户退出登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoggedOutEvent(TextHolder event) {
        // Switches to the guest panel, which reads GuestInfo from AppPrefs and shows usage against
        // the quotas.
        showGuestView();
    }

    // 记录变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRefreshEvent(RecordsChangedEvent event) {
        // Both panels show record and schedule counts, so any record change rebuilds whichever
        // panel applies.
        refreshAccountView();
    }

    // 刷新用户状态界面
    public final void refreshAccountView() {
        GuestInfo guestInfo = AppPrefs.getGuestInfo();
        UserInfo userInfo = AppPrefs.getUserInfo();
        // A null UserInfo and a user not flagged as logged in are treated alike. This path reaches
        // showMemberView only when the stored user can be read.
        if (userInfo == null || !userInfo.isLogin()) {
            // 会员界面不显示
            showGuestView();
        } else {
            // 游客界面不显示
            showMemberView();
        }
    }

    public final void showGuestView() {
        // 游客界面
        mBinding.guestInfoArea.infoLayout.setVisibility(View.VISIBLE);
        mBinding.memberInfoArea.infoLayout.setVisibility(View.GONE);

        // 加载游客信息
        GuestInfo guestInfo = AppPrefs.getGuestInfo();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_avatar_default) //头像加载时的默认图
                .fallback(R.mipmap.ic_avatar_default) //如果没头像，显示默认图
                .error(R.mipmap.ic_avatar_default); //如果加载头像失败，显示默认图
        // Loading into an ImageView that already has a request replaces that request, so repeated
        // refreshes do not stack avatar loads.
        Glide
                .with(mBinding.guestInfoArea.avatarImage)
                .load(guestInfo.getGuestAvatar())
                .apply(options)
                .into(mBinding.guestInfoArea.avatarImage)
        ;

        // 游客名
        mBinding.guestInfoArea.nicknameText.setText(guestInfo.getGuestNickname());

        // 我的记录
        int myRecordCount = RecordManager.getInstance().countActiveRecords();
        // Guests see usage against a limit. For example, 3 active records with a limit of 10
        // render as "3/10条", and schedules are formatted the same way.
        int limitRecordCount = QuotaConfig.getRecordLimit();

        int myScheduleCount = ScheduleManager.getInstance().countSchedules();
        int limitScheduleCount = QuotaConfig.getScheduleLimit();

        mBinding.guestInfoArea.recordCountText.setText(String.format("%s/%s条", String.valueOf(myRecordCount), String.valueOf(limitRecordCount)));
        mBinding.guestInfoArea.scheduleCountText.setText(String.format("%s/%s条", String.valueOf(myScheduleCount), String.valueOf(limitScheduleCount)));

        // The extra area stays hidden on the guest panel, and nothing in the fragment shows it
        // again.
        mBinding.guestInfoArea.extraLayout.setVisibility(View.GONE);
    }

    public final void showMemberView() {
        // 会员界面
        mBinding.guestInfoArea.infoLayout.setVisibility(View.GONE);
        mBinding.memberInfoArea.infoLayout.setVisibility(View.VISIBLE);

        // 加载头像
        UserInfo userInfo = AppPrefs.getUserInfo();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_avatar_default) //头像加载时的默认图
                .fallback(R.mipmap.ic_avatar_default) //如果没头像，显示默认图
                .error(R.mipmap.ic_avatar_default); //如果加载头像失败，显示默认图
        Glide
                .with(mBinding.memberInfoArea.avatarImage)
                .load(userInfo.getAvatar())
                .apply(options)
                .into(mBinding.memberInfoArea.avatarImage)
        ;

        // 会员名
        mBinding.memberInfoArea.nicknameText.setText(userInfo.getNickname());

        // 我的记录
        int myRecordCount = RecordManager.getInstance().countActiveRecords();
        int myScheduleCount = ScheduleManager.getInstance().countSchedules();
        // Members see plain counts with no limit. For example, 12 active records render as "12条".
        mBinding.memberInfoArea.recordCountText.setText(myRecordCount + "条");
        mBinding.memberInfoArea.scheduleCountText.setText(myScheduleCount + "条");
        // 我的会员到期
        mBinding.memberInfoArea.expiryText.setText(AccountStatus.getVipExpiryText());
        // 有效会员高亮
        if (AccountStatus.isVipValid()) {
            // The text always comes from getVipExpiryText. Only its colour changes: the accent
            // colour while isVipValid holds, and the out-of-validity colour otherwise.
            mBinding.memberInfoArea.expiryText.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            // 过期
            mBinding.memberInfoArea.expiryText.setTextColor(getResources().getColor(R.color.out_of_validity));
        }
    }

    @Override
    public void initView() {
        super.initView();

        mBinding.guestInfoArea.loginButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the one-key login flow. The member panel appears when a
                        // LoginEvent arrives or when the tab resumes and finds a logged-in user.
                        OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
                    }
                }
        );
        mBinding.memberInfoArea.detailButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the account details screen. A logout or deletion there closes it,
                        // and the refresh in onResume then redraws this tab for the new state.
                        Intent intent = new Intent(getActivity(), MemberInfoManagerActivity.class);
                        startActivity(intent);
                    }
                }
        );
        mBinding.galleryButtonLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GalleryActivity.start(getActivity());
                    }
                }
        );

        // 购买会员
        mBinding.memberBuyButtonLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.MY_FRAGMENT);
                    }
                }
        );

        // 显示角标
        BadgeOptions memberBuyBadgeOptions = BadgeOptions.create();
        memberBuyBadgeOptions.setGravity(Gravity.START | Gravity.TOP);
        // The badge is pinned to the top-left corner of the purchase entry and offset 100dp right
        // and 16dp down. dp2px converts these offsets to pixels for the current screen density.
        memberBuyBadgeOptions.setMargins(ConvertUtils.dp2px(100.0F), ConvertUtils.dp2px(16.0F), 0, 0);
        // Passes the fragment's lifecycle and badge id 1000 to BadgeUtils for the purchase entry.
        BadgeUtils.bind(getLifecycle(), mBinding.memberBuyButtonLayout, memberBuyBadgeOptions, new int[]{1000});


        mBinding.missionButtonLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastHelper.showToastText("TODO：我的任务");
                    }
                }
        );

        // 去应用市场打分
        mBinding.rateUsButtonLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 调用应用市场
                        boolean marketAvailable = MarketHelper.openAppMarket(getActivity());
                        // openAppMarket reports whether a market could be opened. On failure the
                        // user is told and the method returns early, so only successful opens are
                        // tracked.
                        if (!marketAvailable) {
                            ToastHelper.showToastText("打开应用市场失败，请确认应用商店已安装");
                            return;
                        }
                        // 统计打分点击
                        EventTracker.trackRateUs("my");
                    }
                }
        );


        // 以下功能菜单初始化
        mBinding.optionArea.orderListButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A guest logs in first, as at the member buy screen's 我的订单 link.
                        if (!AccountStatus.isLoggedIn()) {
                            // Returns right after starting login, so the order list opens only on
                            // a later tap once the user is logged in.
                            OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
                            return;
                        }
                        Intent intent = new Intent(getActivity(), OrderListActivity.class);
                        startActivity(intent);
                    }
                }
        );
        mBinding.optionArea.usageHelpButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonBrowserActivity.startBrowserWithTitle(getActivity(), "使用说明", "http://web.example:20082/#/usage/index");
                    }
                }
        );

        // 意见反馈
        mBinding.optionArea.feedbackButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedbackLauncher.startFeedbackActivity(getActivity());
                    }
                }
        );

        mBinding.optionArea.recycleBinButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Badge id 1006 matches the id bound to this same button at the end of
                        // initView, so the click is reported against the recycle bin badge.
                        Intent intent = new Intent(getActivity(), RecycleBinActivity.class);
                        startActivity(intent);

                        // 更新角标
                        BadgeUtils.onBadgeClicked(1006);
                    }
                }
        );

        mBinding.optionArea.settingsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SettingListActivity.class);
                        startActivity(intent);
                    }
                }
        );
        mBinding.optionArea.optionDialogButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showShareDialog(getActivity());
                    }
                }
        );
        // 关于我们
        mBinding.optionArea.aboutButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AboutActivity.class);
                        startActivity(intent);
                    }
                }
        );

        // 显示回收站角标
        BadgeOptions badgeOptions = BadgeOptions.create();
        // Unlike the purchase badge, no gravity is set here, only a 16dp right margin.
        badgeOptions.setMargins(0, 0, ConvertUtils.dp2px(16.0F), 0);
        // 绑定到回收站菜单
        BadgeUtils.bind(getLifecycle(), mBinding.optionArea.recycleBinButton, badgeOptions, new int[]{1006});

        // Fills in the panel once every listener and badge is in place. onResume repeats this
        // step, so changes made on other screens appear on return.
        refreshAccountView();
    }

    @Override
    public void initValue() {
        super.initValue();

        // 订单信息数据获取
        OrderCache.getInstance()
                .addListener(new OrderCache.OrderListCallback() {
                    @Override
                    public void onLoaded(OrderListItem orderListItem) {
                        // The loaded item passed in is not read. The choice depends only on
                        // OrderCache's hasValidOrder, which picks one of two member price strings
                        // with a matching colour.
                        if (OrderCache.getInstance().hasValidOrder()) {
                            // 有效订单
                            mBinding.memberRightsText.setText(getResources().getString(R.string.my_member_per_month_cost_165));
                            mBinding.memberRightsText.setTextColor(getResources().getColor(R.color.label_orange_foreground));
                        } else {
                            // 无有效订单
                            mBinding.memberRightsText.setText(getResources().getString(R.string.my_member_per_month_cost_def));
                            mBinding.memberRightsText.setTextColor(getResources().getColor(R.color.common_hint_gray));
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        // 事件总线注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in onCreate and stops EventBus from holding a
        // reference to this fragment after it is destroyed.
        super.onDestroy();

        // 事件总线注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Refreshing on every resume picks up state changed on screens opened from here, such as a
        // logout in the account screen or records changed elsewhere.
        super.onResume();

        // 刷新用户状态界面
        refreshAccountView();
    }
}
