/*
 * Lets the user edit a schedule's reminder settings and hand them back to the caller. It reads a
 * JSON ScheduleAlarmConfig and two flags from the launching intent in afterInitViews, then builds
 * a fixed list of checkable lead-time options. Which options appear depends on the full-day flag,
 * and each one starts checked when the config already holds a matching entry. The list adapter is
 * created in initView, but its data only arrives in afterInitViews, once alarmConfig has been
 * parsed. On confirm, the checked options are written back into the config and returned as JSON
 * under EXTRA_JSON_OUT.
 */
package com.beldarel.noteapp.m17_calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.databinding.ActivityAlarmConfigBinding;
import com.beldarel.noteapp.m17_calendar.add.CalendarPickerPopup;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;

import com.lxj.xpopup.XPopup;
import menu.OnMenuActionListener;
import app.permission.PermissionHelper;
import picker.OnDatePickedListener;
import app.schedule2.ScheduleTimeUtils;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmConfigActivity extends BaseActivityViewBinding<ActivityAlarmConfigBinding> {

    /**
     * The limit only applies when multipleChecked is true; in single-choice mode exactly one
     * option is ever checked.
     */
    public static final int MAX_SELECTED_COUNT = 3;  //最大可选3个

    /**
     * Holds a ScheduleAlarmConfig serialized with GsonUtils; it is parsed in afterInitViews, and
     * the edited copy goes back on the same intent under EXTRA_JSON_OUT.
     */
    public static final String EXTRA_JSON_IN = "EXTRA_ALARM_CONFIG_JSON_IN";

    public static final String EXTRA_JSON_OUT = "EXTRA_ALARM_CONFIG_JSON_OUT";

    public static final String EXTRA_IS_FULL_DAY = "EXTRA_ALARM_CONFIG_IS_FULL_DAY";

    public static final String EXTRA_MULTIPLE_CHECKED = "EXTRA_ALARM_CONFIG_MULTIPLE_CHECKED";

    /**
     * Stays null until afterInitViews parses it, so anything reading it earlier would fail.
     */
    public ScheduleAlarmConfig alarmConfig;

    /**
     * When false, checking one option clears every other one instead of counting against
     * MAX_SELECTED_COUNT.
     */
    public boolean multipleChecked = true; //是否支持多选,默认true

    /**
     * Chooses between the five full-day options and the nine timed options, and controls whether
     * the alarm time row is shown.
     */
    public boolean isFullDay = false; //日程是否全天

    public BaseQuickAdapter<CheckableAheadItem, BaseViewHolder> adapter;

    public List<CheckableAheadItem> items; //这个列表是可勾选的,这个列表从alarmConfig里取,修改勾选状态,再通过syncAheadItems()更新到ScheduleAlarmConfig

    /**
     * Adds a UI-only checked flag to an AheadItem type/value pair; syncAheadItems converts checked
     * entries back to plain AheadItem objects.
     */
    public class CheckableAheadItem extends ScheduleAlarmConfig.AheadItem {

        public boolean checked;  //是否选中

        public CheckableAheadItem(boolean checked, int type, int aheadValue) {
            super(type, aheadValue);
            this.checked = checked;
        }
    }

    /**
     * 判断alarmConfig里是否包含type和value的元素
     * @param type
     * @param aheadValue
     * @return
     */
    public final boolean hasAheadItem(int type, int aheadValue) {
        // A stored zero lead value matches any option with value zero whatever its type, so a
        // stored (1,0) checks the full-day (3,0) option; nonzero values need both type and value
        // equal, so (3,1) does not match (2,1).
        for (ScheduleAlarmConfig.AheadItem item : alarmConfig.getListAheadItem()) {
            //如果当前提前时间为0，那只要提前时间都是0就算同一个，不比较类型
            if (item.getAheadValue() == aheadValue && aheadValue == 0) {
                return true;
            }
            //如果不是0，那需要类型和大小都一致才算同一个
            if (item.getAheadType() == type && item.getAheadValue() == aheadValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取选中的Item
     * @return
     */
    public final List<CheckableAheadItem> getCheckedItems(){
        // Returns a new list each call, empty while items is still null before afterInitViews.
        List<CheckableAheadItem> checkedList = new ArrayList<>();
        if(items!=null){
            for(CheckableAheadItem item : items){
                if(item.checked){
                    checkedList.add(item);
                }
            }
        }
        return checkedList;
    }

    /**
     * 格式化时间
     * @return
     */
    public final String formatAlarmTime(){
        // Zero-padded 24-hour text, for example hour 7 and minute 5 give "07:05".
        return String.format("%02d:%02d", alarmConfig.getAlarmHourOfDay(), alarmConfig.getAlarmMinute());
    }

    @Override
    public ActivityAlarmConfigBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityAlarmConfigBinding.inflate(layoutInflater);
    }

    /**
     * 将选中的checked的Item保存到ScheduleAlarmConfig
     * @return
     */
    public final ScheduleAlarmConfig syncAheadItems(){
        // Rebuilds the stored list from scratch in the order of items, not the original order;
        // when the alarm is disabled the list ends up empty even though the checked flags in items
        // are kept.
        if(alarmConfig.getListAheadItem() == null){
            alarmConfig.setListAheadItem(new ArrayList<>());
        }
        alarmConfig.getListAheadItem().clear();
        if(alarmConfig.isEnable()){
            for(CheckableAheadItem item : items){
                if(item.checked){
                    // Stores plain AheadItem copies rather than the checkable items themselves.
                    alarmConfig.getListAheadItem().add(new ScheduleAlarmConfig.AheadItem(item.getAheadType(), item.getAheadValue()));
                }
            }
        }
        return alarmConfig;
    }

    /**
     * 将ScheduleAlarmConfig保存到Intent
     */
    public final void setResultIntent(){
        // Reuses the launching intent, so the input extras travel back alongside EXTRA_JSON_OUT.
        Intent resultIntent = getIntent();
        resultIntent.putExtra(EXTRA_JSON_OUT, GsonUtils.toJson(syncAheadItems()));
        setResult(RESULT_OK, resultIntent);
    }

    /**
     * 设置启用的状态
     */
    public final void applyEnabledState(boolean enalbed){
        if(enalbed){
            binding.rvAlarm.setVisibility(View.VISIBLE);
            try {
                // Enabling with nothing checked checks the first option so a selection always
                // exists; any exception, such as items still being null or empty, is swallowed and
                // the list is left as is.
                if(getCheckedItems().size()<=0){
                    items.get(0).checked = true;
                    adapter.setList(items);
                }
            }catch (Throwable e){

            }
            // Only full-day schedules expose the hour/minute row; for timed schedules it is hidden
            // and the stored hour and minute are left unchanged.
            if(isFullDay){
                binding.viewHHmm.setVisibility(View.VISIBLE);
                binding.menuHHmm.setVisibility(View.VISIBLE);
                binding.menuHHmm.setRightContent(formatAlarmTime());
            }else {
                binding.viewHHmm.setVisibility(View.GONE);
                binding.menuHHmm.setVisibility(View.GONE);
            }
        }else {
            binding.rvAlarm.setVisibility(View.GONE);
            binding.viewHHmm.setVisibility(View.GONE);
            binding.menuHHmm.setVisibility(View.GONE);
        }
    }



    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("提醒设置");
        binding.appBarView.setTitleAlign(2);
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.appBarView.setRightIcon(R.mipmap.ic_editor_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前设置了提醒，需要检查权限
                if(alarmConfig.isEnable() && !PermissionHelper.hasCalendarPermissions(getActivity())){
                    PermissionHelper.requestScheduleAlarmPermission(getActivity());
                }else {
                    setResultIntent();
                    finish();
                }
            }
        });
        binding.menuAlarmEnable.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int viewId) {

            }

            @Override
            public void onSwitchChanged(int viewId, boolean isChecked, Switch switchView) {
                // The config is updated before the UI so applyEnabledState and a later
                // syncAheadItems both see the new state.
                alarmConfig.setEnable(isChecked);
                applyEnabledState(isChecked);
            }
        });

        // items is still null at this point; afterInitViews supplies the real list through
        // setList.
        adapter = new BaseQuickAdapter<CheckableAheadItem, BaseViewHolder>(R.layout.item_alarm_config, items) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, AlarmConfigActivity.CheckableAheadItem item) {
                ConstraintLayout clRoot = helper.getView(R.id.clRoot);
                CardView card = helper.getView(R.id.cardView);
                ImageView ivChecked = helper.getView(R.id.ivChecked);
                TextView tvTitle = helper.getView(R.id.tvTitle);
                // Only the last row gets bottom padding, giving the list a bottom margin.
                int position = adapter.getItemPosition(item);
                if (position == adapter.getItemCount()-1){
                    clRoot.setPadding(0, ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(16));
                }else {
                    clRoot.setPadding(0, ConvertUtils.dp2px(16), 0, 0);
                }
                // The title depends on isFullDay and the current alarm hour and minute, which is
                // why the list is rebound after the time changes.
                tvTitle.setText(ScheduleTimeUtils.describeAlarmTime(isFullDay, alarmConfig.getAlarmHourOfDay(), alarmConfig.getAlarmMinute(), item));
                if (item.checked){
                    card.setCardBackgroundColor(getResources().getColor(R.color.alarm_cconfig_item_selected_bg));
                    ivChecked.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.alarm_cconfig_item_selected_title));
                }else {
                    card.setCardBackgroundColor(getResources().getColor(R.color.alarm_cconfig_item_unselected_bg));
                    ivChecked.setVisibility(View.INVISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.alarm_cconfig_item_unselected_title));
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter holds the same list as items, so position indexes both.
                CheckableAheadItem item = (CheckableAheadItem)adapter.getItem(position);
                //判断是否要操作
                boolean changeToChecked = !item.checked;

                //如果目标状态是勾选，那需要先判断一下是否达到了
                if(changeToChecked){
                    if(multipleChecked){
                        //如果支持多选，最多只能选取3个
                        int checkCount = 0;
                        for (int i=0;i<items.size();i++){
                            if(items.get(i).checked){
                                checkCount++;
                            }
                        }
                        //如果总数已经等于了3了，那就拦截不让勾选
                        if (checkCount >=MAX_SELECTED_COUNT){
                            ToastHelper.showToastText("最多可选择"+MAX_SELECTED_COUNT+"个提醒设置");
                        }else {
                            item.checked = changeToChecked;
                            AlarmConfigActivity.this.adapter.setData(position, item);
                            // A count of 2 means this tap makes the third selection, so the user
                            // is warned that the limit has now been reached.
                            if(checkCount==2){
                                ToastHelper.showToastText("最多可选择"+MAX_SELECTED_COUNT+"个提醒设置");
                            }
                        }
                    }else {
                        //如果不支持多选，那其他的全部不勾选
                        for (int i=0;i<items.size();i++){
                            // Single-choice mode checks only the tapped index and clears every
                            // other one, then rebinds the whole list.
                            items.get(i).checked = i==position;
                        }
                        AlarmConfigActivity.this.adapter.setList(items);
                    }
                }else {
                    //如果目标状态不是勾选，比只要保证类表至少有一个勾选就行了
                    int checkedCount = 0;
                    for(CheckableAheadItem aheadItem : items){
                        if(aheadItem.checked){
                            checkedCount++;
                        }
                    }
                    if(checkedCount<=1){
                        return;
                    }
                    //取消勾选
                    item.checked = changeToChecked;
                    AlarmConfigActivity.this.adapter.setData(position, item);
                }
            }
        });
        binding.rvAlarm.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.rvAlarm.setAdapter(adapter);

        binding.menuHHmm.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int viewId) {
                showTimePicker(new OnDatePickedListener() {
                    @Override
                    public void onTimeSelect(Date startDate, View v) {
                        // Only the hour and minute of the picked date are used; the date part is
                        // discarded.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(startDate.getTime());
                        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        alarmConfig.setAlarmHourOfDay(hourOfDay);
                        alarmConfig.setAlarmMinute(minute);
                        // Rebinds every row so the titles, which include the alarm time, reflect
                        // the new value.
                        adapter.setList(items);
                        binding.menuHHmm.setRightContent(formatAlarmTime());
                    }

                    @Override
                    public void onTimeChanged(Date startDate) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onSwitchChanged(int viewId, boolean isChecked, Switch switchView) {

            }
        });
    }

    @Override
    public void afterInitViews() {
        super.afterInitViews();
        // Defaults apply when the caller omits an extra: multiple selection allowed, not a
        // full-day schedule.
        multipleChecked = getIntent().getBooleanExtra(EXTRA_MULTIPLE_CHECKED, true);
        isFullDay = getIntent().getBooleanExtra(EXTRA_IS_FULL_DAY, false);
        //日程提醒配置参数
        alarmConfig = GsonUtils.fromJson(getIntent().getStringExtra(EXTRA_JSON_IN), ScheduleAlarmConfig.class);
        binding.menuAlarmEnable.setSwitchChecked(alarmConfig.isEnable(), false);

        items = new ArrayList<>();
        if(isFullDay){
            //全天日程
            items.add(new CheckableAheadItem(hasAheadItem(3, 0), 3, 0));
            items.add(new CheckableAheadItem(hasAheadItem(3, 1), 3, 1));
            items.add(new CheckableAheadItem(hasAheadItem(3, 2), 3, 2));
            items.add(new CheckableAheadItem(hasAheadItem(3, 3), 3, 3));
            items.add(new CheckableAheadItem(hasAheadItem(3, 4), 3, 4));
        }else {
            //非全天日程
            items.add(new CheckableAheadItem(hasAheadItem(1, 0), 1, 0));
            items.add(new CheckableAheadItem(hasAheadItem(1, 5), 1, 5));
            items.add(new CheckableAheadItem(hasAheadItem(1, 10), 1, 10));
            items.add(new CheckableAheadItem(hasAheadItem(1, 15), 1, 15));
            items.add(new CheckableAheadItem(hasAheadItem(1, 30), 1, 30));
            items.add(new CheckableAheadItem(hasAheadItem(2, 1), 2, 1));
            items.add(new CheckableAheadItem(hasAheadItem(3, 1), 3, 1));
            items.add(new CheckableAheadItem(hasAheadItem(3, 2), 3, 2));
            items.add(new CheckableAheadItem(hasAheadItem(4, 1), 4, 1));
        }
        // The list is set before applyEnabledState so that its default-check step has items to
        // work on.
        adapter.setList(items);

        //设置是否启用
        applyEnabledState(alarmConfig.isEnable());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to PermissionHelper; the activity's result is still only set from
        // the confirm button.
        PermissionHelper.handlePermissionResult(getActivity(), requestCode,permissions, grantResults);
    }

    public CalendarPickerPopup calendarPopup;
    public final void showTimePicker(OnDatePickedListener onDatePickedListener){
        // Dismisses any earlier picker so only one is open at a time.
        if(calendarPopup!=null){
            calendarPopup.dismiss();
            calendarPopup = null;
        }

        //设置一个初始时间
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.MILLISECOND, 0);
        selectedCalendar.set(Calendar.HOUR_OF_DAY, alarmConfig.getAlarmHourOfDay());
        selectedCalendar.set(Calendar.MINUTE, alarmConfig.getAlarmMinute());
        CalendarPickerPopup calendarPickerPopup = new CalendarPickerPopup(getActivity())
                .setSelectedCalendar(selectedCalendar)
                .setMode(CalendarPickerPopup.Mode.HM)
                .setLineSpace(2.8f);
        calendarPickerPopup.textColorCenter = getResources().getColor(R.color.colorAccent);
        calendarPickerPopup.dividerColor = getResources().getColor(R.color.common_divider_gray);
        calendarPickerPopup.textColorOut = getResources().getColor(R.color.common_hint_gray);
        //设置选择后的回调
        calendarPickerPopup.setOnDatePickedListener(onDatePickedListener);
        //标题
        calendarPickerPopup.setTitle(binding.menuHHmm.getTitle());
        // The built popup is kept in calendarPopup so the next call can dismiss it.
        calendarPopup = (CalendarPickerPopup) new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .asCustom(calendarPickerPopup);
        calendarPopup.show();
    }
}
