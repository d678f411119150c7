/*
 * Holds one reminder row of the calendar provider. The three-argument constructor builds a
 * reminder for CalendarHelper to insert, leaving id at -1. The cursor constructor reads an
 * existing row's _ID, event id, minutes and method. CalendarHelper compares reminders only by
 * their minutes.
 */
package app.calendar;

import android.database.Cursor;
import android.provider.CalendarContract;

public class CalendarReminder {

    //默认为-1
    public int id = -1;
    /**
     * 提醒的Event id，与Event中的_ID相呼应
     */
    public long eventId;

    /**
     * 提醒的分钟数，如提前5分钟，或提前2天(2880分钟)
     */
    public int minutes;

    /**
     * 系统提醒方式，如 CalendarContract.Reminders#METHOD_ALERT
     */
    public int method;

    public CalendarReminder(long eventId, int minutes, int method) {
        this.eventId = eventId;
        this.minutes = minutes;
        this.method = method;
    }

    /**
     * The cursor must sit on a Reminders row that has these four columns.
     */
    public CalendarReminder(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders._ID));
        this.eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID));
        this.minutes = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES));
        this.method = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.METHOD));
    }


    public long getEventId() {
        return eventId;
    }

    public int getMethod() {
        return method;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getId() {
        return id;
    }
}
