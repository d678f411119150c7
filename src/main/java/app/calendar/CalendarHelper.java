/*
 * Mirrors the app's schedules into a local calendar in the Android calendar provider.
 * getOrCreateCalendarId finds that calendar or creates it after a permission check, and every add,
 * update or remove starts from that id. Event rows, recurrence rules and reminder rows are built
 * from each schedule's JSON alarm and repeat configs. Each event is tied to its schedule by the
 * creation time written after CalendarEvent.ID_MARKER in the description, and lookups and syncing
 * match on that value. syncCalendar reconciles the calendar with the alarm schedule list: it
 * updates matched events, adds missing ones, then deletes events that no schedule matches.
 */
package app.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.ixbetix.framework.R;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;
import com.google.gson.reflect.TypeToken;

import app.account.AccountStatus;
import app.common.CommonUtils;
import app.permission.PermissionHelper;
import app.schedule.ScheduleManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <pre>
 * 同步日历管理
 * </pre>
 */
public class CalendarHelper {
    public final static String TAG = "b";

    /**
     * findCalendarAccountId matches these four identity values to recognise the app's own
     * calendar; changing any of them leaves the existing calendar unmatched, so a new one gets
     * created.
     */
    public static final String CALENDAR_NAME = "轻语记";
    public static final String CALENDAR_DISPLAY_NAME = "轻语记";
    public static final String ACCOUNT_NAME = "calendar@mail.example";
    public static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;

