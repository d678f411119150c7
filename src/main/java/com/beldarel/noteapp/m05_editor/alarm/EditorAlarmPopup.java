/*
 * Shows a year-month-day-hour-minute wheel for picking a note reminder, and on confirm creates,
 * updates or deletes a schedule entry through ScheduleManager. The constructor seeds the wheel
 * from the given schedule, or from five minutes ahead when there is none. addCustomContent adds a
 * switch row that appears only when a schedule already exists. onConfirm runs saveAlarm, which
 * reads both the wheel and that switch. Results reach the caller through OnAlarmSetListener, and
 * the popup dismisses itself after a 100 ms delay once a change is submitted.
 */
package com.beldarel.noteapp.m05_editor.alarm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.login.ScheduleNotifier;
import app.permission.PermissionHelper;
import app.schedule.ScheduleManager;
import app.schedule2.ScheduleTimeUtils;
import app.toast.ToastHelper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.commonmenu.CommonMenuItemView;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m17_calendar.add.CalendarPickerPopup;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;

import java.util.Calendar;
import java.util.Date;

import menu.MenuItem;

import time.TimeProvider;

import picker.OnDatePickedListener;

import app.util2.DelayHelper;

/**
 * 笔记编辑界面使用的闹钟设置弹窗
 */
public class EditorAlarmPopup extends CalendarPickerPopup {

    /**
     * noteContent becomes the reminder text, and remark is copied as it is into any saved
     * schedule. A null scheduleInfoEntity means no reminder exists yet, which sends saveAlarm down
     * its create path.
     */
    public EditorAlarmPopup(@NonNull Context context, @NonNull String noteContent, @NonNull String remark, ScheduleInfoEntity scheduleInfoEntity) {
        super(context);

        this.noteContent = noteContent;
        this.remark = remark;
        this.scheduleInfoEntity = scheduleInfoEntity;

        Calendar calendar = Calendar.getInstance();
        if (scheduleInfoEntity != null) {
            calendar.setTimeInMillis(scheduleInfoEntity.getTargetStartDate());
        } else {
            // Without a schedule the default is now plus 5 * 60_000 = 300000 ms. For example, at
            // 10:03:27 the wheel starts at 10:08 once the seconds are cleared below.
            calendar.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis() + 5 * 60_000);
        }
        // Seconds and milliseconds are zeroed so the start value matches the minute-level wheel
        // and the minute comparisons in saveAlarm.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        setSelectedCalendar(calendar);

        setMode(CalendarPickerPopup.Mode.YMDHM);
        setCyclic(true);
        setItemsVisibleCount(5);
        setTextSize(20);
        setLineSpace(2.8f);
        setAlphaGradient(false);
        // These three colors are written straight into inherited fields rather than set through
        // methods.
        textColorCenter = getResources().getColor(R.color.colorAccent);
        dividerColor = getResources().getColor(R.color.common_divider_gray);
        textColorOut = getResources().getColor(R.color.common_hint_gray);

