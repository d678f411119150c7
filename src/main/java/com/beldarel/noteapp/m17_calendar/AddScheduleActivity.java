/*
 * Hosts the create and edit screens for four kinds of calendar entry (schedule, birthday, memorial
 * day, countdown day). Each kind is a BaseScheduleFragment page in a ViewPager2, and the page
 * index lines up with the tabConfigs list. openCreate and openEdit start the activity with a mode
 * and a start-date extra; openEdit also parks the entity in the AccountStatus cache for initView
 * to read back. initView builds the tabs and pages and gives every page the date, the edited
 * entity and this activity as save listener. In create mode it shows the tab strip; in edit mode
 * it jumps to the entity's page and hides the strip.
 */
package com.beldarel.noteapp.m17_calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.account.AccountStatus;
import app.permission.PermissionHelper;
import app.toast.ToastHelper;
import app.upload.model.FlagHolder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityAddScheduleBinding;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m02_main.TabConfig;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m17_calendar.add.AddBirthdayFragment;
import com.beldarel.noteapp.m17_calendar.add.AddCountdownDayFragment;
import com.beldarel.noteapp.m17_calendar.add.AddMemorialDayFragment;
import com.beldarel.noteapp.m17_calendar.add.AddScheduleFragment;
import com.beldarel.noteapp.m17_calendar.add.BaseScheduleFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import time.TimeProvider;

import app.util2.DelayHelper;
import app.util2.PagerIndicatorBinder;

import listener.ScheduleSaveListener;

/**
 * 添加日程。
 */
