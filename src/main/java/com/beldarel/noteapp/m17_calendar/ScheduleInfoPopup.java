/*
 * Shows a centered read-only card for one saved schedule entry, with edit, delete and close
 * actions. bindAndShow stores the entity and a calendar value and then shows the popup, so it is
 * the entry point: beforeShow reads both while choosing which of four sections to show. The
 * section depends on the entity type: countdown, memorial day, birthday, or a regular schedule
 * with time, location, alarm and repeat rows. Edit and confirmed delete pass the entity to the
 * caller's ActionListener and close the card.
 */
package com.beldarel.noteapp.m17_calendar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haibin.calendarview.Calendar;
import app.schedule2.ScheduleTimeUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.commonmenu.CommonMenuItemView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.Date;

public class ScheduleInfoPopup extends BasePopupView {
    private ScheduleInfoEntity entity;
    /**
     * Passed to every ScheduleTimeUtils day and age calculation, so all counts are measured
     * against this calendar value rather than the device clock read here.
     */
    private Calendar options;
    private ActionListener listener;

    /**
     * The listener is required because the edit and delete handlers call it without a null check.
     */
    public ScheduleInfoPopup(@NonNull Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
    }

    private ImageView editIcon;
    private ImageView deleteIcon;
    private ImageView closeIcon;

    private ConstraintLayout contentArea;
    private ConstraintLayout scheduleArea;
    private TextView scheduleTitle;
    private TextView scheduleRemark;
    private TextView scheduleDate;
    private TextView scheduleTime;
    private LinearLayout locationArea;
    private TextView locationText;
    private CommonMenuItemView alarmMenu;
    private CommonMenuItemView repeatMenu;
    private CommonMenuItemView repeatOverMenu;

    private ConstraintLayout memorialArea;
    private TextView memorialYear;
    private TextView memorialMonthDay;
    private TextView memorialWeek;
    private TextView memorialDays;
    private TextView memorialDaysHint;
    private TextView memorialTitle;

    private ConstraintLayout countdownArea;
    private TextView countdownTitle;
    private TextView countdownDate;
    private TextView countdownDays;
    private TextView countdownDaysHint;

    private ConstraintLayout birthdayArea;
    private TextView birthdayDate;
    private TextView birthdayTitle;
    private TextView birthdayAge;

