/*
 * Runs the app's main screen: a collapsing header, a tabbed ViewPager with an icon tab bar, and
 * the buttons that start text, photo, voice and schedule creation. onCreate registers a network
 * listener and an alive-timer listener and refreshes the guest and user sessions. Those triggers,
 * plus EventBus events for a finished editor, a finished schedule and a VIP change, all funnel
 * into syncData, which pushes local records, uploads and schedules and then pulls from the server.
 * Login events add record, label and schedule sync and a return-user award check.
 * TabTipsController decides whether the note tab's hint animation plays, using a count and a flag
 * kept in preferences.
 */
package com.beldarel.noteapp.m02_main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.beldarel.noteapp.common.alive.AliveRunningTimerTickInfo;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.GetLoginAwardInfo;
import com.beldarel.noteapp.common.api.bean.GetReturnUserAwardInfo;
import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.common.badge.BadgeOptions;
import com.beldarel.noteapp.common.badge.BadgeUtils;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.m02_main.widget.MainButtonTipsView;
import com.beldarel.noteapp.m02_main.widget.MainMyTabTitleView;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.draft.LastDraftInfo;
import com.beldarel.noteapp.m06_voice.VoiceFunctionView;
import com.beldarel.noteapp.m06_voice.VoiceWaveView;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;
import com.beldarel.noteapp.m17_calendar.AddScheduleActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.account.AccountStatus;
import app.alive.AliveTickListener;
import app.alive.AliveTimerManager;
import app.analytics.EventTracker;
import api.CloudApi;
import app.context.AppContextHelper;
import async.TaskCallback;
import app.calendar.CalendarHelper;
import time.TimeProvider;
import app.common.CommonUtils;
import app.schedule2.ScheduleTimeUtils;
import fenlarex.DraftController;
import app.upload.model.EditorFinishEvent;
import app.upload.model.FlagHolder;
import app.upload.model.GuestUpdateEvent;
import app.upload.model.LoginEvent;
import app.upload.model.VipBuySuccessEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import function.SmartFunctionController;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import log.AppLog;
import app.login.AwardTimeCache;
import app.login.OneKeyLoginManager;
import app.login.ScheduleNotifier;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import callback.ApiCallback;
import app.permission.PermissionHelper;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import app.prefs.AppPrefs;
import refresh.RefreshManager;
import app.schedule.ScheduleManager;
import app.schedule.SyncTask;
import storage.SpUtils;
import sync.DataSyncHelper;
import app.util2.DelayHelper;
import app.toast.ToastHelper;
import app.upload.task.CloudUploader;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * APP 主页面
 */
public class MainActivity extends BaseActivity {

