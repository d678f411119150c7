/*
 * Wraps one row of the system calendar's Events table. The cursor constructor copies the id,
 * title, times, flags, recurrence fields, description and location into public fields. It then
 * recovers the app's schedule id from the text after ID_MARKER in the description, falling back to
 * -1 when that fails. Reminders are not read from the cursor; callers attach them afterwards
 * through setReminders.
 */
package app.calendar;

import android.database.Cursor;
import android.provider.CalendarContract;

import app.common.CommonUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 日历事件实体封装
 * </pre>
 */
public class CalendarEvent {

    /**
     * CalendarHelper.buildEventValues writes this prefix just before the schedule's creation time
     * at the end of the description, and the constructor parses the text after it back into
     * scheduleId.
     */
    public static final String ID_MARKER = "qyjAID:";
    /**
     * Separates the user's remark from the trailing text in the stored description;
     * CalendarHelper.isEventUpToDate splits on it to get the remark back.
     */
    public static final String DETAIL_MARKER = "\n详情请在轻语记APP中查看。\n";

    /**
     * The provider's _ID for the event, used for updates, deletes and reminder lookups.
     */
    public long id;
    /**
     * 日历事件的标题
     */
    public String title;

    /**
     * 事件的描述
     */
    public String description;

    /**
     * 当前轻语记ID
     */
    public long scheduleId;

    /**
     * 日历事件的位置
     */
    public String location;

    /**
     * 日历事件是否是全天日程，1或0
     */
    public boolean allDay;

    /**
     * 日历事件是否有闹钟提醒，1或0
     */
    public boolean hasAlarm;

    /**
     * 日历事件的开始时间，返回从”1970.1.1 0:00”到此时的以毫秒为单位的时间。
     */
    public long dtStart;

    /**
     * 日历事件的结束时间，返回从”1970.1.1 0:00”到此时的以毫秒为单位的时间。
     */
    public long dtEnd;

    /**
     * 重复规则
     */
    public String rrule;

    /**
     * Raw RDATE column; CalendarHelper always writes null for it.
     */
    public String rdate;

    /**
     * Null until setReminders is called; CalendarHelper.queryEventsByCalendar sets it on every
     * event it returns.
     */
    public List<CalendarReminder> reminders;

    /**
     * The cursor must already sit on a row that has all of these Events columns; for an absent
     * column getColumnIndex returns -1 and the read fails.
     */
    public CalendarEvent(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID));
        title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
        hasAlarm = CommonUtils.intToBoolean(cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.HAS_ALARM)));
        rrule = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.RRULE));
        rdate = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.RDATE));
        allDay = CommonUtils.intToBoolean(cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.ALL_DAY)));
        dtStart = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));
        dtEnd = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND));
        description = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
        location = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
        try {
            // Index 1 of the split is the text after the marker, e.g. "note...qyjAID:123" gives
            // 123. A null description, a missing marker or non-numeric text all throw, and every
            // Throwable is caught so scheduleId becomes -1.
            scheduleId = Long.parseLong(description.split(ID_MARKER)[1]);
        } catch (Throwable e) {
            scheduleId = -1;
        }
    }

    public long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasAlarm() {
        return hasAlarm;
    }

    public String getRrule() {
        return rrule;
    }

    public String getRdate() {
        return rdate;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public long getDtStart() {
        return dtStart;
    }

    public long getDtEnd() {
        return dtEnd;
    }

    public long getScheduleId() {
        return scheduleId;
    }


    public String getTitle() {
        return title;
    }

    public List<CalendarReminder> getReminders() {
        return reminders;
    }

    public void setReminders(List<CalendarReminder> reminders) {
        this.reminders = reminders;
    }
}
