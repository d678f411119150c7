/*
 * Holds a schedule's reminder settings: an enable flag, the hour and minute at which a full-day
 * schedule rings, and a list of ahead reminders. createDefault builds the starting config. Getters
 * and setters expose the fields directly, and the list is returned and stored by reference, so
 * edits to the returned list change the config.
 */
package com.beldarel.noteapp.m17_calendar.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A schedule's reminder settings, stored as JSON in alarmConfigJson. A full-day schedule rings at
 * alarmHourOfDay:alarmMinute; each ahead item is one reminder before the event.
 */
public class ScheduleAlarmConfig {
    public static final int DEFAULT_FULL_DAY_HOUR = 9;

    private boolean enable;
    private int alarmHourOfDay;
    private int alarmMinute;
    /**
     * Starts as an empty list, so a new config has no reminders until items are added.
     */
    private List<AheadItem> listAheadItem = new ArrayList<>();

    /**
     * aheadType 1-4: minutes, hours, days, weeks; aheadValue 0 or less rings at the event.
     */
    public static class AheadItem {
        private int aheadType;
        private int aheadValue;

        public AheadItem(int aheadType, int aheadValue) {
            this.aheadType = aheadType;
            this.aheadValue = aheadValue;
        }

        public int getAheadType() {
            return aheadType;
        }

        public int getAheadValue() {
            return aheadValue;
        }
    }

    /**
     * Enabled, one reminder at the event; a full-day schedule rings at 9:00, another at its own
     * start time. scheduleType: 1 schedule, 2 birthday, 3 memorial day, 4 countdown day.
     */
    public static ScheduleAlarmConfig createDefault(int scheduleType, boolean fullDay, Calendar target) {
        ScheduleAlarmConfig config = new ScheduleAlarmConfig();
        config.enable = true;
        // A null target falls back to 9:00 even for a timed schedule, so target is never read when
        // it is null.
        if (fullDay || target == null) {
            config.alarmHourOfDay = DEFAULT_FULL_DAY_HOUR;
            config.alarmMinute = 0;
        } else {
            config.alarmHourOfDay = target.get(Calendar.HOUR_OF_DAY);
            config.alarmMinute = target.get(Calendar.MINUTE);
        }
        // One item with value 0 rings at the event itself: type 3 (days) for full-day schedules,
        // type 1 (minutes) otherwise.
        config.listAheadItem.add(new AheadItem(fullDay ? 3 : 1, 0));
        return config;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getAlarmHourOfDay() {
        return alarmHourOfDay;
    }

    public void setAlarmHourOfDay(int alarmHourOfDay) {
        this.alarmHourOfDay = alarmHourOfDay;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public List<AheadItem> getListAheadItem() {
        return listAheadItem;
    }

    public void setListAheadItem(List<AheadItem> listAheadItem) {
        this.listAheadItem = listAheadItem;
    }
}
