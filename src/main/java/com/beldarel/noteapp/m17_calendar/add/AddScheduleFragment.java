/*
 * Drives a schedule form that either creates a new entry or edits the entity passed in through
 * setScheduleInfo, with isEditing choosing the path in initValue. The start and end Calendars, the
 * full-day flag and the alarm and repeat configs are shared state. The date pickers, the full-day
 * switch and three activity-result callbacks change that state, and each change is written back to
 * the menu rows as formatted text. Alarm and repeat settings go to their config activities and
 * come back as JSON extras. On save, buildScheduleInfo copies this state into a fresh entity.
 */
package com.beldarel.noteapp.m17_calendar.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.schedule2.ScheduleTimeUtils;

import app.toast.ToastHelper;

import com.blankj.utilcode.util.GsonUtils;
import com.beldarel.noteapp.databinding.FragmentAddScheduleScheduleBinding;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m17_calendar.AlarmConfigActivity;
import com.beldarel.noteapp.m17_calendar.RepeatConfigActivity;
import com.beldarel.noteapp.m17_calendar.RepeatOverConfigActivity;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;

import menu.OnMenuActionListener;
import menu.SyncState;

import time.TimeProvider;

import picker.OnDatePickedListener;

/**
 * 添加/编辑日程碎片
 * 这个fragment可以同时用作添加日程和更新日程
 * 当创建fragment时传了ScheduleInfoEntity，就是更新日程
 */
public class AddScheduleFragment extends BaseScheduleFragment<FragmentAddScheduleScheduleBinding> {

    public static final boolean DEBUG = false;

    public static final int TYPE_SCHEDULE = 1;

    /**
     * Current full-day state. The switch listener writes it before calling applyFullDay, and the
     * pickers and alarm descriptions read it.
     */
    public boolean fullDay = false;
    /**
     * Time of day of the start, refreshed by syncPickedTime whenever the start is set. Turning
     * full-day off in applyFullDay uses it to restore the hour, minute and second that truncation
     * to midnight removed.
     */
    public int pickedHour = 0;
    public int pickedMinute = 0;
    public int pickedSecond = 0;
    /**
     * Start and end of the schedule. initValue must create both before any listener, applyFullDay
     * or buildScheduleInfo reads them.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    public ScheduleAlarmConfig alarmConfig;
    public ScheduleRepeatConfig repeatConfig;

    /**
     * These are registered in onCreate because the Activity Result API requires registration
     * before the fragment is started. They cannot be created lazily inside click handlers.
     */
    public ActivityResultLauncher<Intent> alarmResultLauncher;
    public ActivityResultLauncher<Intent> repeatResultLauncher;
    public ActivityResultLauncher<Intent> repeatOverResultLauncher;