    public static final String TAG = MainActivity.class.getSimpleName();
    public static final long BACK_PRESS_INTERVAL = 2 * 1000;
    public Toolbar toolbar;

    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView logoView;
    public TextView tabTitleView;
    public VoiceFunctionView voiceFunctionView;
    public LinearLayout addRecordButtonArea;
    public ImageButton smartFunctionButton;
    public ImageButton calendarSmartButton;
    public VoiceWaveView voiceWaveView;
    public SmartFunctionController smartFunctionController;
    public MainButtonTipsView noteTipsView;
    public MainButtonTipsView calendarTipsView;
    /**
     * Created near the end of initView and then used by the page-change listener and the
     * smart-function action listeners to hide or show the note tab hint.
     */
    public TabTipsController noteTabTips;
    public ViewPager viewPager;
    public long lastBackPressTime = 0;
    public AlertDialog alertDialog;
    /**
     * Holds the value AccountStatus.incrementCount returns for this activity's simple class name,
     * set in onCreate before super.onCreate.
     */
    public int entranceType;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusListener;
    /**
     * Kept in a field so onDestroy can remove the same listener from AliveTimerManager.
     */
    private AliveTickListener aliveTickListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Enables EventBus for this screen; the @Subscribe handlers at the bottom of the class
        // depend on it.
        return true;
    }

    @Override
    public void setImmersionBarStyle(ImmersionBar mImmersionBar) {
        // Ignores the passed bar and applies the shared style with dark status-bar text.
        setStatusBarStyle(true);
    }

    /**
     * init=true gives dark status-bar text. showNewYearTitle passes false to switch to light text
     * over the festive header image. Every call reapplies the full immersion setup: a transparent
     * status bar and a light navigation bar with dark icons.
     */
    public final void setStatusBarStyle(boolean init) {
        immersionBar.statusBarDarkFont(init).statusBarColor(R.color.colorPrimaryDark).transparentStatusBar().navigationBarColor(R.color.common_nav_bar_color_light).navigationBarDarkIcon(true).init();
    }

    @Override
    public void initData() {
        super.initData();
        // A draft left behind by the editor is re-queued for sync with all of its fields. With no
        // stored draft nothing is queued.
        LastDraftInfo lastDraft = DraftController.loadLastDraft();
        if (lastDraft != null) {
            RecordManager.getInstance().enqueueSync(
                    lastDraft.getRecordId(),
                    lastDraft.getTmpId(),
                    lastDraft.getActionType(),
                    lastDraft.getDraftId(),
                    lastDraft.getTitle(),
                    lastDraft.getContentJson(),
                    lastDraft.isFavorite(),
                    lastDraft.getLabelJson(),
                    lastDraft.getSkinId(),
                    lastDraft.getAlarmRecordId(),
                    lastDraft.getAlarmTmpId());
        }
    }

    @Override
    public void initView() {
        // showNewYearTitle runs first and looks up the subtitle view itself. The later lookup of
        // subTitleView returns the same view, so any festive text it set is kept.
        super.initView();
        showNewYearTitle();
        // 折叠 Title
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        titleView = findViewById(R.id.tvTitle);
        subTitleView = findViewById(R.id.tvSubTitle);
        logoView = findViewById(R.id.ivLogo);
        appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and grows more negative as
                // it collapses, down to minus the total scroll range.
                int height = appBarLayout.getTotalScrollRange();
                // The explicit zero branch also covers a header with a scroll range of 0, where
                // the division below would be 0/0.
                if (verticalOffset == 0) {
                    // 展开状态
                    titleView.setAlpha(1f);
                    subTitleView.setAlpha(1f);
                    logoView.setAlpha(1f);
                } else {
                    // Fades the header linearly. With a range of 200 and an offset of -50, alpha =
                    // 1 - 50/200 = 0.75; at -200 it reaches 0.
                    float alpha = 1f - ((float) -verticalOffset / height);
                    titleView.setAlpha(alpha);
                    subTitleView.setAlpha(alpha);
                    logoView.setAlpha(alpha);
                }
            }
        });

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        // The status bar is made transparent, so content draws under it. The toolbar is therefore
        // the minimum height plus the status bar height.
        toolbar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.main_toobar_min_height) + getStatusBarHeight();

        // Tab
        tabTitleView = findViewById(R.id.tvTabTitle);
        voiceFunctionView = findViewById(R.id.vfv);
        smartFunctionButton = findViewById(R.id.btnSmartFunction);
        addRecordButtonArea = findViewById(R.id.llAddRecordButtonArea);

        // ViewPager
        MainTabPagerAdapter tabPagerAdapter = new MainTabPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit equal to the tab count keeps every page's fragment alive when switching tabs.
        viewPager.setOffscreenPageLimit(MainTabPagerAdapter.TABS.length);
        viewPager.setAdapter(tabPagerAdapter);
        // Page 1 is the default. It is the page the note tips controller below is bound to.
        viewPager.setCurrentItem(1);

        // Tab title
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tab titles share the width evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return MainTabPagerAdapter.TABS.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected state shows through the title views'
                // icons.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab gets an icon title view with separate unselected and selected icons.
                // Tapping it moves the pager to that index.
                final TabConfig tab = MainTabPagerAdapter.TABS[index];
                if (index < MainTabPagerAdapter.TABS.length) {
                    MainMyTabTitleView myTabIndicator = new MainMyTabTitleView(context);
                    myTabIndicator.setIconResources(tab.unselectedIconRes, tab.selectedIconRes);
                    myTabIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    // Only the first tab carries a badge. Binding it to getLifecycle() ties it to
                    // this activity's lifecycle.
                    if (index == 0) {
                        BadgeOptions options = BadgeOptions.create();
                        BadgeUtils.bind(getLifecycle(), myTabIndicator, options, new int[]{1000, 1006});
                    }
                    return myTabIndicator;
                } else {
                    ColorTransitionPagerTitleView tabIndicator = new ColorTransitionPagerTitleView(context);
                    tabIndicator.setNormalColor(getResources().getColor(R.color.common_title));
                    tabIndicator.setSelectedColor(getResources().getColor(R.color.colorAccent));
                    tabIndicator.setTextSize(18);
                    tabIndicator.setText(MainTabPagerAdapter.TABS[index].title);
                    tabIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return tabIndicator;
                }
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The pager was set to page 1 before this binding, so the indicator and the header title
        // are synced to page 1 by hand here.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        magicIndicator.onPageSelected(1);
        tabTitleView.setText(MainTabPagerAdapter.TABS[1].title);

        // This listener is added after setCurrentItem(1), so it only fires on later page changes.
        // By then calendarSmartButton and noteTabTips, which are assigned further down, are set.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Page 1 shows the note smart button and may replay its hint, and page 2 shows the
                // calendar button. Other pages show neither. INVISIBLE keeps each button's layout
                // space so the bar does not shift.
                if (position == 1) {
                    smartFunctionButton.setVisibility(View.VISIBLE);
                    calendarSmartButton.setVisibility(View.INVISIBLE);
                    noteTabTips.showTipsIfNeeded();
                } else if (position == 2) {
                    smartFunctionButton.setVisibility(View.INVISIBLE);
                    calendarSmartButton.setVisibility(View.VISIBLE);
                    noteTabTips.hideTips(false);
                } else {
                    smartFunctionButton.setVisibility(View.INVISIBLE);
                    calendarSmartButton.setVisibility(View.INVISIBLE);
                    noteTabTips.hideTips(false);
                }
                // The header's tab title follows whichever page is now selected.
                tabTitleView.setText(MainTabPagerAdapter.TABS[position].title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Voice
        voiceWaveView = (VoiceWaveView) findViewById(R.id.vwv);
        // The controller drives the smart button and the voice panel. The guard decides whether
        // each action may proceed, and the listeners react once it does.
        smartFunctionController = new SmartFunctionController(MainActivity.this, smartFunctionButton, voiceFunctionView);
        smartFunctionController.setButtonGuard(new SmartFunctionController.ButtonGuard() {

            @Override
            public boolean interceptVoice() {
                if (!hasRecordPermission()) {
                    return true;
                }
                if (!PermissionHelper.hasAudioPermissions(getActivity())) {
                    PermissionHelper.requestAudioPermission(getActivity());
                    return true;
                }
                return false;
            }

            @Override
            public boolean interceptText() {
                if (!hasRecordPermission()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean interceptPhoto() {
                if (!hasRecordPermission()) {
                    return true;
                }
                if (!PermissionHelper.hasCameraPermissions(getActivity())) {
                    PermissionHelper.requestCameraPermissions(getActivity());
                    return true;
                }
                return false;
            }
        });
        smartFunctionController.setActionListener(new SmartFunctionController.ActionListener() {
            @Override
            public void onTextClick() {
                // Empty content opens a blank editor.
                EditorOpenConfig openConfig = EditorOpenConfig.ofContent("");
                EditorActivity.startEditor(getActivity(), openConfig);
                noteTabTips.hideTips(true);
            }

            @Override
            public void onPhotoClick() {
                noteTabTips.hideTips(true);
                // A 30 ms vibration gives feedback before the camera opens.
                VibrateUtils.vibrate(30);
                ImagePicker.takePhoto(MainActivity.this, null, true, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        EditorOpenConfig openConfig = EditorOpenConfig.ofImages(items);
                        EditorActivity.startEditor(MainActivity.this, openConfig);
                        // Together with the call at the start of onPhotoClick, a completed photo
                        // pick raises the hint's shown count by two.
                        noteTabTips.hideTips(true);
                    }
                });
            }

            @Override
            public void onVoiceClick() {
                noteTabTips.hideTips(true);
            }
        });
        // 录音监听
        smartFunctionController.setRecordListener(new VoiceRecognitionManager.RecordListener() {
            @Override
            public void onCancel(long duration) {
            }

            @Override
            public void onError(long duration, int errorCode) {
                // Shows a "recording error" toast with the numeric error code appended. Cancel and
                // start need no handling here.
                ToastHelper.showToastText("录音错误" + String.valueOf(errorCode));
            }

            @Override
            public void onStart(long duration) {
            }

            @Override
            public void onStop(long duration) {
                // The finished recording's duration is passed to the editor, which opens in record
                // mode.
                EditorOpenConfig openConfig = EditorOpenConfig.ofRecord(duration);

                EditorActivity.startEditor(getActivity(), openConfig);
                noteTabTips.hideTips(true);
            }
        });
        noteTipsView = (MainButtonTipsView) findViewById(R.id.tipsViewNote);
        // Bound to tab index 1 with tag "Note". It is checked right away because the pager already
        // sits on page 1.
        noteTabTips = new TabTipsController(this, noteTipsView, viewPager, "Note", 1);
        noteTabTips.showTipsIfNeeded();

        // Calendar tab
        calendarTipsView = (MainButtonTipsView) findViewById(R.id.tipsViewCalendar);
        calendarSmartButton = (ImageButton) findViewById(R.id.btnSmartFunctionCalendar);
        calendarSmartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account must be allowed to create schedules; otherwise the tap does nothing
                // here.
                if (AccountStatus.canCreateItem(getActivity(), CommonUtils.CalendarMode.SCHEDULE)) {
                    AddScheduleActivity.openCreate(getActivity());
                }
            }
        });
    }


    /**
     * Return to Home Desktop
     */
    public final void returnToHome() {
        // Sends the user to the launcher, so this activity stays in the back stack instead of
        // finishing.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(launcherIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Push start-up and the context helper run before super.onCreate.
        PushAgent.getInstance(this).onAppStart();
        AppContextHelper.onActivity(getActivity());

        // One second later, the calendar is synced only when ScheduleManager reports no login and
        // AccountStatus says a refresh is due.
        DelayHelper.runOnMainDelayed(1000, new Runnable() {
            @Override
            public void run() {
                if (!ScheduleManager.getInstance().isLoggedIn() && AccountStatus.shouldRefreshCalendar()) {
                    CalendarHelper.syncCalendar(getActivity());
                }
            }
        });

        entranceType = AccountStatus.incrementCount(getActivity().getClass().getSimpleName());

        super.onCreate(savedInstanceState);

        networkStatusListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Skips the no-network type, so only a real connection triggers a sync.
                if (networkType != NetworkUtils.NetworkType.NETWORK_NO) {
                    syncData("onConnected");
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusListener);

        // Runs a login-state check with an empty completion.
        OneKeyLoginManager.getInstance().checkLoginState(true, new Runnable() {
            @Override
            public void run() {
            }
        });
        // syncData("onCreate") runs only when a logged-in user's auto-login succeeds with a
        // non-null user. For guests or logged-out users, the first sync comes from the network or
        // timer triggers.
        refreshUserSession(new Runnable() {
            @Override
            public void run() {
                syncData("onCreate");
            }
        });
        aliveTickListener = new AliveTickListener() {
            @Override
            public void onTick(AliveRunningTimerTickInfo tickInfo) {
                // Every alive-timer tick triggers a full sync.
                syncData("onTimerTick");
            }
        };
        AliveTimerManager.getInstance().addListener(aliveTickListener);
    }

    @Override
    public void onDestroy() {
        // Stops record work and pending uploads, then removes both listeners registered in
        // onCreate, before the base class tears down.
        RecordManager.getInstance().release();
        CloudUploader.getInstance().cancelAll();
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusListener);
        AliveTimerManager.getInstance().removeListener(aliveTickListener);
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to PermissionHelper after the base handling.
        PermissionHelper.handlePermissionResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets PermissionHelper examine results coming back from the settings screen.
        PermissionHelper.isSettingsResult(requestCode, resultCode, data);
    }

    public final boolean hasRecordPermission() {
        // This is an account-level check in RECORD mode, not an Android permission. All three
        // smart-function guards call it first.
        return AccountStatus.canCreateItem(getActivity(), CommonUtils.CalendarMode.RECORD);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the main screen; it goes to the home screen instead.
        returnToHome();
    }

    /**
     * flag names the trigger, such as "onConnected" or "onTimerTick". Nothing here debounces, so
     * every trigger runs the full sequence.
     */
    public final void syncData(String flag) {
        new StringBuilder().append("doSyncData()==> triggerTag=").append(flag);
        // Local changes are pushed first: records, then retried file uploads, then pending
        // schedules. Records and schedules are pulled from the server after that, followed by
        // login pre-fetch and the general data sync.
        RecordManager.getInstance().uploadAllRecords2();
        CloudUploader.getInstance().retryPendingUploads();
        ScheduleManager.getInstance().uploadPending();
        RecordManager.getInstance().syncRecordsIfNeeded();
        ScheduleManager.getInstance().syncFromServer(null);
        OneKeyLoginManager.getInstance().preLogin();
        DataSyncHelper.getInstance().sync(getActivity());
    }

    public final void refreshUserSession(@NonNull final Runnable runnable) {
        // The two checks below are independent; a guest token refresh and a user auto-login can
        // both start from one call.
        GuestInfo guestInfo = AppPrefs.getGuestInfo();
        if (guestInfo != null && guestInfo.isTokenAboutToExpired()) {
            // Only a token close to expiry is refreshed. A failure is just logged, and the old
            // guest info stays in preferences.
            CloudApi.refreshGuestToken(guestInfo.getGuestToken(), new ApiCallback() {
                @Override
                public void onFailure(Throwable throwable, CommonResponseInfo commonResponseInfo) {
                    AppLog.error(throwable);
                }

                @Override
                public void onSuccess(CommonResponseInfo commonResponseInfo) {
                    GuestInfo response = commonResponseInfo.getDataObject(GuestInfo.class);
                    AppLog.debug("response");
                    if (response != null) {
                        // The new guest info is stored before GuestUpdateEvent is posted, so
                        // subscribers read the refreshed token.
                        AppPrefs.setGuestInfo(response);
                        EventBus.getDefault().post(new GuestUpdateEvent());
                    }
                }
            });
        }

        UserInfo userInfo = AppPrefs.getUserInfo();
        if (userInfo != null && userInfo.isLogin()) {
            CloudApi.autoLogin(userInfo.getToken(), new ApiCallback() {
                @Override
                public void onFailure(Throwable throwable, CommonResponseInfo commonResponseInfo) {
                    if (commonResponseInfo != null) {
                        // Only failures that carry a server response are handed to
                        // OneKeyLoginManager with their code. Failures without one are dropped.
                        OneKeyLoginManager.getInstance().handleErrorCode(getActivity(), commonResponseInfo.getCode());
                    }
                }

                @Override
                public void onSuccess(CommonResponseInfo commonResponseInfo) {
                    UserInfo response = commonResponseInfo.getDataObject(UserInfo.class);
                    if (response != null) {
                        AppPrefs.setUserInfo(response);
                        // The "token" type tells onLoginEvent to skip its full sync branch. The
                        // runnable, which is the initial syncData from onCreate, runs only on this
                        // successful path.
                        EventBus.getDefault().post(new LoginEvent("token"));
                        runnable.run();
                        EventTracker.onUserRefreshed();
                    }
                }
            });
        }
    }

    public final void checkLoginAward(final Runnable runnable) {
        // 不满足领取
        if (!AwardTimeCache.canReceiveAward()) {
            runnable.run();
            return;
        }
        // 满足领取条件,执行领取
        CloudApi.getLoginAward(AppPrefs.getUserInfo().getToken(), new ApiCallback() {
            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo commonResponseInfo) {
                runnable.run();
            }

            @Override
            public void onSuccess(CommonResponseInfo commonResponseInfo) {
                GetLoginAwardInfo response = commonResponseInfo.getDataObject(GetLoginAwardInfo.class);
                UserInfo userInfo = AppPrefs.getUserInfo();
                if (userInfo != null) {
                    // The new VIP expiry is saved into the cached user. VipBuySuccessEvent then
                    // leads onVipBuySuccessEvent to run syncData.
                    userInfo.setVipExpirationTime(response.getVipExpirationTime());
                    AppPrefs.setUserInfo(userInfo);
                    EventBus.getDefault().post(new VipBuySuccessEvent());
                }
                // Stores the two award times returned by the server in AwardTimeCache.
                AwardTimeCache.setAwardTimeRegAft200(response.getAwardTimeRegAft200());
                AwardTimeCache.setAwardTimeLoginAft200(response.getAwardTimeLoginAft200());
                OneKeyLoginManager.showAwardDialog(
                        getActivity(),
                        response.getCurrentAwardInfo(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }
                );
                runnable.run();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditorFinishEvent(EditorFinishEvent event) {
        // The sync starts about one second after the editor-finished event, with the wait spent on
        // a background task rather than the main thread.
        DelayHelper.getTaskRunner().runInBackground(new Runnable() {
            @Override
            public void run() {
                DelayHelper.sleepQuietly(1000);
            }
        }).subscribe(new TaskCallback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                syncData("onEditorFinish");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        final UserInfo userInfo = AppPrefs.getUserInfo();
        // LoginEvent("token") comes from the auto-login in refreshUserSession. Every other type
        // means a fresh login, so record sync is turned on and records, labels and schedules are
        // pulled.
        if (!event.getType().equals("token")) {
            RecordManager.getInstance().setSyncEnabled(true);
            RecordManager.getInstance().syncRecordsIfNeeded();
            RecordManager.getInstance().syncLabels();

            ScheduleManager.getInstance().setNeedSync(true);
            ScheduleManager.getInstance().syncFromServer(new SyncTask.ResultCallback() {
                @Override
                public void onSuccess() {
                    // The device calendar is synced only after the schedule pull succeeds; errors
                    // are ignored.
                    CalendarHelper.syncCalendar(getActivity());
                }

                @Override
                public void onError() {

                }
            });
            if (userInfo.isFirstLogin()) {
                ScheduleNotifier.getInstance().onFirstLogin();
            }
        }

        // 非第一次登陆回访登陆
        if (!userInfo.isFirstLogin()) {
            DelayHelper.runOnMainDelayed(1000, new Runnable() {
                @Override
                public void run() {
                    checkReturnUserAward(new Runnable() {
                        @Override
                        public void run() {
                            RefreshManager.getInstance().refresh(true, null);
                        }
                    });
                }
            });
        }

        // Runs on every login event, whatever its type.
        RefreshManager.getInstance().refresh(true, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleFinishEvent(FlagHolder event) {
        // Same delayed sync as onEditorFinishEvent, but for the schedule-finished event.
        DelayHelper.getTaskRunner().runInBackground(new Runnable() {
            @Override
            public void run() {
                DelayHelper.sleepQuietly(1000);
            }
        }).subscribe(new TaskCallback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                syncData("onScheduleFinish");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipBuySuccessEvent(VipBuySuccessEvent event) {
        syncData("onVipBuySuccess");
    }

    public final void showNewYearTitle() {
        // Builds a list of festival dates and tests the current time against them with
        // ScheduleTimeUtils.isNearAnyDate.
        List<Calendar> nyTimes = new ArrayList<>();
        Calendar ny2024 = ScheduleTimeUtils.calendarOf(2024, 2, 10);
        Calendar ny2025 = ScheduleTimeUtils.calendarOf(2025, 1, 29);
        Calendar ny2026 = ScheduleTimeUtils.calendarOf(2026, 2, 17);
        Calendar ny2027 = ScheduleTimeUtils.calendarOf(2027, 2, 6);
        Calendar ny2028 = ScheduleTimeUtils.calendarOf(2028, 1, 26);
        nyTimes.add(ny2024);
        nyTimes.add(ny2025);
        nyTimes.add(ny2026);
        nyTimes.add(ny2027);
        nyTimes.add(ny2028);
        Calendar now = Calendar.getInstance();
        // The current time comes from TimeProvider's clock, not from the default Calendar time.
        now.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());

        boolean b = ScheduleTimeUtils.isNearAnyDate(now, nyTimes);
        // On a match, the header gets the festive image and greeting, and the status bar switches
        // to light text.
        if (b) {
            ImageView imageView = findViewById(R.id.ivTitleImageBig);
            TextView textView = findViewById(R.id.tvSubTitle);
            setStatusBarStyle(false);
            imageView.setImageResource(R.mipmap.img_note_title_new_year);
            textView.setText("祝您新春快乐");
        }
    }

    public final void checkReturnUserAward(final Runnable successRunnable) {
        UserInfo my = AppPrefs.getUserInfo();
        long current = TimeProvider.getInstance().getClock().currentTimeMillis();
        long vivEnd = my.getVipExpirationTime();
        // 是否已过期30天
        long timePassed = current - vivEnd;
        // Thirty days in milliseconds is 2,592,000,000, which is above the int maximum. The 30L
        // keeps the product in long arithmetic.
        long month = 30L * 24 * 3600 * 1000;
        // Example: a VIP period that ended 31 days ago gives timePassed larger than month, so the
        // check proceeds. At 29 days nothing happens.
        if (timePassed > month) {
            // The key combines mobile and expiry time, so each lapse is checked at most once. An
            // award that moves the expiry yields a new key when that later period lapses.
            final String keyExpire = "RETURN_" + my.getMobile() + "_" + vivEnd;
            if (!SpUtils.getFlag(0, keyExpire)) {
                // 执行领取流程 判断是否领取奖励
                CloudApi.getReturnUserAward(my.getToken(), new ApiCallback() {
                    // On failure no flag is written, so the check repeats on the next returning
                    // login.
                    @Override
                    public void onFailure(Throwable throwable, CommonResponseInfo commonResponseInfo) {
                    }

                    @Override
                    public void onSuccess(CommonResponseInfo commonResponseInfo) {
                        GetReturnUserAwardInfo returnUserAwardInfo = commonResponseInfo.getDataObject(GetReturnUserAwardInfo.class);

                        // 加载奖励界面
                        if (returnUserAwardInfo.isAward()) {
                            // 刷新用户信息
                            UserInfo newUserInfo = AppPrefs.getUserInfo();
                            if (newUserInfo != null) {
                                newUserInfo.setVipExpirationTime(returnUserAwardInfo.getVipExpirationTime());
                                AppPrefs.setUserInfo(newUserInfo);

                                new StringBuilder().append("GetReturnUserAwardInfo.userInfo.setVipExpirationTime=")
                                        .append(newUserInfo.getVipExpirationTime());

                                // Posting VipBuySuccessEvent makes onVipBuySuccessEvent run a sync
                                // with the new expiry.
                                EventBus.getDefault().post(new VipBuySuccessEvent());
                            }

                            // 领取过，保存状态
                            SpUtils.setFlag(keyExpire);

                            // successRunnable runs only when an award was granted, before the
                            // award dialog is shown.
                            successRunnable.run();
                            OneKeyLoginManager.showAwardDialog(
                                    getActivity(),
                                    returnUserAwardInfo.getCurrentAwardInfo(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                        } else {
                            // 没的领取，标记为已领取
                            SpUtils.setFlag(keyExpire);
                        }
                    }
                });
            }
        }
    }

    public class TabTipsController {
        /**
         * The activity, hint view and pager are held only through WeakReference.
         */
        public WeakReference<Activity> activityRef;
        public WeakReference<MainButtonTipsView> tipsViewRef;
        public WeakReference<ViewPager> pagerRef;
        public String tabTag;
        public String onceTag;
        public int tabIndex;

        public TabTipsController(Activity activity, MainButtonTipsView tipsView, ViewPager pager, String tabTag, int tabIndex) {
            this.activityRef = new WeakReference<>(activity);
            this.tipsViewRef = new WeakReference<>(tipsView);
            this.pagerRef = new WeakReference<>(pager);
            this.tabTag = tabTag;
            // Example: tag "Note" gives the once-flag key "Note_ONCE_TAG".
            this.onceTag = tabTag + "_ONCE_TAG";
            this.tabIndex = tabIndex;
        }

        public final int getShownCount() {
            // Reads the count that incrementShownCount raises, which happens only when the hint is
            // dismissed by a click.
            return AppPrefs.getTipsPositiveHideCount(tabTag);
        }

        public void hideTips(boolean isClicked) {
            // Only a click-driven dismissal sets the once flag and counts toward the limit. A
            // plain hide when switching pages changes neither.
            if (isClicked) {
                SpUtils.setFlag(onceTag);
                incrementShownCount();
            }
            tipsViewRef.get().hide();
        }

        public void showTipsIfNeeded() {
            int currentItem = pagerRef.get().getCurrentItem();
            // All three conditions must hold: the pager is on this tab, the stored count is 2 or
            // less, and the once flag check fails. A count of 2 still shows the hint; 3 hides it.
            if (currentItem == tabIndex
                    && getShownCount() <= 2
                    && !SpUtils.getFlag(2, onceTag)) {
                tipsViewRef.get().startTipAnimation();
            } else {
                // Any failed condition hides the hint without touching the count or the flag.
                hideTips(false);
            }
        }

        public final void incrementShownCount() {
            int shownCount = getShownCount();
            // Read, then write back plus one. Two clicks in one photo flow therefore add 2.
            AppPrefs.setTipsPositiveHideCount(tabTag, shownCount + 1);
        }
    }
}