public class AddScheduleActivity extends BaseActivityViewBinding<ActivityAddScheduleBinding>
    implements ScheduleSaveListener {
    
    /*--------------------------------------------------------------------------------*/
    
    /** “添加日程”的模式 */
    public static final String EXTRA_MODE_KEY = "EXTRA_MODE";
    /** “添加日程”界面初始化，选中的日历的时间戳 */
    public static final String EXTRA_INIT_CALENDAR_MS_KEY =
        "EXTRA_INIT_CALENDAR_MS";
    /** 创建日程 */
    public static final int MODE_CREATE = 0;
    /** 编辑日程 */
    public static final int MODE_EDIT = 1;
    
    /** 日程类型：日程 */
    public static final int TYPE_SCHEDULE = 1;
    /** 日程类型：生日 */
    public static final int TYPE_BIRTHDAY = 2;
    /** 日程类型：纪念日 */
    public static final int TYPE_MEMORIAL_DAY = 3;
    /** 日程类型：倒数日 */
    public static final int TYPE_COUNTDOWN_DAY = 4;
    
    /*--------------------------------------------------------------------------------*/
    
    /** 选项卡配置 */
    public List<TabConfig> tabConfigs;
    /** 需要展示的Fragment */
    public List<BaseScheduleFragment> fragments;
    
    /** 当前的模式。0：创建；1：编辑日程 */
    public int mode;
    
    /** 正在编辑的日程 */
    public ScheduleInfoEntity editingSchedule;
    
    /*--------------------------------------------------------------------------------*/
    
    public final void confirmLeave(Runnable callback) {
        // Only the page currently shown is asked about unsaved changes. If it has some, the
        // confirm dialog runs the callback on confirm, and cancelling leaves the screen open.
        // Otherwise the callback runs at once.
        int currentItem = binding.viewPager.getCurrentItem();
        BaseScheduleFragment fragment = fragments.get(currentItem);
        if (fragment.hasUnsavedChanges()) {
            DialogHelper.showConfirmCancelDialog(getActivity(), null, "您编辑的内容尚未保存，" +
                "确定离开吗？", view -> callback.run());
        } else {
            callback.run();
        }
    }
    
    /**
     * The start date is the calendar day cached under KEY_SELECTED_CALENDAR_MS when present, else
     * the current clock time. The cast requires that cache entry, when present, to be a Long.
     */
    public static void openCreate(Context context) {
        Intent intent = new Intent(context, AddScheduleActivity.class);
        
        Long selectedCalendarMs = (Long) AccountStatus.getCache("KEY_SELECTED_CALENDAR_MS");
        intent.putExtra(EXTRA_INIT_CALENDAR_MS_KEY, selectedCalendarMs == null ? Long.valueOf(TimeProvider.getInstance().getClock().currentTimeMillis()) : selectedCalendarMs);
        intent.putExtra(EXTRA_MODE_KEY, MODE_CREATE);
        context.startActivity(intent);
    }
    
    /**
     * 编辑日程
     *
     * @param needEditSchedule 需要编辑的日程
     */
    public static void openEdit(Activity activity, ScheduleInfoEntity needEditSchedule) {
        // The entity goes through the AccountStatus cache rather than the Intent, with a lifetime
        // of 259200000 ms (72 hours), and initView reads the same key back. Its target start date
        // becomes the initial calendar date for every page.
        Intent intent = new Intent(activity, AddScheduleActivity.class);
        // 通过缓存传递数据吧。
        AccountStatus.putCache("KEY_OPEN_EDIT_SCHEDULE_INFO", needEditSchedule,
            259200000L);
        // 具体某一天的日历
        intent.putExtra(EXTRA_INIT_CALENDAR_MS_KEY, needEditSchedule.getTargetStartDate());
        // 编辑模式
        intent.putExtra(EXTRA_MODE_KEY, MODE_EDIT);
        
        activity.startActivity(intent);
    }
    
    /*--------------------------------------------------------------------------------*/
    
    /* 场景：显示“日程会员限制”文字 */
    private void showEditRestrictionHint() {
        /* 末尾四个字符着色 ---------- 开始 */
        String cantEditHintText = getResources().getString(R.string.schedule_edit_user_cant_edit);
        SpannableStringBuilder cantEditSpan = new SpannableStringBuilder();
        cantEditSpan.append(cantEditHintText);
        // The accent span runs from length - 4 to length, so the string resource must be at least
        // four characters long or setSpan gets a negative start; the two methods below color their
        // strings the same way.
        cantEditSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
            cantEditHintText.length() - 4, cantEditHintText.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        /* 末尾四个字符着色 ---------- 结束 */
        
        binding.tvCantEditHint.setText(cantEditSpan);
    }
    
    /* 场景：显示“日程上传——会员限制”文字 */
    private void showUploadRestrictionHint() {
        /* 末尾四个字符着色 ---------- 开始 */
        String cantUploadHintText = getResources().getString(R.string.schedule_edit_user_cant_upload);
        SpannableStringBuilder cantUploadSpan = new SpannableStringBuilder();
        cantUploadSpan.append(cantUploadHintText);
        cantUploadSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
            cantUploadHintText.length() - 4, cantUploadHintText.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        /* 末尾四个字符着色 ---------- 结束 */
        
        binding.tvCantUploadHint.setText(cantUploadSpan);
    }
    
    /* 显示“系统闹钟权限”文字 */
    public final void showAlarmPermissionHint() {
        /* 末尾四个字符着色 ---------- 开始 */
        String cantEditHintText = getResources().getString(R.string.schedule_alarm_no_permission);
        SpannableStringBuilder cantEditSpan = new SpannableStringBuilder();
        cantEditSpan.append(cantEditHintText);
        cantEditSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
            cantEditHintText.length() - 4, cantEditHintText.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        /* 末尾四个字符着色 ---------- 结束 */
        
        binding.tvNoAlarmPermissionsHint.setText(cantEditSpan);
    }
    
    /*--------------------------------------------------------------------------------*/
    
    @Override
    public ActivityAddScheduleBinding inflateBinding(LayoutInflater inflater) {
        return ActivityAddScheduleBinding.inflate(getLayoutInflater());
    }
    
    /**
     * mode and editingSchedule are read first because the page setup below uses both. tabConfigs
     * must be filled before fragments, since each page is created from its tab's type and both
     * lists are then used by position.
     */
    @Override
    public void initView() {
        super.initView();
        
        mode = getIntent().getIntExtra(EXTRA_MODE_KEY, MODE_CREATE);
        // Read in both modes, but only handed to the pages when mode is MODE_EDIT.
        editingSchedule = (ScheduleInfoEntity) AccountStatus.getCache("KEY_OPEN_EDIT_SCHEDULE_INFO");
        
        /* 标题栏 */
        binding.appBarView.setTitleAlign(2);
        // Initial title; the page-change callback below replaces it with the create or edit word
        // plus the selected tab's title.
        binding.appBarView.setTitle("创建日程");
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            private void finishActivity() {
                finish();
            }
            
            @Override
            public void onClick(View view) {
                // The back arrow goes through the same unsaved-changes check as the system back
                // button.
                confirmLeave(this::finishActivity);
            }
        });
        
        /* 保存按钮 */
        binding.appBarView.setRightIcon(R.mipmap.ic_editor_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is delegated to the visible page; on success that page reports back
                // through onScheduleSaved, because every page is given this activity as listener
                // below.
                int currentItem = binding.viewPager.getCurrentItem();
                BaseScheduleFragment fragment = fragments.get(currentItem);
                fragment.save();
            }
        });
        
        /* 会员限制相关 ---------- 开始 */
        showEditRestrictionHint();
        
        // The two membership cards open MemberBuyActivity with different OpenFrom values, and the
        // alarm card requests the schedule alarm permission; whether each card is visible is
        // decided in onResume.
        binding.cardCantEditHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.SCHEDULE_ADD_CANNOT_EDIT_HINT_AREA);
            }
        });
        
        showUploadRestrictionHint();
        
        binding.cardCantUploadHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.SCHEDULE_ADD_CANNOT_UPLOAD_HINT_AREA);
            }
        });
        /* 会员限制相关 ---------- 结束 */
        
        showAlarmPermissionHint();
        
        binding.cardNoAlarmPermissionsHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestScheduleAlarmPermission(getActivity());
            }
        });
        
        /* 关联Fragment与选项卡 */
        tabConfigs = new ArrayList<>();
        // Types 1 to 4 are added in sequence, so a page index is always type minus 1; edit mode
        // relies on this below.
        tabConfigs.add(new TabConfig(TYPE_SCHEDULE, "日程", R.mipmap.ic_schedule_tab_schedule_selected, R.mipmap.ic_schedule_tab_schedule_unselected));
        tabConfigs.add(new TabConfig(TYPE_BIRTHDAY, "生日", R.mipmap.ic_schedule_tab_birthday_selected, R.mipmap.ic_schedule_tab_birthday_unselected));
        tabConfigs.add(new TabConfig(TYPE_MEMORIAL_DAY, "纪念日", R.mipmap.ic_schedule_tab_memorial_day_selected, R.mipmap.ic_schedule_tab_memorial_day_unselected));
        tabConfigs.add(new TabConfig(TYPE_COUNTDOWN_DAY, "倒数日", R.mipmap.ic_schedule_tab_countdownday_selected, R.mipmap.ic_schedule_tab_countdownday_unselected));
        
        fragments = new ArrayList<>();
        for (TabConfig tabConfig : tabConfigs) {
            // Each tab type maps to one fragment class. A type not listed adds no page, which
            // would leave fragments shorter than tabConfigs and their indices out of line.
            switch (tabConfig.type) {
                case TYPE_SCHEDULE:
                    fragments.add(new AddScheduleFragment());
                    break;
                case TYPE_BIRTHDAY:
                    fragments.add(new AddBirthdayFragment());
                    break;
                case TYPE_MEMORIAL_DAY:
                    fragments.add(new AddMemorialDayFragment());
                    break;
                case TYPE_COUNTDOWN_DAY:
                    fragments.add(new AddCountdownDayFragment());
                    break;
                default:
                    
                    break;
            }
        }

        for (int i = 0; i < fragments.size(); i++) {
            // After recreation the pager reuses the restored fragments (tag "f" + item id), so the
            // list must refer to those instances.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored instanceof BaseScheduleFragment) {
                fragments.set(i, (BaseScheduleFragment) restored);
            }
            // Date, entity and listener are set after the swap so that restored instances receive
            // them too. The date falls back to the current time when the extra is missing.
            BaseScheduleFragment fragment = fragments.get(i);
            
            // 设置当前选中的日历
            fragment.setDateMillis(getIntent().getLongExtra(EXTRA_INIT_CALENDAR_MS_KEY, TimeProvider.getInstance().getClock().currentTimeMillis()));
            if (mode == MODE_EDIT) {
                fragment.setScheduleInfo(editingSchedule);
            }
            fragment.setListener(this);
        }
        
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt list entries rather than new instances, so the objects
                // configured above are the ones displayed.
                return fragments.get(position);
            }
            
            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        
        /* ViewPager预加载 ---------- 开始 */
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        /* ViewPager预加载 ---------- 结束 */
        
        binding.viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through tab clicks or the setCurrentItem call in
        // edit mode; with tabs hidden in edit mode, the page is fixed.
        binding.viewPager.setUserInputEnabled(false);
        
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For example, edit mode on position 1 gives "修改生日", and create mode on position 0
                // gives "创建日程".
                String createOrEditText = mode == MODE_EDIT ? "修改" : "创建";
                binding.appBarView.setTitle(createOrEditText + tabConfigs.get(position).title);
            }
        });
        
        /* 顶部选项卡 ---------- 开始 */
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab views evenly over the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabConfigs.size();
            }
            
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                AddScheduleTabView tabView = new AddScheduleTabView(getActivity());
                tabView.setTabConfig(tabConfigs.get(index));
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /* 点击了第某个位置的 Tab */
                        binding.viewPager.setCurrentItem(index, false);
                        // Switches pages without a scroll animation and hides the soft keyboard
                        // that may still be open from the previous page's input.
                        KeyboardUtils.hideSoftInput(getActivity());
                    }
                });
                return tabView;
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; selection shows only through each tab view's icon
                // and text color.
                return null;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        PagerIndicatorBinder.bindPagerToIndicator(binding.magicIndicator, binding.viewPager);
        
        if (mode == MODE_CREATE) {
            // Marks the first tab selected so its view shows the selected icon, matching the
            // pager's starting page 0.
            binding.magicIndicator.onPageSelected(0);
            binding.magicIndicator.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
            
            ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.viewPager.getLayoutParams();
            layoutParams.topMargin = ConvertUtils.dp2px(16f);
        } else {
            // 初始化要选中的
            binding.magicIndicator.onPageSelected(editingSchedule.getType() - 1);
            binding.viewPager.setCurrentItem(editingSchedule.getType() - 1, false);
            
            // Hiding the tabs and divider, and using a zero top margin instead of 16dp, keeps an
            // edited entry on its own type.
            binding.magicIndicator.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
            
            ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.viewPager.getLayoutParams();
            layoutParams.topMargin = ConvertUtils.dp2px(0f);
        }
        /* 顶部选项卡 ---------- 结束 */
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // When the feature flag is off, the edit hint shows and the upload card keeps whatever
        // visibility it had. When it is on, the edit hint hides and the upload hint shows only for
        // a logged-in user whose VIP is not valid.
        if (AccountStatus.isFeatureEnabled()) {
            binding.cardCantEditHint.setVisibility(View.GONE);
            
            if (AccountStatus.isLoggedIn()) {
                if (!AccountStatus.isVipValid()) {
                    binding.cardCantUploadHint.setVisibility(View.VISIBLE);
                } else {
                    binding.cardCantUploadHint.setVisibility(View.GONE);
                }
            } else {
                binding.cardCantUploadHint.setVisibility(View.GONE);
            }
        } else {
            binding.cardCantEditHint.setVisibility(View.VISIBLE);
        }
        
        // Deferred with post, so it runs on a later main-loop turn rather than inside onResume,
        // and reads the current page's draft through buildScheduleInfo. Because it sits in
        // onResume, the check repeats each time the screen comes back, for example after a
        // permission request.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                BaseScheduleFragment correspondingFragment = fragments.get(binding.viewPager.getCurrentItem());
                // 闹钟开关是否打开
                if (correspondingFragment.buildScheduleInfo().getIsAlarm()) {
                    // 本地系统权限
                    if (!PermissionHelper.hasCalendarPermissions(getActivity())) {
                        // 权限拒绝
                        binding.cardNoAlarmPermissionsHint.setVisibility(View.VISIBLE);
                        // 权限通过
                    } else {
                        binding.cardNoAlarmPermissionsHint.setVisibility(View.GONE);
                    }
                    // 闹钟开关关闭
                } else {
                    binding.cardNoAlarmPermissionsHint.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /*--------------------------------------------------------------------------------*/
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // Forwarded to PermissionHelper after the default handling.
        PermissionHelper.handlePermissionResult(getActivity(), requestCode, permissions, grantResults);
    }
    
    @Override
    public void onScheduleSaved(int topToast, ScheduleInfoEntity scheduleInfoEntity) {
        // The toast names the current page's tab, e.g. "添加纪念日成功" when creating on page 2. The
        // posted flag is true only for topToast 1 in create mode or topToast 2 in edit mode, so
        // topToast 1 during an edit posts false.
        int currentItem = binding.viewPager.getCurrentItem();
        TabConfig tabConfig = tabConfigs.get(currentItem);
        
        if (mode == MODE_CREATE) {
            ToastHelper.showToastText("添加" + tabConfig.title + "成功");
            EventBus.getDefault().post(new FlagHolder(topToast == 1));
        } else {
            ToastHelper.showToastText("修改" + tabConfig.title + "成功");
            EventBus.getDefault().post(new FlagHolder(topToast == 2));
        }
        
        // finish is handed to DelayHelper.runOnMain instead of being called directly inside the
        // save callback.
        DelayHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
    
    @Override
    public void onBackPressed() {
        // System back uses the same confirmation; finishBackPress runs the default back handling
        // only once the check passes.
        confirmLeave(this::finishBackPress);
    }
    
    /**
     * 调用 super.onBackPressed()。
     */
    private void finishBackPress() {
        super.onBackPressed();
    }
}
