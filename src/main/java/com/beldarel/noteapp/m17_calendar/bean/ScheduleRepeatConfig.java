/*
 * Plain holder for a repeat rule with public fields. createDefault returns all zeros, which means
 * the rule never repeats and never ends.
 */
package com.beldarel.noteapp.m17_calendar.bean;

/**
 * A schedule's repeat rule, stored as JSON in repeatConfigJson. repeatType: 0 never, 10 daily,
 * 20 weekly, 30 monthly, 40 yearly. overType: 0 never ends, 1 ends at overDate (ms), 2 ends
 * after overCount times.
 */
public class ScheduleRepeatConfig {
    public int repeatType;
    public int overType;
    public long overDate;
    public int overCount;

    public static ScheduleRepeatConfig createDefault() {
        return new ScheduleRepeatConfig();
    }
}
