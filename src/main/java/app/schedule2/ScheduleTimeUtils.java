/*
 * Turns schedule alarms, repeat rules and dates into short display labels, and counts days or
 * years between a day picked in the calendar view and a stored millisecond timestamp. The counting
 * methods copy both sides into java.util.Calendar instances in the default time zone, converting
 * the view's 1-based month to Calendar's 0-based one, and zero the time fields so that only whole
 * days compare. Alarm labels flow from describeAlarm through describeAlarmList, which sorts the
 * offsets and joins one describeAlarmTime label per offset.
 */
package app.schedule2;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;


public class ScheduleTimeUtils {

    /**
     * Copies the view day's instant and truncates it to midnight in the default time zone.
     */
    public static Calendar toStartOfDay(com.haibin.calendarview.Calendar date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * All-day events get the alarm clock time as zero-padded HH:mm after the offset, and timed
     * events get the offset alone. Example: all-day, value 2, type 3, alarm 9:05 gives
     * "提前2天09:05".
     */
    public static String describeAlarmTime(boolean allDayEvent, int alarmHourOfDay, int alarmMinute, ScheduleAlarmConfig.AheadItem aheadItem) {
        if (allDayEvent) {
            // A value of zero or less is tested before the type, so it wins whatever the type
            // holds.
            if (aheadItem.getAheadValue() <= 0) {
                return String.format("当天%02d:%02d", alarmHourOfDay, alarmMinute);
            }
            if (aheadItem.getAheadType() == 1) {
                return String.format("提前%d分钟%02d:%02d", aheadItem.getAheadValue(), alarmHourOfDay, alarmMinute);
            }
            if (aheadItem.getAheadType() == 2) {
                return String.format("提前%d小时%02d:%02d", aheadItem.getAheadValue(), alarmHourOfDay, alarmMinute);
            }
            if (aheadItem.getAheadType() == 3) {
                return String.format("提前%d天%02d:%02d", aheadItem.getAheadValue(), alarmHourOfDay, alarmMinute);
            }
            if (aheadItem.getAheadType() == 4) {
                return String.format("提前%d周%02d:%02d", aheadItem.getAheadValue(), alarmHourOfDay, alarmMinute);
            }
            return "unkown";
        } else {
            if (aheadItem.getAheadValue() <= 0) {
                return "开始时";
            }
            if (aheadItem.getAheadType() == 1) {
                return String.format("提前%d分钟", aheadItem.getAheadValue());
            }
            if (aheadItem.getAheadType() == 2) {
                return String.format("提前%d小时", aheadItem.getAheadValue());
            }
            if (aheadItem.getAheadType() == 3) {
                return String.format("提前%d天", aheadItem.getAheadValue());
            }
            if (aheadItem.getAheadType() == 4) {
                return String.format("提前%d周", aheadItem.getAheadValue());
            }
            return "unkown";
        }
    }

    /**
     * 简介闹钟设置配置
     */
    public static String describeAlarm(boolean allDayEvent, ScheduleAlarmConfig config) {
        return describeAlarmList(
                config.isEnable(),
                allDayEvent,
                config.getAlarmHourOfDay(),
                config.getAlarmMinute(),
                config.getListAheadItem()
        );
    }

    /**
     * When enabled, returns one label per offset joined with a full-width comma; an empty list
     * yields an empty string.
     */
    public static String describeAlarmList(
            boolean isAlarmEnable,
            boolean allDayEvent,
            int alarmHourOfDay,
            int alarmMinute,
            List<ScheduleAlarmConfig.AheadItem> listAhead) {
        if (!isAlarmEnable) {
            return "不提醒";
        }

        // Sorts the caller's list in place, lower type first, then lower value. Example: (type 2,
        // value 1) and (type 1, value 30) come out as "提前30分钟，提前1小时" for a timed event.
        Collections.sort(listAhead, new Comparator<ScheduleAlarmConfig.AheadItem>() {
            @Override
            public int compare(ScheduleAlarmConfig.AheadItem o1, ScheduleAlarmConfig.AheadItem o2) {
                if (o1.getAheadType() > o2.getAheadType()) {
                    return 1;
                }
                if (o1.getAheadType() < o2.getAheadType()) {
                    return -1;
                }
                if (o1.getAheadValue() > o2.getAheadValue()) {
                    return 1;
                }
                if (o1.getAheadValue() < o2.getAheadValue()) {
                    return -1;
                }
                return 0;
            }
        });

        List<String> list = new ArrayList<>();
        for (ScheduleAlarmConfig.AheadItem item : listAhead) {
            list.add(describeAlarmTime(allDayEvent, alarmHourOfDay, alarmMinute, item));
        }
        // The first label replaces the empty builder and later ones get the separator first, so no
        // stray comma appears.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb = new StringBuilder(list.get(i));
            } else {
                sb.append("，").append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Subtracts calendar-year numbers, current minus target, rather than counting full years: a
     * target late in year Y-1 and a current day early in year Y give 1, and a later target year
     * gives a negative result.
     */
    public static int yearDiff(Long targetMS, com.haibin.calendarview.Calendar currentDate) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, currentDate.getYear());
        a.set(Calendar.MONTH, currentDate.getMonth() - 1);
        a.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
        a.set(Calendar.HOUR_OF_DAY, 0);
        a.set(Calendar.MINUTE, 0);
        a.set(Calendar.SECOND, 0);
        a.set(Calendar.MILLISECOND, 0);

        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(targetMS);
        b.set(Calendar.HOUR_OF_DAY, 0);
        b.set(Calendar.MINUTE, 0);
        b.set(Calendar.SECOND, 0);
        b.set(Calendar.MILLISECOND, 0);

        return a.get(Calendar.YEAR) - b.get(Calendar.YEAR);
    }