    /**
     * SimpleDateFormat is not thread-safe, so getUtcDateFormat keeps one instance per thread here
     * and reuses it.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();

    /**
     * Returns silently when there is no context, when the calendar id is negative (-1 failure, -2
     * no permission), or when the alarm config is disabled. Reminders can only be built after the
     * event insert succeeds, because their EVENT_ID is the id parsed from the returned URI.
     */
    public static void addScheduleToCalendar(final Context context, final ScheduleInfoEntity data) {
        if (context == null) return;
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) return;
        // alarmConfig is dereferenced just below, so the alarm JSON has to parse to a non-null
        // object.
        ScheduleAlarmConfig alarmConfig = GsonUtils.fromJson(data.getAlarmConfigJson(), new TypeToken<ScheduleAlarmConfig>() {
        }.getType());
        ScheduleRepeatConfig repeatConfig = GsonUtils.fromJson(data.getRepeatConfigJson(), new TypeToken<ScheduleRepeatConfig>() {
        }.getType());
        //不是启用闹钟则直接返回
        if (!alarmConfig.isEnable()) return;
        ContentValues eventValues = buildEventValues(calendarId, data, alarmConfig, repeatConfig);
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, eventValues);
        if (eventUri == null) {
            return;
        }
        long eventId = ContentUris.parseId(eventUri);
        List<CalendarReminder> list = buildReminders(data, alarmConfig, eventId);
        insertReminders(context, list);
    }

    /**
     * 添加日历账户
     *
     * @return 返回日历账户id
     */
    public static long addCalendarAccount2(Context context) {
        // The device's default zone becomes the calendar's time zone, while events themselves get
        // a fixed zone in buildEventValues.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, CommonUtils.booleanToInt(true));
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, context.getResources().getColor(R.color.colorAccent));
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, CommonUtils.booleanToInt(true));
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        // The provider accepts inserts into Calendars only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER along with the matching account name and type. ACCOUNT_TYPE_LOCAL
        // means no real sync account has to exist.
        uri = uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(uri, value);
        // A null result URI maps to -1; otherwise this is the new calendar's row id.
        long id = result == null ? -1 : ContentUris.parseId(result);
        if (id > 0L) {
            new StringBuilder().append("addCalendarAccount()==>success add calendar account...id=").append(id);
        }
        return id;
    }

    /**
     * 插入提醒到日历事件
     */
    public static void insertReminders(Context context, List<CalendarReminder> reminders) {
        // Inserts one row per reminder and always uses METHOD_ALERT, whatever method each
        // CalendarReminder holds.
        for (CalendarReminder reminder : reminders) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, reminder.getEventId());
            values.put(CalendarContract.Reminders.MINUTES, reminder.getMinutes());
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
        }
    }

    /**
     * 检查日历账户，如果没有账户，则直接创建
     *
     * @return -1 直接失败，-2 没有权限
     */
    public static int getOrCreateCalendarId(Context context) {
        // -2 marks missing calendar permission, separate from -1 for lookup or creation failure;
        // every caller in this class treats any negative value as "do nothing".
        if (!PermissionHelper.hasCalendarPermissions(context)) {
            return -2;
        }
        int id = findCalendarAccountId(context);
        if (id >= 0) {
            return id;
        } else {
            // After creating the calendar, the id is looked up again by the same identity match
            // instead of using the returned long. If that second lookup fails, its -1 is returned.
            long calendarId = addCalendarAccount2(context);
            if (calendarId >= 0) {
                return findCalendarAccountId(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查日历账户是否存在
     */
    public static int findCalendarAccountId(Context context) {
        // Queries every calendar with all columns and no filter, then returns the _ID of the first
        // row that matches all four identity values. The name is compared case-insensitively, the
        // other three exactly; when nothing matches, the result is -1.
        Cursor userCursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        try {
            if (userCursor == null) { //查询返回空值
                return -1;
            }
            int count = userCursor.getCount();
            if (count > 0) { //存在现有账户，查找匹配的账户id返回
                for (int i = 0; i < count; i++) {
                    // Advances exactly count times, so each row is visited once.
                    userCursor.moveToNext();
                    logQueryResult("CalendarContract.Calendars.CONTENT_URI", userCursor);
                    int id = userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
                    String name = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars.NAME));
                    String displayName = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
                    String accountName = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME));
                    String accountType = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE));
                    if (CALENDAR_NAME.equalsIgnoreCase(name) && CALENDAR_DISPLAY_NAME.equals(displayName)
                            && ACCOUNT_NAME.equals(accountName) && ACCOUNT_TYPE.equals(accountType)) {
                        new StringBuilder().append("checkCalendarAccount()==>found account...id=").append(id);
                        return id;
                    }
                }
                return -1;
            } else {
                return -1;    //不存在账户
            }
        } finally {
            // Runs on every return path above, so the cursor is closed even after an early match.
            if (userCursor != null) {
                userCursor.close();
            }
        }
    }

    public static void removeScheduleFromCalendar(Context context, ScheduleInfoEntity data) {
        // Deletes only when exactly one event matches the schedule's creation time. For a positive
        // id, queryEventsByCalendar stops at the first match, so the list holds zero or one event.
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) {
            return;
        }
        List<CalendarEvent> events = queryEventsByCalendar(context, calendarId, data.getCreateTime());
        if (events.size() == 1) {
            CalendarEvent event = events.get(0);
            deleteEvent(context, calendarId, event.getId());
        }
    }

    public static void deleteEvent(Context context, int calendarId, long eventId) {
        Uri uri = CalendarContract.Events.CONTENT_URI;
        // Filtering on CALENDAR_ID as well as _ID limits the delete to events in the app's own
        // calendar.
        String where = CalendarContract.Events._ID + "=? AND " + CalendarContract.Events.CALENDAR_ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(eventId), String.valueOf(calendarId)};
        context.getContentResolver().delete(uri, where, selectionArgs);
    }

    public static void deleteReminders(Context context, long eventId) {
        // Removes every reminder row of the event; updateEvent calls this before inserting the
        // rebuilt set.
        Uri uri = CalendarContract.Reminders.CONTENT_URI;
        String selection = CalendarContract.Reminders.EVENT_ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(eventId)};
        context.getContentResolver().delete(uri, selection, selectionArgs);
    }

    public static String[] buildRecurrenceRule(ScheduleInfoEntity data, ScheduleAlarmConfig alarmConfig, ScheduleRepeatConfig repeatConfig) {
        // Returns {RRULE, RDATE}, and RDATE is null on every path. An empty RRULE means no
        // recurrence, which is the result for schedules without an alarm, for a null repeat config
        // and for any unlisted repeatType. Every non-empty rule ends with the alarm's BYHOUR and
        // BYMINUTE.
        if (data.getIsAlarm() == false) return new String[]{"", null};

        // Fields are read in the device's default time zone, so the weekday and day of month
        // follow the device, not the event zone.
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(data.getTargetStartDate());
        int month = startCal.get(Calendar.MONTH);
        int dayOfMonth = startCal.get(Calendar.DAY_OF_MONTH);

        int alarmHourOfDay = alarmConfig.getAlarmHourOfDay();
        int alarmMinute = alarmConfig.getAlarmMinute();

        String rrule = null;
        // Types 2 and 3 always repeat yearly and get no end clause, whatever the repeat config
        // says.
        if (data.getType() == 2 || data.getType() == 3) {
            //生日和纪念日，按年重复
            rrule = "FREQ=YEARLY;WKST=SU";
            rrule += String.format(";BYHOUR=%d;BYMINUTE=%d", alarmHourOfDay, alarmMinute);
            return new String[]{rrule, null};
        }

        if (repeatConfig != null) {
            switch (repeatConfig.repeatType) {
                case 10:
                    //每天重复
                    rrule = "FREQ=DAILY";
                    break;
                case 20:
                    // E.g. a start that falls on a Wednesday gives FREQ=WEEKLY;WKST=SU;BYDAY=WE.
                    rrule = String.format("FREQ=WEEKLY;WKST=SU;BYDAY=%s", getWeekdayCode(startCal)); // "WKST" 字段表示一周是从周日开始的。而 "BYDAY" 字段用来指定每周的周几。
                    break;
                case 30:
                    //每月的周期规则
                    rrule = String.format("FREQ=MONTHLY;BYMONTHDAY=%d", dayOfMonth);
                    break;
                case 40:
                    //每年的周期规则
                    rrule = "FREQ=YEARLY;WKST=SU";
                    break;
            }

            if (TextUtils.isEmpty(rrule)) return new String[]{"", null};
            // E.g. daily repeat, alarm at 9:30 and overType 2 with overCount 5 give
            // FREQ=DAILY;BYHOUR=9;BYMINUTE=30;COUNT=5.
            rrule += String.format(";BYHOUR=%d;BYMINUTE=%d", alarmHourOfDay, alarmMinute);
            rrule += getRecurrenceEnd(repeatConfig);
            return new String[]{rrule, null};
        }

        return new String[]{"", null};
    }


    public static ContentValues buildEventValues(int calendarId, ScheduleInfoEntity data, ScheduleAlarmConfig alarmConfig, ScheduleRepeatConfig repeatConfig) {
        // Times are epoch milliseconds. The event zone is fixed to Asia/Shanghai whatever the
        // device zone is.
        long targetStartDate = data.getTargetStartDate();
        long targetEndDate = data.getTargetEndDate();

        // Applies unless the AccountStatus channel check is true. E.g. an alarm at 8:30 adds
        // 8*3600000 + 30*60000 = 30600000 ms to both start and end.
        if (!AccountStatus.isHeytapChannel() && data.getIsTargetFullDay() == true && alarmConfig.isEnable()) {
            //全天日程，时间往后延长提醒的小时和分钟
            targetStartDate += ((long) alarmConfig.getAlarmHourOfDay() * 60 * 60 * 1000 + ((long) alarmConfig.getAlarmMinute() * 60 * 1000));
            targetEndDate += ((long) alarmConfig.getAlarmHourOfDay() * 60 * 60 * 1000 + ((long) alarmConfig.getAlarmMinute() * 60 * 1000));
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, data.getContent());
        // Stores the remark, then the same text as CalendarEvent.DETAIL_MARKER, then ID_MARKER and
        // the creation time. CalendarEvent and isEventUpToDate parse this exact layout back, so
        // both must change together with it.
        values.put(CalendarContract.Events.DESCRIPTION, data.getRemark() + "\n" + "详情请在轻语记APP中查看。" + "\nqyjAID:" + data.getCreateTime());
        values.put(CalendarContract.Events.EVENT_LOCATION, data.getLocationName());
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.DTSTART, targetStartDate);
        values.put(CalendarContract.Events.DTEND, targetEndDate);
        values.put(CalendarContract.Events.ALL_DAY, CommonUtils.booleanToInt(data.getIsTargetFullDay()));
        values.put(CalendarContract.Events.HAS_ALARM, CommonUtils.booleanToInt(alarmConfig.isEnable()));
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        // The rule is built from the schedule data, not from the shifted times; the alarm time
        // reaches it separately as BYHOUR and BYMINUTE.
        String[] recurrenceRule = buildRecurrenceRule(data, alarmConfig, repeatConfig);
        values.put(CalendarContract.Events.RRULE, recurrenceRule[0]);
        values.put(CalendarContract.Events.RDATE, recurrenceRule[1]);
        //有周期规则时，结束时间和开始时间一致
        if (!TextUtils.isEmpty(recurrenceRule[0])
                && (recurrenceRule[0].length() > 0)) {
            // Uses the possibly shifted start, so a recurring event's stored end equals its stored
            // start.
            values.put(CalendarContract.Events.DTEND, targetStartDate);
        }

        return values;
    }

    public static List<CalendarReminder> buildReminders(ScheduleInfoEntity data, ScheduleAlarmConfig alarmConfig, long eventId) {
        // Builds one reminder per ahead item, in the config's order. An unknown ahead type leaves
        // minutes at 0, so that reminder fires at the event start.
        List<CalendarReminder> reminders = new ArrayList<>();
        for (ScheduleAlarmConfig.AheadItem aheadItem : alarmConfig.getListAheadItem()) {
            //按提前类型换算成分钟：1 分钟，2 小时，3 天，4 周
            int minutes = 0;
            switch (aheadItem.getAheadType()) {
                case 1:
                    minutes = aheadItem.getAheadValue();
                    break;
                case 2:
                    minutes = aheadItem.getAheadValue() * 60;
                    break;
                case 3:
                    minutes = aheadItem.getAheadValue() * 1440;
                    // buildEventValues can shift an all-day event's start by the alarm time, and
                    // this subtracts that amount from day-based offsets. E.g. 1 day ahead with an
                    // alarm at 9:00 gives 1440 - 540 = 900 minutes before the start.
                    if (data.getIsTargetFullDay()) {
                        minutes -= alarmConfig.getAlarmHourOfDay() * 60 + alarmConfig.getAlarmMinute();
                    }
                    break;
                case 4:
                    // 10080 = 7 * 1440 minutes per week.
                    minutes = aheadItem.getAheadValue() * 10080;
                    break;
            }
            reminders.add(new CalendarReminder(eventId, minutes, CalendarContract.Reminders.METHOD_ALERT));
        }
        return reminders;
    }

    /**
     * 获取当前线程复用的UTC时间格式
     */
    public static SimpleDateFormat getUtcDateFormat(String pattern) {
        // Returns the calling thread's single cached UTC formatter with Locale.US, re-applying the
        // pattern each time it is reused. Each call on a thread returns the same instance, so a
        // caller must finish formatting before asking for another pattern.
        ThreadLocal<SimpleDateFormat> cache = dateFormatCache;
        SimpleDateFormat format = cache.get();
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            cache.set(format);
        } else {
            format.applyPattern(pattern);
        }
        return format;
    }

    public static String getWeekdayCode(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so k - 1 indexes the iCalendar weekday
        // codes; e.g. Calendar.MONDAY = 2 gives "MO".
        int k = calendar.get(Calendar.DAY_OF_WEEK);
        String[] dayStrArry = new String[]{"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

        return dayStrArry[k - 1];
    }

    public static String getRecurrenceEnd(ScheduleRepeatConfig repeatConfig) {
        // Only overType 1 with a positive overDate gives an UNTIL clause, and only overType 2 with
        // a positive overCount gives COUNT (e.g. 5 gives ";COUNT=5"). Anything else returns "",
        // which means the rule never ends.
        if (repeatConfig.overType == 1 && repeatConfig.overDate > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String fmt_test = new Date(repeatConfig.overDate).toInstant().toString();
            }

            String secoundFmtFromMehodStr = TimeUtils.date2String(new Date(repeatConfig.overDate), "yyyyMMdd\'T\'HHmmssZ");
            //UNTIL 使用 UTC 时间
            DateFormat timeZoneDateFormat = getUtcDateFormat("yyyyMMdd'T'HHmmss'Z'");
            // The formatter's zone is UTC, so the literal 'Z' suffix correctly marks the value as
            // UTC.
            String formattedDate = timeZoneDateFormat.format(new Date(repeatConfig.overDate));
            return String.format(";UNTIL=%s", formattedDate);
        }

        if (repeatConfig.overType == 2 && repeatConfig.overCount > 0) {
            return String.format(";COUNT=%d", repeatConfig.overCount);
        }

        return "";
    }

    /**
     * 查询日历上的事件，scheduleId大于0时只返回对应的事件
     */
    public static List<CalendarEvent> queryEventsByCalendar(Context context, int calendarId, long scheduleId) {
        // Returns an empty list for a null or empty cursor and when anything in the loop throws.
        // With scheduleId > 0, the scan stops at the first event whose description ends with that
        // id's digits and returns only that event. Otherwise it returns every event in the
        // calendar. Every returned event has its reminders loaded.
        List<CalendarEvent> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{String.valueOf(calendarId)};
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, CalendarContract.Events.CALENDAR_ID + "=?", selectionArgs, null);
            if (cursor == null || cursor.getCount() <= 0) {
                return events;
            }
            while (cursor.moveToNext()) {
                CalendarEvent event = new CalendarEvent(cursor);
                if (scheduleId > 0) {
                    //指定返回指定数据的事件
                    if (event.getDescription().endsWith(String.valueOf(scheduleId))) {
                        //找到指定的根据事件返回
                        List<CalendarReminder> reminders = queryReminders(context, event.getId());
                        event.setReminders(reminders);
                        events.add(event);
                        logQueryResult("CalendarContract.Events.CONTENT_URI", cursor);
                        return events;
                    }
                } else {
                    List<CalendarReminder> reminders = queryReminders(context, event.getId());
                    event.setReminders(reminders);
                    events.add(event);
                    logQueryResult("CalendarContract.Events.CONTENT_URI", cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            // Runs on the early returns too, so the cursor is always closed.
            if (cursor != null) cursor.close();
        }
        return events;
    }

    public static List<CalendarReminder> queryReminders(Context context, long eventId) {
        // Returns all reminder rows of the event, or an empty list when there are none or the
        // query throws.
        List<CalendarReminder> reminders = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] reminderSelectionArgs = new String[]{String.valueOf(eventId)};
            cursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, CalendarContract.Reminders.EVENT_ID + "=?", reminderSelectionArgs, null);
            if (cursor == null || cursor.getCount() <= 0) return reminders;
            while (cursor.moveToNext()) {
                CalendarReminder reminder = new CalendarReminder(cursor);
                reminders.add(reminder);
                logQueryResult("CalendarContract.Reminders.CONTENT_URI", cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (cursor != null) cursor.close();
        }
        return reminders;
    }

    public static void logQueryResult(String uri, Cursor cursor) {
    }

    /**
     * 将本地日程与日历事件同步：更新已有事件，添加缺失事件，删除多余事件
     */
    public static void syncCalendar(final Context context) {
        if (context == null) return;
        // Passing 0 as the scheduleId loads every event in the app calendar, each with its
        // reminders. Matching then uses the id each CalendarEvent parsed from its description.
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) return;
        List<CalendarEvent> events = queryEventsByCalendar(context, calendarId, 0);
        List<ScheduleInfoEntity> alarmDataList = ScheduleManager.getInstance().getAlarmSchedules(true);

        // First pass: each alarm schedule updates the first event whose id equals its creation
        // time, or gets added when none does. Events added here are not in events, so the second
        // pass never sees them.
        for (ScheduleInfoEntity data : alarmDataList) {
            CalendarEvent hasBeenAdd = null;
            for (CalendarEvent event : events) {
                if (data.getCreateTime() == (event.getScheduleId())) {
                    updateEvent(context, calendarId, data, event);
                    hasBeenAdd = event;
                    break;
                }
            }
            if (hasBeenAdd == null) {
                addScheduleToCalendar(context, data);
            }
        }

        // Second pass: any event whose id matches no schedule in the list is deleted, including
        // events that the first pass just deleted through updateEvent.
        for (CalendarEvent event : events) {
            ScheduleInfoEntity needDelete = null;
            for (ScheduleInfoEntity data : alarmDataList) {
                if (data.getCreateTime() == event.getScheduleId()) {
                    needDelete = data;
                    break;
                }
            }
            if (needDelete == null) {
                deleteEvent(context, calendarId, event.getId());
            }
        }
    }

    public static void updateEvent(final Context context, int calendarId, ScheduleInfoEntity data, CalendarEvent event) {
        //不需要提醒，则直接删除吧
        if (data.getIsAlarm() == false) {
            deleteEvent(context, calendarId, event.getId());
            return;
        }

        ScheduleAlarmConfig alarmConfig = GsonUtils.fromJson(data.getAlarmConfigJson(), new TypeToken<ScheduleAlarmConfig>() {
        }.getType());
        ScheduleRepeatConfig repeatConfig = GsonUtils.fromJson(data.getRepeatConfigJson(), new TypeToken<ScheduleRepeatConfig>() {
        }.getType());
        if (!isEventUpToDate(data, event)) {
            //更新事件字段
            ContentValues values = buildEventValues(calendarId, data, alarmConfig, repeatConfig);
            // Targets the event by its own URI, so no selection is needed.
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.getId());
            int result = context.getContentResolver().update(uri, values, null, null);
            if (result == -1) {
                return;
            }
        }

        if (!areRemindersUpToDate(data, event)) {
            //删除原有的提醒
            deleteReminders(context, event.getId());
            //重新添加提醒
            List<CalendarReminder> reminders = buildReminders(data, alarmConfig, event.getId());
            insertReminders(context, reminders);

        }
    }

    /**
     * 检查事件是否是有效最新的
     */
    public static boolean isEventUpToDate(ScheduleInfoEntity data, CalendarEvent event) {
        // Returns false on the first difference among: alarm flag, all-day flag, raw start and end
        // times, title, location, the rebuilt RRULE (case-insensitive) and the remark. The stored
        // title and location are the receivers of equals calls, so they must be non-null.
        if (data.getIsAlarm() != event.hasAlarm()) {
            return false;
        }
        if (data.getIsTargetFullDay() != event.isAllDay()) {
            return false;
        }
        if (data.getTargetStartDate() != event.getDtStart()) {
            return false;
        }
        if (data.getTargetEndDate() != event.getDtEnd()) {
            return false;
        }

        if (!data.getContent().equals(event.getTitle())) {
            return false;
        }

        if (!data.getLocationName().equals(event.getLocation())) {
            return false;
        }

        ScheduleAlarmConfig alarmConfig = GsonUtils.fromJson(data.getAlarmConfigJson(), new TypeToken<ScheduleAlarmConfig>() {
        }.getType());
        ScheduleRepeatConfig repeatConfig = GsonUtils.fromJson(data.getRepeatConfigJson(), new TypeToken<ScheduleRepeatConfig>() {
        }.getType());
        if (!buildRecurrenceRule(data, alarmConfig, repeatConfig)[0].equalsIgnoreCase(event.getRrule())) {
            return false;
        }

        String fullDes = event.getDescription();
        // The marker contains no regex metacharacters, so split matches it literally; e.g. "buy
        // milk" + DETAIL_MARKER + "qyjAID:42" gives "buy milk" as the first part.
        String[] split = fullDes.split(CalendarEvent.DETAIL_MARKER);
        String oneDes;
        if (split.length > 0) oneDes = split[0];
        else oneDes = "";

        if (!data.getRemark().equals(oneDes)) {
            return false;
        }

        return true;
    }

    /**
     * 查看提醒事件是否有效最新的
     */
    public static boolean areRemindersUpToDate(ScheduleInfoEntity data, CalendarEvent event) {
        // The event's reminders must already be set, as queryEventsByCalendar does. Counts must
        // match, and then every rebuilt reminder's minutes must appear among the stored ones.
        // Values are matched by presence rather than paired one to one; e.g. rebuilt [10, 60]
        // against stored [60, 10] gives okCount 2 and true.
        ScheduleAlarmConfig alarmConfig = GsonUtils.fromJson(data.getAlarmConfigJson(), new TypeToken<ScheduleAlarmConfig>() {
        }.getType());
        int localReminderSize = alarmConfig.getListAheadItem().size();
        int eventReminderSize = event.getReminders().size();
        if (localReminderSize != eventReminderSize) {
            return false;
        }

        int okCount = 0;
        List<CalendarReminder> reminders = buildReminders(data, alarmConfig, event.getId());
        for (CalendarReminder localReminder : reminders) {
            for (CalendarReminder eventReminder : event.getReminders()) {
                if (eventReminder.getMinutes() == localReminder.getMinutes()) {
                    okCount++;
                    break;
                }
            }
        }

        return okCount == eventReminderSize;
    }

    /**
     * 保存日程后同步到日历：已有事件则更新，否则在需要提醒时添加
     */
    public static void syncSavedSchedule(final Context context, final ScheduleInfoEntity data) {
        // An existing event is always passed to updateEvent, which deletes it when the alarm is
        // now off. Without an event, one is added only when the schedule has an alarm, and
        // addScheduleToCalendar also requires the alarm config to be enabled.
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) return;
        List<CalendarEvent> events = queryEventsByCalendar(context, calendarId, data.getCreateTime());
        if (events.size() > 0) {
            if (events.size() == 1) {
                CalendarEvent event = events.get(0);
                updateEvent(context, calendarId, data, event);
            }
        } else {
            if (data.getIsAlarm()) {
                addScheduleToCalendar(context, data);
            }
        }
    }

}