        // Every callback is empty. The wheel value is read later through getWheelDate in saveAlarm
        // instead of being tracked as it changes.
        setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }

            @Override
            public void onTimeChanged(Date date) {
            }

            @Override
            public void onCancel() {
            }
        });

        setTitle("设置笔记提醒");
    }

    public String noteContent;

    public String remark;

    public ScheduleInfoEntity scheduleInfoEntity;

    /**
     * This also decides whether alarmMenuItem matters, because the switch is read only when this
     * returns true.
     */
    private boolean hasExistingSchedule() {
        return scheduleInfoEntity != null;
    }

    /**
     * Created in addCustomContent. Its switch state tells saveAlarm whether to update or delete an
     * existing schedule.
     */
    public CommonMenuItemView alarmMenuItem;

    /**
     * Checks run in a fixed order: membership, unchanged time, past time, then calendar
     * permission. Each failing check returns without saving or dismissing. Because the
     * unchanged-time check comes first, an existing reminder whose time has already passed can
     * still be confirmed unchanged without the past-time toast.
     */
    public final void saveAlarm() {
        if (!AccountStatus.isVipValid()) {
            MemberBuyActivity.start((Activity) getContext(),
                    MemberBuyActivity.OpenFrom.EDITOR_ALARM_POPUP_CONFIRM);
            return;
        }

        // Both the chosen time and now are cut to whole minutes, so picking the current minute is
        // allowed. At 10:03:40, now becomes 10:03:00, and a choice of 10:03 is not less than that.
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();
        Date selectedDate = getWheelDate();
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(selectedDate.getTime());
        selectedCalendar.set(Calendar.SECOND, 0);
        selectedCalendar.set(Calendar.MILLISECOND, 0);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);
        if (hasExistingSchedule()) {
            Calendar existingCalendar = Calendar.getInstance();
            existingCalendar.setTimeInMillis(scheduleInfoEntity.getTargetStartDate());
            existingCalendar.set(Calendar.SECOND, 0);
            existingCalendar.set(Calendar.MILLISECOND, 0);
            // The same minute as the stored schedule with the switch still on means nothing
            // changed, so the popup just closes.
            if (selectedCalendar.getTimeInMillis() == existingCalendar.getTimeInMillis() && alarmMenuItem.isSwitchChecked()) {
                delayDismiss(100L);
                return;
            }
        }

        // When a schedule exists and the switch is off, a past time is allowed, because that path
        // only deletes the schedule.
        if (selectedCalendar.getTimeInMillis() < nowCalendar.getTimeInMillis() &&
                (!hasExistingSchedule() || alarmMenuItem.isSwitchChecked())) {
            ToastHelper.showToastText("无法设置过去的时间");
            return;
        }

        if (!PermissionHelper.hasCalendarPermissions(getContext())) {
            PermissionHelper.requestScheduleAlarmPermission((Activity) getContext());
            return;
        }

        // The alarm config is built from the minute-truncated calendar, while the schedule start
        // and end below use the raw wheel date.
        ScheduleAlarmConfig config = ScheduleAlarmConfig.createDefault(1, false, selectedCalendar);
        config.setEnable(true);

        String content;
        // Empty note text gives just "笔记提醒"; otherwise the note text follows the prefix "笔记提醒：".
        if (TextUtils.isEmpty(this.noteContent)) {
            content = "笔记提醒";
        } else {
            content = "笔记提醒：" + this.noteContent;
        }
        if (hasExistingSchedule()) {
            if (alarmMenuItem.isSwitchChecked()) {
                // Builds a fresh entity that keeps the stored ids, status, type, full-day flag and
                // creation time. It replaces the time, alarm config, content and remark.
                ScheduleInfoEntity newSchedule = new ScheduleInfoEntity();
                newSchedule.setId(scheduleInfoEntity.getId());
                newSchedule.setRecordId(scheduleInfoEntity.getRecordId());
                newSchedule.setTmpId(scheduleInfoEntity.getTmpId());
                newSchedule.setStatus(scheduleInfoEntity.getStatus());
                newSchedule.setType(scheduleInfoEntity.getType());
                newSchedule.setIsTargetFullDay(scheduleInfoEntity.getIsTargetFullDay());
                newSchedule.setTargetStartDate(selectedDate.getTime());
                newSchedule.setTargetEndDate(selectedDate.getTime());
                newSchedule.setIsAlarm(true);
                newSchedule.setAlarmConfigJson(GsonUtils.toJson(config));
                newSchedule.setRepeatConfigJson(scheduleInfoEntity.getRepeatConfigJson());
                // An empty stored repeat config falls back to ScheduleRepeatConfig.createDefault,
                // so the submitted entity always carries one.
                if (TextUtils.isEmpty(newSchedule.getRepeatConfigJson())) {
                    newSchedule.setRepeatConfigJson(GsonUtils.toJson(ScheduleRepeatConfig.createDefault()));
                }
                newSchedule.setContent(content);
                newSchedule.setRemark(remark);
                newSchedule.setLocationName("");
                newSchedule.setCreateTime(scheduleInfoEntity.getCreateTime());
                newSchedule.setUpdateTime(now);
                ScheduleManager.getInstance().submitChange(2, newSchedule);
                EventTracker.trackScheduleAdd(ScheduleTimeUtils.repeatTypeName(newSchedule.getType()), newSchedule.getIsAlarm());
                onAlarmSetListener.onAlarmSet(true, newSchedule);
            } else {
                // With the switch turned off, the stored schedule is removed and the listener gets
                // false with a null entity.
                ScheduleManager.getInstance().deleteSchedule(scheduleInfoEntity);
                EventTracker.trackScheduleDelete();
                onAlarmSetListener.onAlarmSet(false, null);
            }
        } else {
            ScheduleInfoEntity scheduleInfo = new ScheduleInfoEntity();
            // The current time in milliseconds serves as the temporary id of a schedule that has
            // no stored id yet.
            scheduleInfo.setTmpId(now);
            scheduleInfo.setStatus(0);
            scheduleInfo.setType(1);
            scheduleInfo.setIsTargetFullDay(false);
            scheduleInfo.setTargetStartDate(selectedDate.getTime());
            scheduleInfo.setTargetEndDate(selectedDate.getTime());
            scheduleInfo.setIsAlarm(true);
            scheduleInfo.setAlarmConfigJson(GsonUtils.toJson(config));
            scheduleInfo.setRepeatConfigJson(GsonUtils.toJson(ScheduleRepeatConfig.createDefault()));
            scheduleInfo.setContent(content);
            scheduleInfo.setRemark(remark);
            scheduleInfo.setLocationName("");
            scheduleInfo.setCreateTime(now);
            scheduleInfo.setUpdateTime(now);
            ScheduleManager.getInstance().submitChange(1, scheduleInfo);
            EventTracker.trackScheduleAdd(ScheduleTimeUtils.repeatTypeName(scheduleInfo.getType()), scheduleInfo.getIsAlarm());
            // Only the create path calls notifyScheduleChanged here; the update and delete paths
            // do not.
            ScheduleNotifier.getInstance().notifyScheduleChanged();
            onAlarmSetListener.onAlarmSet(true, scheduleInfo);
        }
        // Reached only after a submit or delete, so any failed check above leaves the popup open.
        DelayHelper.runOnMainDelayed(100L, this::dismiss);
    }

    @Override
    public boolean onConfirm() {
        saveAlarm();
        return true;
    }

    @Override
    public void addCustomContent(FrameLayout rootLayout) {
        // The switch row sits 56 dp in from each side and is hidden when no schedule exists, since
        // saveAlarm ignores it then. Its initial checked state equals hasExistingSchedule, so an
        // existing reminder starts switched on.
        rootLayout.addView(alarmMenuItem = new CommonMenuItemView(getContext()));
        FrameLayout.LayoutParams alarmMenuItemLayoutParams = (FrameLayout.LayoutParams) alarmMenuItem.getLayoutParams();
        alarmMenuItemLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        alarmMenuItemLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        alarmMenuItemLayoutParams.leftMargin = ConvertUtils.dp2px(56);
        alarmMenuItemLayoutParams.rightMargin = ConvertUtils.dp2px(56);
        alarmMenuItem.setLayoutParams(alarmMenuItemLayoutParams);
        if (hasExistingSchedule()) {
            alarmMenuItem.setVisibility(View.VISIBLE);
        } else {
            alarmMenuItem.setVisibility(View.GONE);
        }
        alarmMenuItem.setCommMenuMultiItemData(MenuItem.createWithSwitch(
                View.generateViewId(), "开启提醒", hasExistingSchedule()));
    }

    public OnAlarmSetListener onAlarmSetListener;

    public OnAlarmSetListener getOnAlarmSetListener() {
        return onAlarmSetListener;
    }

    public void setOnAlarmSetListener(OnAlarmSetListener onAlarmSetListener) {
        this.onAlarmSetListener = onAlarmSetListener;
    }

    public interface OnAlarmSetListener {

        /**
         * alarmNeeded is true with the submitted entity after a create or update, and false with
         * null after a delete.
         */
        void onAlarmSet(boolean alarmNeeded, ScheduleInfoEntity targetSchedule);

    }

}