    /**
     * Returns 0 on the same date, the day count when the target is later, and -1 when it is
     * earlier. Example: two days ahead gives (48 + 12) / 24 = 2, and a 47- or 49-hour gap across a
     * clock change still gives 2.
     */
    public static int daysUntil(Long targetMS, com.haibin.calendarview.Calendar currentDate) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, currentDate.getYear());
        a.set(Calendar.MONTH, currentDate.getMonth() - 1);
        a.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
        a.set(Calendar.HOUR_OF_DAY, 0);
        a.set(Calendar.MINUTE, 0);
        a.set(Calendar.SECOND, 0);
        a.set(Calendar.MILLISECOND, 0);

        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(targetMS);
        b.set(Calendar.HOUR_OF_DAY, 0);
        b.set(Calendar.MINUTE, 0);
        b.set(Calendar.SECOND, 0);
        b.set(Calendar.MILLISECOND, 0);

        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH)) {
            return 0;
        } else if (a.getTimeInMillis() < b.getTimeInMillis()) {
            // Both sides were cleared to midnight, so the difference is a multiple of a day, apart
            // from clock shifts; the division rounds to the nearest day.
            return (int) ((b.getTimeInMillis() - a.getTimeInMillis() + 12L * 60 * 60 * 1000) / (24L * 60 * 60 * 1000));
        }
        // -1 cannot clash with a real count, since any later date gives at least 1.
        return -1;
    }

    public static String describeAge(Long eventDate, com.haibin.calendarview.Calendar currentDate) {
        return describeAgeWithSeparator(eventDate, currentDate, true);
    }

    /**
     * A positive year gap shows the age, zero shows the born-this-year label, and a negative gap
     * gives an empty string without the separator.
     */
    public static String describeAgeWithSeparator(Long targetMS, com.haibin.calendarview.Calendar currentDate, boolean addSeparator) {
        String separator = addSeparator ? " · " : "";
        int age = yearDiff(targetMS, currentDate);
        if (age > 0) {
            return separator + age + "岁";
        } else if (age == 0) {
            return separator + "今年出生";
        }
        return "";
    }

    /**
     * A non-empty result always starts with " · ": the count for a later day, the today label for
     * the same day, and nothing for a past one.
     */
    public static String describeDaysLeft(Long targetMS, com.haibin.calendarview.Calendar currentDate) {
        int days = daysUntil(targetMS, currentDate);
        if (days > 0) {
            return " · 还有" + days + "天";
        } else if (days == 0) {
            return " · 今天";
        }
        return "";
    }

    /**
     * Mirrors daysUntil with the roles swapped: counts from the base timestamp up to the view day,
     * giving -1 when the base is later.
     */
    public static int daysSince(Long baseMS, com.haibin.calendarview.Calendar currentDate) {
        Calendar targetDay = Calendar.getInstance();
        targetDay.set(Calendar.YEAR, currentDate.getYear());
        targetDay.set(Calendar.MONTH, currentDate.getMonth() - 1);
        targetDay.set(Calendar.DAY_OF_MONTH, currentDate.getDay());
        targetDay.set(Calendar.HOUR_OF_DAY, 0);
        targetDay.set(Calendar.MINUTE, 0);
        targetDay.set(Calendar.SECOND, 0);
        targetDay.set(Calendar.MILLISECOND, 0);

        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(baseMS);
        b.set(Calendar.HOUR_OF_DAY, 0);
        b.set(Calendar.MINUTE, 0);
        b.set(Calendar.SECOND, 0);
        b.set(Calendar.MILLISECOND, 0);

        if (targetDay.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && targetDay.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && targetDay.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH)) {
            return 0;
        } else if (targetDay.getTimeInMillis() > b.getTimeInMillis()) {
            // Example: a base three days earlier gives (72 + 12) / 24 = 3.
            return (int) ((targetDay.getTimeInMillis() - b.getTimeInMillis() + 12L * 60 * 60 * 1000) / (24L * 60 * 60 * 1000));
        }
        return -1;
    }

    /**
     * Unlike describeDaysLeft, a positive count shows just the number with the day unit.
     */
    public static String describeDaysSince(Long baseMS, com.haibin.calendarview.Calendar currentDate) {
        int days = daysSince(baseMS, currentDate);
        if (days > 0) {
            return " · " + days + "天";
        } else if (days == 0) {
            return " · 今天";
        }
        return "";
    }

    /**
     * Zero-padded 24-hour time in the default time zone, so 7:05 in the evening reads 19:05.
     */
    public static String formatTime(Long startDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        return String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static Calendar calendarOf(int year, int month, int dayOfMonth) {
        return calendarOfDateTime(year, month, dayOfMonth, 0, 0, 0, 0);
    }

    /**
     * The month is 1-based. Calendar is lenient by default, so month 13 rolls into January of the
     * next year. The millisecond needs its own set because the six-argument set keeps the current
     * one.
     */
    public static Calendar calendarOfDateTime(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second, int millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, dayOfMonth, hourOfDay, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar;
    }

    /**
     * Repeat codes step by ten from 0 to 40 and map to string resources read through the
     * application instance; any other code gives the fixed unknown label.
     */
    public static String describeRepeat(boolean allDayEvent, ScheduleRepeatConfig repeatConfig) {
        Resources res = CZApplication.getInstance().getResources();
        switch (repeatConfig.repeatType) {
            case 0:
                return res.getString(R.string.alarm_repeat_type_never);
            case 10:
                return res.getString(R.string.alarm_repeat_type_daily);
            case 20:
                return res.getString(R.string.alarm_repeat_type_weekly);
            case 30:
                return res.getString(R.string.alarm_repeat_type_monthly);
            case 40:
                return res.getString(R.string.alarm_repeat_type_yearly);
        }
        return "未知";
    }

    /**
     * overType 1 appends overDate as an unpadded year-month-day with the TimeUtils weekday, and 2
     * appends overCount; a value of zero or less in either leaves the bare label.
     */
    public static String describeRepeatEnd(boolean allDayEvent, ScheduleRepeatConfig repeatConfig) {
        switch (repeatConfig.overType) {
            case 0:
                return "永不";
            case 1:
                if (repeatConfig.overDate > 0) {
                    Date date = new Date(repeatConfig.overDate);
                    return "时间" + TimeUtils.date2String(date, "yyyy年M月d日") + TimeUtils.getChineseWeek(date);
                } else {
                    return "时间";
                }
            case 2:
                if (repeatConfig.overCount > 0) {
                    return "次数" + repeatConfig.overCount + "次";
                } else {
                    return "次数";
                }
        }
        return "未知";
    }

    /**
     * Inverse of repeatTypeName for its four labels, compared ignoring case; other text gives -1,
     * and null throws NullPointerException.
     */
    public static int parseRepeatType(String strRepeatType) {
        if (strRepeatType.equalsIgnoreCase("日程")) {
            return 1;
        } else if (strRepeatType.equalsIgnoreCase("生日")) {
            return 2;
        } else if (strRepeatType.equalsIgnoreCase("纪念日")) {
            return 3;
        } else if (strRepeatType.equalsIgnoreCase("倒数日")) {
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * Codes outside 1 to 4 give "Unknown", which parseRepeatType maps to -1.
     */
    public static String repeatTypeName(int repeatType) {
        switch (repeatType) {
            case 1:
                return "日程";
            case 2:
                return "生日";
            case 3:
                return "纪念日";
            case 4:
                return "倒数日";
        }
        return "Unknown";
    }

    /**
     * Year, 1-based month and day without zero padding, in the default time zone.
     */
    public static String formatDate(Long startDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        return String.format("%d年%d月%d日", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Null or empty lists give false; otherwise the first schedule whose window holds the chosen
     * instant returns true.
     */
    public static boolean isNearAnyDate(Calendar chosenDate, List<Calendar> connectedSchedules) {
        if (connectedSchedules == null) {
            return false;
        }
        if (connectedSchedules.size() <= 0) {
            return false;
        }

        for (Calendar calendar : connectedSchedules) {
            // The window runs from exactly 15 days before to 14 days after the schedule's instant,
            // both ends inclusive, in milliseconds rather than whole days.
            long minDate = calendar.getTimeInMillis() - 15 * 24 * 3600 * 1000L;
            long maxDate = calendar.getTimeInMillis() + 14 * 24 * 3600 * 1000L;
            if (chosenDate.getTimeInMillis() >= minDate
                    && chosenDate.getTimeInMillis() <= maxDate) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each calendar's fields are read in its own time zone; the time of day is ignored.
     */
    public static boolean isSameDay(@NonNull Calendar calendarA, @NonNull Calendar calendarB) {
        if (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                && calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH)
                && calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }
}
