// Stand-in for haibin CalendarView's LunarCalendar: fills a day's weekday and lunar-day text (the lunar date
// comes from the platform's ICU ChineseCalendar, so it is left empty before API 24).
package com.haibin.calendarview;

import android.os.Build;

import java.util.Date;

public final class LunarCalendar {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] NUMBERS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static void setupLunarCalendar(Calendar calendar) {
        calendar.setWeek((int) ((CalendarViewDelegate.epochDay(calendar) + 4) % 7));
        if (Build.VERSION.SDK_INT < 24) return;
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(new Date(calendar.getTimeInMillis()));
        int month = lunar.get(android.icu.util.ChineseCalendar.MONTH);
        int day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        String text;
        if (day == 1) text = (lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[month] + "月";
        else if (day <= 10) text = "初" + NUMBERS[day];
        else if (day < 20) text = "十" + NUMBERS[day - 10];
        else if (day == 20) text = "二十";
        else if (day < 30) text = "廿" + NUMBERS[day - 20];
        else text = "三十";
        // Only the lunar text is set here, and the solar-term and festival fields that the library
        // also fills stay unset.
        calendar.setLunar(text);
    }
}
