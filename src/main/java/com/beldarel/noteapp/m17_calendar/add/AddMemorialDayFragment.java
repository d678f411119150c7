/*
 * Collects a single dated entry with a title and an alarm setting, then builds a
 * ScheduleInfoEntity with type code 3. onCreate registers the alarm-screen launcher. initValue
 * sets targetCalendar and alarmConfig from defaults for a new entry or from the entity under edit.
 * initView connects the date row to a picker and the alarm row to AlarmConfigActivity. Picker and
 * alarm results overwrite those two fields, and buildScheduleInfo reads them, so initValue must
 * have run before any of them.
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

import com.blankj.utilcode.util.GsonUtils;
import com.beldarel.noteapp.databinding.FragmentAddScheduleMemorialDayBinding;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m17_calendar.AlarmConfigActivity;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

import menu.OnMenuActionListener;

import picker.OnDatePickedListener;

import time.TimeProvider;

public class AddMemorialDayFragment extends BaseScheduleFragment<FragmentAddScheduleMemorialDayBinding> {

    /**
     * Not reassigned in this class; with it true, each formatDateTime call gets false through
     * !isFullDay.
     */
    public boolean isFullDay = true;
    /**
     * Created in onCreate and reused for each alarm-row tap; its results go to
     * onAlarmConfigResult.
     */
    public ActivityResultLauncher<Intent> alarmConfigLauncher;
    /**
     * The selected date; onDateChanged mutates this object, and buildScheduleInfo writes its
     * millis to start and end alike.
     */
    public Calendar targetCalendar;
    /**
     * Passed to AlarmConfigActivity as JSON, replaced from the JSON it returns, and saved as JSON
     * with the entity.
     */
    public ScheduleAlarmConfig alarmConfig;

    @Override
    public FragmentAddScheduleMemorialDayBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentAddScheduleMemorialDayBinding.inflate(inflater, container, false);
    }

    @Override
    public EditText getContentInput() {
        return mBinding.titleEdit;
    }

    @Override
    public void initValue() {
        super.initValue();
        // New entry: a fresh calendar and a default alarm made with type code 3, the same code
        // buildScheduleInfo stores as the type.
        if (!isEditing()) {
            targetCalendar = createInitialCalendar(isFullDay, !isFullDay);
            mBinding.timeMenu.setRightContent(formatDateTime(targetCalendar, !isFullDay));

            alarmConfig = ScheduleAlarmConfig.createDefault(3, isFullDay, targetCalendar);
            mBinding.alarmConfigMenu.setRightContent(ScheduleTimeUtils.describeAlarm(isFullDay, alarmConfig));
        } else {
            // Editing: rebuild the calendar from the stored start millis with both flags false,
            // then read the alarm and title from that entity.
            targetCalendar = buildCalendar(getScheduleInfo().getTargetStartDate(), false, false);
            mBinding.timeMenu.setRightContent(formatDateTime(targetCalendar, !isFullDay));

            // 闹钟设置
            Type type = new TypeToken<ScheduleAlarmConfig>() {}.getType();
            alarmConfig = GsonUtils.fromJson(getScheduleInfo().getAlarmConfigJson(), type);
            mBinding.alarmConfigMenu.setRightContent(ScheduleTimeUtils.describeAlarm(isFullDay, alarmConfig));

            mBinding.titleEdit.setText(getScheduleInfo().getContent());
        }
    }

    @Override
    public void initView() {
        super.initView();

        mBinding.timeMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {

            @Override
            public void onSwitchChanged(int itemPosition, boolean isChecked, Switch itemSwitch) {

            }

            @Override
            public void onItemClick(int itemPosition) {
                // The picker starts at the current targetCalendar; only a confirmed pick updates
                // the fields, and scrolling or cancel change nothing.
                showDatePicker(mBinding.timeMenu.getTitle(), isFullDay, targetCalendar, new OnDatePickedListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        onDateChanged(date.getTime());
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        });

        mBinding.alarmConfigMenu.setOnCommMenuFunctionClickListener(new OnMenuActionListener() {
            @Override
            public void onSwitchChanged(int itemPosition, boolean isChecked, Switch itemSwitch) {

            }

            @Override
            public void onItemClick(int itemPosition) {

                // Sends the full-day flag and the current config as JSON under the IN key; the
                // result is read from the OUT key.
                Intent intent = new Intent(getActivity(), AlarmConfigActivity.class);
                intent.putExtra("EXTRA_ALARM_CONFIG_IS_FULL_DAY", isFullDay);
                intent.putExtra("EXTRA_ALARM_CONFIG_JSON_IN", GsonUtils.toJson(alarmConfig));
                alarmConfigLauncher.launch(intent);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration belongs in onCreate, before the fragment starts, as the Activity Result API
        // requires; one launcher serves every tap.
        alarmConfigLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onAlarmConfigResult(result));
    }

    private void onAlarmConfigResult(ActivityResult result) {
        // Anything but RESULT_OK, a cancel for instance, keeps the existing config and label.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String jsonConfig = data.getStringExtra("EXTRA_ALARM_CONFIG_JSON_OUT");
            alarmConfig = GsonUtils.fromJson(jsonConfig, ScheduleAlarmConfig.class);
            mBinding.alarmConfigMenu.setRightContent(ScheduleTimeUtils.describeAlarm(isFullDay, alarmConfig));
        }
    }

    @Override
    public ScheduleInfoEntity buildScheduleInfo() {
        // The same clock reading becomes tmpId, createTime and updateTime, so all three match.
        long nowTime = TimeProvider.getInstance().getClock().currentTimeMillis();
        ScheduleInfoEntity scheduleEntity = new ScheduleInfoEntity();
        scheduleEntity.setTmpId(nowTime);
        scheduleEntity.setStatus(0);
        scheduleEntity.setType(3);
        scheduleEntity.setIsTargetFullDay(isFullDay);
        scheduleEntity.setTargetStartDate(targetCalendar.getTimeInMillis());
        // Start and end share one instant taken from the calendar.
        scheduleEntity.setTargetEndDate(targetCalendar.getTimeInMillis());
        // The alarm flag follows the config's enable state, matching the JSON saved next to it.
        scheduleEntity.setIsAlarm(alarmConfig.isEnable());
        scheduleEntity.setAlarmConfigJson(GsonUtils.toJson(alarmConfig));
        scheduleEntity.setContent(mBinding.titleEdit.getText().toString());
        scheduleEntity.setRemark("");
        scheduleEntity.setLocationName("");
        scheduleEntity.setCreateTime(nowTime);
        scheduleEntity.setUpdateTime(nowTime);
        return scheduleEntity;
    }

    /**
     * Takes the confirmed millis; reformatting with the initValue time flag keeps the label format
     * unchanged after a pick.
     */
    private void onDateChanged(long time) {
        targetCalendar.setTimeInMillis(time);
        mBinding.timeMenu.setRightContent(formatDateTime(targetCalendar, !isFullDay));
    }

}