    @Override
    public int getInnerLayoutId() {
        return R.layout.popup_schedule_info;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduleArea = (ConstraintLayout) findViewById(R.id.clScheduleArea);
        scheduleTitle = (TextView) findViewById(R.id.tvScheduleAreaTitle);
        scheduleRemark = (TextView) findViewById(R.id.tvScheduleAreaRemark);
        scheduleDate = (TextView) findViewById(R.id.tvScheduleAreaDate);
        scheduleTime = (TextView) findViewById(R.id.tvScheduleAreaTime);
        locationArea = (LinearLayout) findViewById(R.id.llScheduleAreaLocationArea);
        locationText = (TextView) findViewById(R.id.tvScheduleAreaLocation);
        alarmMenu = (CommonMenuItemView) findViewById(R.id.menuScheduleAreaAlarmConfig);
        repeatMenu = (CommonMenuItemView) findViewById(R.id.menuScheduleAreaRepeat);
        repeatOverMenu = (CommonMenuItemView) findViewById(R.id.menuScheduleAreaRepeatOver);

        memorialArea = (ConstraintLayout) findViewById(R.id.clMemorialDayArea);
        memorialYear = (TextView) findViewById(R.id.tvMemorialDayAreaYYYY);
        memorialMonthDay = (TextView) findViewById(R.id.tvMemorialDayAreaMMdd);
        memorialWeek = (TextView) findViewById(R.id.tvMemorialDayAreaWeek);
        memorialDays = (TextView) findViewById(R.id.tvMemorialDayAreaDays);
        memorialDaysHint = (TextView) findViewById(R.id.tvMemorialDayAreaDaysHint);
        memorialTitle = (TextView) findViewById(R.id.tvMemorialDayAreaTitle);

        countdownArea = (ConstraintLayout) findViewById(R.id.clCountdownDayArea);
        countdownTitle = (TextView) findViewById(R.id.tvCountdownDayAreaTitle);
        countdownDate = (TextView) findViewById(R.id.tvCountdownDayAreaDate);
        countdownDays = (TextView) findViewById(R.id.tvCountdownDayAreaDays);
        countdownDaysHint = (TextView) findViewById(R.id.tvCountdownDayAreaDaysHint);

        birthdayArea = (ConstraintLayout) findViewById(R.id.clBirthdayArea);
        birthdayDate = (TextView) findViewById(R.id.tvBirthdayAreaDate);
        birthdayTitle = (TextView) findViewById(R.id.tvBirthdayAreaTitle);
        birthdayAge = (TextView) findViewById(R.id.tvBirthdayAreaAge);

        editIcon = (ImageView) findViewById(R.id.ivEdit);
        editIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the card closes after a 300 ms delay rather than
                // at once.
                listener.onEdit(entity);
                delayDismiss(300);
            }
        });
        deleteIcon = (ImageView) findViewById(R.id.ivDelete);
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the popup to have been built with an Activity context. The delete
                // reaches the listener only after the user confirms; cancelling leaves the card
                // open.
                DialogHelper.showConfirmCancelDialog((Activity) getContext(), null, "是否删除此日程？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDelete(entity);
                        ScheduleInfoPopup.this.dismiss();
                    }
                });
            }
        });
        closeIcon = (ImageView) findViewById(R.id.ivClose);
        closeIcon.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Exactly one of the four sections is made visible on each pass. Because every branch sets the
     * visibility of all four, reshowing with an entity of another type cannot leave an old section
     * on screen.
     */
    @Override
    public void beforeShow() {
        super.beforeShow();
        // Type 4 is a countdown, 3 a memorial day and 2 a birthday; any other type falls through
        // to the regular schedule layout.
        if (entity.getType() == 4) {
            scheduleArea.setVisibility(View.GONE);
            memorialArea.setVisibility(View.GONE);
            countdownArea.setVisibility(View.VISIBLE);
            birthdayArea.setVisibility(View.GONE);
            countdownTitle.setText(entity.getContent());
            String date = TimeUtils.date2String(new Date(entity.getTargetStartDate()), "yyyy年M月d日") + " " + TimeUtils.getChineseWeek(entity.getTargetStartDate());
            countdownDate.setText(date);
            // A positive count shows the number with its hint, 0 shows the today text, and a
            // negative result means the date has passed, so a passed message replaces the number.
            int days = ScheduleTimeUtils.daysUntil(entity.getTargetStartDate(), options);
            if (days > 0) {
                countdownDays.setText(String.valueOf(days));
                countdownDaysHint.setVisibility(View.VISIBLE);
            } else if (days == 0) {
                countdownDays.setText("今天");
                countdownDaysHint.setVisibility(View.GONE);
            } else {
                countdownDays.setText("已超过");
                countdownDaysHint.setVisibility(View.GONE);
            }
        } else if (entity.getType() == 3) {
            scheduleArea.setVisibility(View.GONE);
            memorialArea.setVisibility(View.VISIBLE);
            countdownArea.setVisibility(View.GONE);
            birthdayArea.setVisibility(View.GONE);
            memorialYear.setText(TimeUtils.date2String(new Date(entity.getTargetStartDate()), "yyyy"));
            memorialMonthDay.setText(TimeUtils.date2String(new Date(entity.getTargetStartDate()), "M/d"));
            memorialWeek.setText(TimeUtils.getChineseWeek(entity.getTargetStartDate()));
            // Mirror of the countdown: days since the date, where a negative value means the
            // memorial day has not yet arrived.
            int days = ScheduleTimeUtils.daysSince(entity.getTargetStartDate(), options);
            if (days > 0) {
                memorialDays.setText(String.valueOf(days));
                memorialDaysHint.setVisibility(View.VISIBLE);
            } else if (days == 0) {
                memorialDays.setText("今天");
                memorialDaysHint.setVisibility(View.GONE);
            } else {
                memorialDays.setText("未到该纪念日");
                memorialDaysHint.setVisibility(View.GONE);
            }
            memorialTitle.setText(entity.getContent());
        } else if (entity.getType() == 2) {
            scheduleArea.setVisibility(View.GONE);
            memorialArea.setVisibility(View.GONE);
            countdownArea.setVisibility(View.GONE);
            birthdayArea.setVisibility(View.VISIBLE);
            String date = TimeUtils.date2String(new Date(entity.getTargetStartDate()), "yyyy年M月d日") + " " + TimeUtils.getChineseWeek(entity.getTargetStartDate());
            birthdayDate.setText(date);
            birthdayTitle.setText(entity.getContent());
            // The age text comes straight from ScheduleTimeUtils; only the date and title are
            // formatted here.
            birthdayAge.setText(ScheduleTimeUtils.describeAgeWithSeparator(entity.getTargetStartDate(), options, false));
        } else {
            scheduleArea.setVisibility(View.VISIBLE);
            memorialArea.setVisibility(View.GONE);
            countdownArea.setVisibility(View.GONE);
            birthdayArea.setVisibility(View.GONE);
            scheduleTitle.setText(entity.getContent());
            // Remark and location rows are hidden when empty, so the card shrinks instead of
            // showing blank lines.
            if (!TextUtils.isEmpty(entity.getRemark())) {
                scheduleRemark.setVisibility(View.VISIBLE);
                scheduleRemark.setText(entity.getRemark());
            } else {
                scheduleRemark.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.getLocationName())) {
                locationArea.setVisibility(View.VISIBLE);
                locationText.setText(entity.getLocationName());
            } else {
                locationArea.setVisibility(View.GONE);
            }
            // Full-day entries show the full-day text instead of a start-end range; for timed
            // entries both ends are formatted the same way, for example a start and an end joined
            // by a hyphen.
            if (entity.getIsTargetFullDay()) {
                scheduleTime.setText("全天");
            } else {
                scheduleTime.setText(ScheduleTimeUtils.formatTime(entity.getTargetStartDate()) + "-" + ScheduleTimeUtils.formatTime(entity.getTargetEndDate()));
            }
            scheduleDate.setText(TimeUtils.date2String(new Date(entity.getTargetStartDate()), "yyyy年M月d日"));

            // The alarm description depends on the full-day flag as well as the config.
            ScheduleAlarmConfig alarmConfig = GsonUtils.fromJson(entity.getAlarmConfigJson(), ScheduleAlarmConfig.class);
            String alarmText = ScheduleTimeUtils.describeAlarm(entity.getIsTargetFullDay(), alarmConfig);
            alarmMenu.setRightContent(alarmText);

            bindRepeatRows();
        }
    }

    private void bindRepeatRows() {
        // Parses the alarm JSON again here, because whether repeat rows appear depends on whether
        // the alarm is enabled.
        ScheduleAlarmConfig alarmConfig = GsonUtils.fromJson(entity.getAlarmConfigJson(), ScheduleAlarmConfig.class);
        ScheduleRepeatConfig repeat = GsonUtils.fromJson(entity.getRepeatConfigJson(), ScheduleRepeatConfig.class);
        // A missing repeat config falls back to the default, so the text calls below always get an
        // object.
        if (repeat == null) {
            repeat = ScheduleRepeatConfig.createDefault();
        }
        // Repeat details are only meaningful with an enabled alarm; a disabled alarm hides both
        // rows.
        if (alarmConfig.isEnable()) {
            String repeatText = ScheduleTimeUtils.describeRepeat(entity.getIsTargetFullDay(), repeat);
            repeatMenu.setRightContent(repeatText);
            repeatMenu.setVisibility(View.VISIBLE);

            // A repeatType of 0 has no end to describe, so only the repeat row is shown.
            if (repeat.repeatType == 0) {
                repeatOverMenu.setVisibility(View.GONE);
            } else {
                String repeatOverText = ScheduleTimeUtils.describeRepeatEnd(entity.getIsTargetFullDay(), repeat);
                repeatOverMenu.setRightContent(repeatOverText);
                repeatOverMenu.setVisibility(View.VISIBLE);
            }
        } else {
            repeatMenu.setVisibility(View.GONE);
            repeatOverMenu.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        // Scales and fades the content from the center for both showing and dismissing.
        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
    }

    /**
     * Both fields must be set before show() because beforeShow dereferences entity on every
     * display.
     */
    public void bindAndShow(ScheduleInfoEntity entity, Calendar options) {
        this.entity = entity;
        this.options = options;
        show();
    }

    public interface ActionListener {
        void onEdit(ScheduleInfoEntity entity);

        void onDelete(ScheduleInfoEntity entity);
    }
}
