/*
 * Time helpers for notice reshow rules and relative time labels. The between methods return whole
 * units of the absolute difference, truncated, so argument order doesn't matter. Both format
 * methods share one ladder: just now, seconds, minutes, today and yesterday. They differ only in
 * how older times print, and both use startOfDay for the day boundary.
 */
package app.util2;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static long daysBetween(long start, long end) {
        // Truncates toward zero; e.g. 47 hours apart gives 1 day.
        long differenceInDays = Math.abs(start - end) / (24 * 60 * 60 * 1000);
        return differenceInDays;
    }

    public static long hoursBetween(long start, long end) {
        long differenceInHours = Math.abs(start - end) / (60 * 60 * 1000);
        return differenceInHours;
    }

    public static long minutesBetween(long start, long end) {
        long differenceInMinutes = Math.abs(start - end) / (60 * 1000);
        return differenceInMinutes;
    }

    public static String formatRelativeDateTime(long ref, long ts) {
        long delta = ref - ts;
        // Timestamps later than ref fall back to the full %tc date-time text.
        if (delta < 0) {
            // in future
            return String.format("%tc", ts);
        }
        if (delta < 1000) {
            return "刚刚";
        } else if (delta < 60000) {
            return String.format(Locale.getDefault(), "%d秒前", delta / 1000);
        } else if (delta < 3600000) {
            return String.format(Locale.getDefault(), "%d分钟前", delta / 60000);
        }
        // today is local midnight of ref; "yesterday" covers the 24 hours before it.
        long today = startOfDay(ref);
        if (ts >= today) {
            return String.format("今天%tR", ts);
        }
        if (ts >= today - 86400000) {
            return String.format("昨天%tR", ts);
        }
        // Older times print as a yyyy-MM-dd date.
        return String.format("%tF", ts);
    }

    /**
     * 更早的时间只显示 时:分
     */
    public static String formatRelativeTime(long ref, long ts) {
        long delta = ref - ts;
        if (delta < 0) {
            return String.format("%tc", ts);
        }
        if (delta < 1000) {
            return "刚刚";
        } else if (delta < 60000) {
            return String.format(Locale.getDefault(), "%d秒前", delta / 1000);
        } else if (delta < 3600000) {
            return String.format(Locale.getDefault(), "%d分钟前", delta / 60000);
        }
        long today = startOfDay(ref);
        if (ts >= today) {
            return String.format("今天%tR", ts);
        }
        if (ts >= today - 86400000) {
            return String.format("昨天%tR", ts);
        }
        // Older times print only hour and minute, e.g. 14:05, with no day shown.
        return String.format("%tR", ts);
    }

    public static long startOfDay(long ref) {
        // Uses the default time zone, so the result is local midnight on the device.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ref);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 判断是否是同一天 返回true
     */
    public static boolean isSameDay(long l, long timestamp) {
        Calendar srcCal = Calendar.getInstance(Locale.CHINA);
        srcCal.setTime(new Date(l));
        Calendar dstCal = Calendar.getInstance(Locale.CHINA);
        dstCal.setTime(new Date(timestamp));
        // All three fields must match; the same day-of-month in different months gives false.
        int dminus = srcCal.get(Calendar.DAY_OF_MONTH) - dstCal.get(Calendar.DAY_OF_MONTH);
        int myear = srcCal.get(Calendar.YEAR) - dstCal.get(Calendar.YEAR);
        int mmon = srcCal.get(Calendar.MONTH) - dstCal.get(Calendar.MONTH);
        return myear == 0 && mmon == 0 && dminus == 0;
    }

}