    @Override
    public FragmentAddScheduleScheduleBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentAddScheduleScheduleBinding.inflate(inflater, container, false);
    }

    /**
     * Copies the start's time of day into the picked fields. applyFullDay deliberately does not
     * call this, since in full-day mode the start sits at midnight and would wipe the saved time.
     */
    public final void syncPickedTime() {
        pickedHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        pickedMinute = startCalendar.get(Calendar.MINUTE);
        pickedSecond = startCalendar.get(Calendar.SECOND);
    }

    @Override
    public void initValue() {
        super.initValue();
        if (!isEditing()) {// 新建日程
            fullDay = false;
            // For a new entry, the start is the selected day at the current hour and minute,
            // rounded by buildCalendar. For example, 14:10 becomes 14:30 and 14:40 becomes 15:00.
            // The end is built the same way and moved one hour later.
            startCalendar = createInitialCalendar(fullDay, !fullDay);
            endCalendar = createInitialCalendar(fullDay, !fullDay);
            endCalendar.add(Calendar.HOUR_OF_DAY, 1);
            syncPickedTime();
            mBinding.startDateMenu.setRightContent(formatDateTime(startCalendar, !fullDay));
            mBinding.endDateMenu.setRightContent(formatDateTime(endCalendar, !fullDay));
            // The alarm config must exist before updateRepeatViews runs, because that method reads
            // alarmConfig.isEnable().
            alarmConfig = ScheduleAlarmConfig.createDefault(TYPE_SCHEDULE, fullDay, this.startCalendar);
            mBinding.alarmConfigMenu.updateRightContent(ScheduleTimeUtils.describeAlarm(fullDay, alarmConfig), false);
            repeatConfig = ScheduleRepeatConfig.createDefault();
            updateRepeatViews();
        } else {// 编辑更新
            fullDay = getScheduleInfo().getIsTargetFullDay();
            // When editing, stored times are restored without truncation or rounding. An untouched
            // form therefore rebuilds the same millis, and hasUnsavedChanges can report no change.
            startCalendar = buildCalendar(getScheduleInfo().getTargetStartDate(), false, false);
            endCalendar = buildCalendar(getScheduleInfo().getTargetEndDate(), false, false);
            syncPickedTime();
            mBinding.startDateMenu.setRightContent(formatDateTime(startCalendar, !fullDay));
            mBinding.endDateMenu.setRightContent(formatDateTime(endCalendar, !fullDay));
            alarmConfig = GsonUtils.fromJson(getScheduleInfo().getAlarmConfigJson(), new TypeToken<ScheduleAlarmConfig>() {
            }.getType());
            mBinding.alarmConfigMenu.updateRightContent(ScheduleTimeUtils.describeAlarm(fullDay, alarmConfig), false);
            // buildScheduleInfo stores no repeat JSON while the alarm is off. If repeatConfig ends
            // up null here, updateRepeatViews substitutes the default config.
            repeatConfig = GsonUtils.fromJson(getScheduleInfo().getRepeatConfigJson(), new TypeToken<ScheduleRepeatConfig>() {
            }.getType());
            updateRepeatViews();

            mBinding.fullDayMenu.setSwitchChecked(fullDay, false);
            mBinding.titleEdit.setText(getScheduleInfo().getContent());
            mBinding.locationEdit.setText(getScheduleInfo().getLocationName());
            mBinding.remarkEdit.setText(getScheduleInfo().getRemark());
        }
    }

    @Override
    public void initView() {
        super.initView();

        mBinding.fullDayMenu.setSwitchVisible(true);
        mBinding.fullDayMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int itemId) {

            }

            @Override
            public void onSwitchChanged(int itemId, boolean isCheck, Switch switchBtn) {
                // The field is assigned before applyFullDay because the final alarm description in
                // applyFullDay reads this.fullDay, not its parameter.
                fullDay = isCheck;
                applyFullDay(isCheck);
            }
        });

        mBinding.startDateMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int itemId) {
                // The picker mode follows the switch state, while the result handler passes the
                // fullDay field. The switch listener keeps the two equal.
                showDatePicker(mBinding.startDateMenu.getTitle(), mBinding.fullDayMenu.isSwitchChecked(), startCalendar, new OnDatePickedListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        onDatePicked(fullDay, true, date.getTime());
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onSwitchChanged(int itemId, boolean isCheck, Switch switchBtn) {

            }
        });

        mBinding.endDateMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int itemId) {
                showDatePicker(mBinding.endDateMenu.getTitle(), mBinding.fullDayMenu.isSwitchChecked(), endCalendar, new OnDatePickedListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        onDatePicked(fullDay, false, date.getTime());
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onSwitchChanged(int itemId, boolean isCheck, Switch switchBtn) {

            }
        });

        mBinding.alarmConfigMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int itemId) {
                Intent intent = new Intent(getActivity(), AlarmConfigActivity.class);
                // The current config goes out as JSON, and onAlarmConfigResult reads the edited
                // copy from the OUT extra.
                intent.putExtra("EXTRA_ALARM_CONFIG_IS_FULL_DAY", fullDay);
                intent.putExtra("EXTRA_ALARM_CONFIG_JSON_IN", GsonUtils.toJson(alarmConfig));
                alarmResultLauncher.launch(intent);
            }

            @Override
            public void onSwitchChanged(int itemId, boolean isCheck, Switch switchBtn) {

            }
        });
        // Any change to the alarm description re-checks the repeat rows, because they are shown
        // only while the alarm is enabled.
        mBinding.alarmConfigMenu.setOnCommMenuRightContentChangedListener(new SyncState() {
            @Override
            public void onRightContentChanged(String rightContent) {
                updateRepeatViews();
            }
        });

        mBinding.repeatMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int itemId) {
                Intent intent = new Intent(getActivity(), RepeatConfigActivity.class);
                // The repeat screens receive the start time in millis and the current repeat
                // config. Both result callbacks read back a whole replacement config.
                intent.putExtra("EXTRA_ALARM_DATE_MS", startCalendar.getTimeInMillis());
                intent.putExtra("EXTRA_REPEAT_CONFIG_JSON_IN", GsonUtils.toJson(repeatConfig));
                repeatResultLauncher.launch(intent);
            }

            @Override
            public void onSwitchChanged(int itemId, boolean isCheck, Switch switchBtn) {

            }
        });

        mBinding.repeatOverMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onItemClick(int itemId) {
                Intent intent = new Intent(getActivity(), RepeatOverConfigActivity.class);
                intent.putExtra("EXTRA_ALARM_DATE_MS", startCalendar.getTimeInMillis());
                intent.putExtra("EXTRA_REPEAT_CONFIG_JSON_IN", GsonUtils.toJson(repeatConfig));
                repeatOverResultLauncher.launch(intent);
            }

            @Override
            public void onSwitchChanged(int itemId, boolean isCheck, Switch switchBtn) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alarmResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onAlarmConfigResult
        );
        repeatResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onRepeatResult
        );
        repeatOverResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onRepeatOverResult
        );
    }

    @Override
    public EditText getContentInput() {
        return mBinding.titleEdit;
    }

    @Override
    public ScheduleInfoEntity buildScheduleInfo() {
        // A single clock reading serves as temporary id, create time and update time, so all three
        // are equal on a freshly built entity.
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();
        ScheduleInfoEntity info = new ScheduleInfoEntity();
        info.setTmpId(now);
        info.setStatus(0);
        info.setType(TYPE_SCHEDULE);
        info.setIsTargetFullDay(fullDay);
        info.setTargetStartDate(startCalendar.getTimeInMillis());
        info.setTargetEndDate(endCalendar.getTimeInMillis());
        info.setIsAlarm(alarmConfig.isEnable());
        info.setAlarmConfigJson(GsonUtils.toJson(alarmConfig));
        // Repeat settings are stored only while the alarm is enabled; otherwise the JSON is null.
        info.setRepeatConfigJson(alarmConfig.isEnable() ? GsonUtils.toJson(repeatConfig) : null);
        info.setContent(mBinding.titleEdit.getText().toString());
        info.setRemark(mBinding.remarkEdit.getText().toString());
        info.setLocationName(mBinding.locationEdit.getText().toString());
        info.setCreateTime(now);
        info.setUpdateTime(now);
        return info;
    }

    /**
     * Cancelled results are ignored. On RESULT_OK, the whole alarm config is replaced from the
     * returned JSON and its description is redrawn using the current full-day flag.
     */
    private void onAlarmConfigResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String json = data.getStringExtra("EXTRA_ALARM_CONFIG_JSON_OUT");
            alarmConfig = GsonUtils.fromJson(json, ScheduleAlarmConfig.class);
            mBinding.alarmConfigMenu.setRightContent(ScheduleTimeUtils.describeAlarm(fullDay, alarmConfig));
        }
    }

    /**
     * This shares its output extra with onRepeatOverResult. Both the repeat screen and the
     * repeat-end screen return a complete config that replaces the current one.
     */
    public final void onRepeatResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String json = data.getStringExtra("EXTRA_REPEAT_CONFIG_JSON_OUT");
            repeatConfig = GsonUtils.fromJson(json, ScheduleRepeatConfig.class);
            updateRepeatViews();
        }
    }

    public final void onRepeatOverResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String json = data.getStringExtra("EXTRA_REPEAT_CONFIG_JSON_OUT");
            repeatConfig = GsonUtils.fromJson(json, ScheduleRepeatConfig.class);
            updateRepeatViews();
        }
    }

    /**
     * The repeat row shows only while the alarm is enabled, and the repeat-end row also needs a
     * nonzero repeat type. With the alarm off, both rows are hidden. A null repeat config is first
     * replaced by the default, so later JSON and description calls receive an object.
     */
    private void updateRepeatViews() {
        if (repeatConfig == null) {
            repeatConfig = ScheduleRepeatConfig.createDefault();
        }
        if (alarmConfig.isEnable()) {
            mBinding.repeatMenu.setRightContent(ScheduleTimeUtils.describeRepeat(fullDay, repeatConfig));
            mBinding.repeatMenu.setVisibility(View.VISIBLE);
            if (repeatConfig.repeatType == 0) {
                mBinding.repeatOverMenu.setVisibility(View.GONE);
            } else {
                mBinding.repeatOverMenu.setRightContent(ScheduleTimeUtils.describeRepeatEnd(fullDay, repeatConfig));
                mBinding.repeatOverMenu.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.repeatMenu.setVisibility(View.GONE);
            mBinding.repeatOverMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a picked start or end time. Moving the start past the end drags the end along: to
     * the same instant in full-day mode, otherwise one hour after it. For example, end 10:00 and
     * new start 11:30 gives end 12:30. An end earlier than the start is rejected with a toast and
     * nothing changes. Equal start and end are accepted.
     */
    public final void onDatePicked(boolean fullDay, boolean isStartDate, long milliseconds) {
        Calendar tmp = Calendar.getInstance();
        tmp.setTimeInMillis(milliseconds);

        if (isStartDate) {
            if (tmp.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                if (fullDay) {
                    endCalendar.setTimeInMillis(tmp.getTimeInMillis());
                } else {
                    endCalendar.setTimeInMillis(tmp.getTimeInMillis());
                    endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                }
                String endContent = formatDateTime(endCalendar, !fullDay);
                mBinding.endDateMenu.setRightContent(endContent);
            }
        } else {
            if (tmp.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                ToastHelper.showToastText("结束时间不能小于开始时间");
                return;
            }
        }

        if (isStartDate) {
            startCalendar.setTimeInMillis(tmp.getTimeInMillis());
            // Keeps the picked time fields in step, so a later full-day toggle restores this time.
            syncPickedTime();
        } else {
            endCalendar.setTimeInMillis(tmp.getTimeInMillis());
        }

        // tmp already holds the value just copied into the chosen calendar, so it is formatted
        // directly.
        String content = formatDateTime(tmp, !fullDay);
        (isStartDate ? mBinding.startDateMenu : mBinding.endDateMenu).setRightContent(content);
    }

    /**
     * Rebuilds both calendars from their current millis. Turning full-day on truncates them to
     * midnight. Turning it off rounds them, then overwrites the time with the saved start time and
     * puts the end one hour later on its own date. For example, a saved 09:15 gives start 09:15
     * and end 10:15.
     */
    public final void applyFullDay(boolean fullDay) {
        startCalendar = buildCalendar(startCalendar.getTimeInMillis(), fullDay, !fullDay);
        endCalendar = buildCalendar(endCalendar.getTimeInMillis(), fullDay, !fullDay);

        if (!fullDay) {
            startCalendar.set(Calendar.HOUR_OF_DAY, pickedHour);
            startCalendar.set(Calendar.MINUTE, pickedMinute);
            startCalendar.set(Calendar.SECOND, pickedSecond);
            endCalendar.set(Calendar.HOUR_OF_DAY, pickedHour);
            endCalendar.set(Calendar.MINUTE, pickedMinute);
            endCalendar.set(Calendar.SECOND, pickedSecond);
            endCalendar.add(Calendar.HOUR_OF_DAY, 1);
        }

        mBinding.startDateMenu.setRightContent(formatDateTime(startCalendar, !fullDay));
        mBinding.endDateMenu.setRightContent(formatDateTime(endCalendar, !fullDay));
        // Uses the field rather than the parameter. The switch listener sets the field first, so
        // both agree.
        mBinding.alarmConfigMenu.setRightContent(ScheduleTimeUtils.describeAlarm(this.fullDay, alarmConfig));
    }
}
