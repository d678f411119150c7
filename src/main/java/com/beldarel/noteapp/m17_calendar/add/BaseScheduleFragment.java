/*
 * Holds the shared flow for schedule forms, while subclasses supply the content input and
 * buildScheduleInfo. It treats the form as editing when a ScheduleInfoEntity was set, detects
 * unsaved changes and checks the account feature flag before saving. It then submits to
 * ScheduleManager and notifies the save listener. It also provides the date picker popup and the
 * Calendar helpers that round, truncate and format the start and end times.
 */
package com.beldarel.noteapp.m17_calendar.add;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.login.ScheduleNotifier;
import app.schedule.ScheduleManager;
import app.schedule2.ScheduleTimeUtils;
import app.toast.ToastHelper;
import app.util2.ComparisonUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.fragment.BaseTabFragment;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;

import java.util.Calendar;

import com.lxj.xpopup.XPopup;

import time.TimeProvider;

import picker.OnDatePickedListener;

import listener.ScheduleSaveListener;

public abstract class BaseScheduleFragment<T extends ViewBinding> extends BaseTabFragment<T> {

    public ScheduleSaveListener listener;
    /**
     * At most one picker is kept, because showDatePicker dismisses the previous one before opening
     * another.
     */
    public CalendarPickerPopup pickerPopup;
    /**
     * The entity being edited; null means a new schedule. copyScheduleInfo writes into this same
     * object.
     */
    public ScheduleInfoEntity scheduleInfo;
    // 创建新日程是日历选择截选保存时间
    public long dateMillis;

    public abstract EditText getContentInput();

    public abstract ScheduleInfoEntity buildScheduleInfo();

    /**
     * Combines the day from dateMillis with the current hour and minute, then passes the result
     * through buildCalendar. Seconds and millis come from dateMillis unless rounding clears them.
     */
    public Calendar createInitialCalendar(boolean fullDay, boolean buildFlag) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());

        // 当前选择日
        Calendar selectDate = Calendar.getInstance();
        selectDate.setTimeInMillis(dateMillis);
        selectDate.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        selectDate.set(Calendar.MINUTE, now.get(Calendar.MINUTE));

        return buildCalendar(selectDate.getTimeInMillis(), fullDay, buildFlag);
    }

    /**
     * 将输入界面的值给数据库实体用来提交更新
     */
    public final ScheduleInfoEntity copyScheduleInfo(@NonNull ScheduleInfoEntity src) {
        // Updates the edited entity in place and leaves fields not copied here, such as type,
        // status, temporary id and create time, as stored. The update time takes src's create
        // time, which buildScheduleInfo sets from the current clock.
        ScheduleInfoEntity target = getScheduleInfo();
        target.setIsTargetFullDay(src.getIsTargetFullDay());
        target.setTargetStartDate(src.getTargetStartDate());
        target.setTargetEndDate(src.getTargetEndDate());
        target.setIsAlarm(src.getIsAlarm());
        target.setAlarmConfigJson(src.getAlarmConfigJson());
        target.setRepeatConfigJson(src.getRepeatConfigJson());
        target.setContent(src.getContent());
        target.setRemark(src.getRemark());
        target.setLocationName(src.getLocationName());
        target.setUpdateTime(src.getCreateTime());
        return target;
    }

    /**
     * Blank content after trimming counts as no change. A new form with text counts as changed. An
     * edited form is compared with a freshly built entity field by field, with JSON and text
     * compared through ComparisonUtils.
     */
    public boolean hasUnsavedChanges() {
        String content = getContentInput().getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (!isEditing()) {// 新建模式
            return true;
        }
        ScheduleInfoEntity schedule = buildScheduleInfo();
        return schedule.getIsTargetFullDay() != scheduleInfo.getIsTargetFullDay()
                || schedule.getTargetStartDate().longValue() != scheduleInfo.getTargetStartDate().longValue()
                || schedule.getTargetEndDate().longValue() != scheduleInfo.getTargetEndDate().longValue()
                || schedule.getIsAlarm() != scheduleInfo.getIsAlarm()
                || !ComparisonUtils.isEqual(schedule.getAlarmConfigJson(), scheduleInfo.getAlarmConfigJson())
                || !ComparisonUtils.isEqual(schedule.getRepeatConfigJson(), scheduleInfo.getRepeatConfigJson())
                || !ComparisonUtils.isEqual(schedule.getContent(), scheduleInfo.getContent())
                || !ComparisonUtils.isEqual(schedule.getRemark(), scheduleInfo.getRemark())
                || !ComparisonUtils.isEqual(schedule.getLocationName(), scheduleInfo.getLocationName());
    }

    public boolean isEditing() {
        return scheduleInfo != null;
    }

    public void save() {
        final boolean unchanged;
        // Editing with no change resubmits the stored entity as action 0. A new form with blank
        // content shows the input hint as a toast and stops. Otherwise a failed feature check
        // shows the membership dialog before anything is submitted. A new entry is sent as action
        // 1, and a changed edit is merged into the stored entity and sent as action 2.
        if (!hasUnsavedChanges()) {
            if (isEditing()) {
                unchanged = true;
            } else {
                ToastHelper.showToastText(getContentInput().getHint().toString());
                return;
            }
        } else {
            unchanged = false;
        }

        if (!AccountStatus.isFeatureEnabled()) {
            DialogHelper.showVipExpiredDialog(getActivity(), MemberBuyActivity.OpenFrom.SCHEDULE_CONFIRM);
            return;
        }

        if (unchanged) {
            submitSchedule(0, getScheduleInfo());
            return;
        }

        ScheduleInfoEntity schedule = buildScheduleInfo();
        if (!isEditing()) {
            submitSchedule(1, schedule);
            EventTracker.trackScheduleAdd(ScheduleTimeUtils.repeatTypeName(schedule.getType()), schedule.getIsAlarm());
            ScheduleNotifier.getInstance().notifyScheduleAdded();
            return;
        }

        schedule = copyScheduleInfo(schedule);
        submitSchedule(2, schedule);
        EventTracker.trackScheduleAdd(ScheduleTimeUtils.repeatTypeName(schedule.getType()), schedule.getIsAlarm());
    }

    /**
     * Passes the change to ScheduleManager first, then to the listener. The listener is used
     * without a null check, so setListener must be called beforehand.
     */
    public void submitSchedule(@IntRange(from = 0L, to = 3L) int action, ScheduleInfoEntity schedule) {
        ScheduleManager.getInstance().submitChange(action, schedule);
        listener.onScheduleSaved(action, schedule);
    }

    public ScheduleInfoEntity getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(ScheduleInfoEntity scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public void setDateMillis(long date) {
        this.dateMillis = date;
    }

    public void setListener(ScheduleSaveListener listener) {
        this.listener = listener;
    }

    public void showDatePicker(String title, boolean isFullDay, Calendar calendar, OnDatePickedListener listener) {
        if (pickerPopup != null) {
            pickerPopup.dismiss();
            pickerPopup = null;
        }
        // The picker opens on the given calendar, showing date only in full-day mode and date plus
        // hour and minute otherwise.
        CalendarPickerPopup popup = new CalendarPickerPopup(getActivity())
                .setSelectedCalendar(calendar)
                .setMode(isFullDay ? CalendarPickerPopup.Mode.YMD : CalendarPickerPopup.Mode.YMDHM)
                .setShowLabel(true)
                .setItemsVisibleCount(5).setTextSize(20)
                .setLineSpace(2.8f)
                .setCyclic(false);
        popup.textColorCenter = getResources().getColor(R.color.colorAccent);
        popup.dividerColor = getResources().getColor(R.color.common_divider_gray);
        popup.textColorOut = getResources().getColor(R.color.common_hint_gray);
        popup.setOnDatePickedListener(listener);
        popup.setTitle(title);
        // With destroy-on-dismiss, each call builds a new popup rather than reusing the old one.
        pickerPopup = (CalendarPickerPopup) new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .asCustom(popup);
        pickerPopup.show();
    }

    /**
     * A true second argument adds HH:mm to the pattern. Splitting on the day character removes it
     * and puts the weekday in its place, followed by a space and the time when there is one. A
     * date-only string splits into one piece and gets just the weekday appended.
     */
    public String formatDateTime(Calendar calendar, boolean isFullDay) {
        String dateTime;
        if (isFullDay) {
            dateTime = TimeUtils.date2String(calendar.getTime(), "yyyy年M月d日HH:mm");
        } else {
            dateTime = TimeUtils.date2String(calendar.getTime(), "yyyy年M月d日");
        }

        String suffix = TimeUtils.getChineseWeek(calendar.getTime());
        String[] split = dateTime.split("日");
        if (split.length == 1) {
            return split[0] + suffix;
        } else {
            return split[0] + suffix + " " + split[1];
        }
    }

    /**
     * Truncates to midnight when fullDay is set. With buildFlag, minutes below 25 move to :30 of
     * the same hour, and 25 or more move to :00 of the next hour, with seconds and millis cleared.
     * So 10:12 becomes 10:30 and 10:25 becomes 11:00. With both flags set, midnight becomes 00:30.
     */
    public Calendar buildCalendar(long milliseconds, boolean fullDay, boolean buildFlag) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        if (fullDay) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        if (buildFlag) {
            calendar.set(Calendar.MILLISECOND, 0);
            int minute = calendar.get(Calendar.MINUTE);
            if (minute < 25) {
                calendar.set(Calendar.MINUTE, 30);
                calendar.set(Calendar.SECOND, 0);
            } else {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
        }
        return calendar;
    }

    /**
     * Applies the same truncation and rounding to the current clock time instead of a chosen day.
     */
    public Calendar createCurrentCalendar(boolean fullDay, boolean buildFlag) {
        return buildCalendar(TimeProvider.getInstance().getClock().currentTimeMillis(), fullDay, buildFlag);
    }
}
