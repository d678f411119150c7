/*
 * Answers account and app-state questions through static helpers that read stored user and guest
 * info from AppPrefs. Membership checks compare the stored VIP expiry with the TimeProvider clock,
 * and the text getters build on those checks. Note and schedule sync state comes from
 * RecordManager, CloudUploader and ScheduleManager. The observe methods register LiveData
 * observers for each kind on first use and pass each change on to listeners tied to an activity. A
 * small in-memory cache holds values with deadlines on the boot-time clock, and the prompt checks
 * use stored timestamps and per-key counters.
 */
package app.account;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.TimeUtils;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;

import app.common.CommonUtils;
import app.login.OneKeyLoginManager;
import app.login.ChannelUtil;
import app.permission.PermissionHelper;
import app.prefs.AppPrefs;
import app.schedule.ScheduleManager;
import time.TimeProvider;
import app.upload.task.CloudUploader;
import quota.QuotaConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AccountStatus {
    public static final String TAG = "a";

    public static final boolean DEBUG = false;

    /**
     * Keyed by listener hashCode; stays null until the first observeNoteSync or
     * observeScheduleSync call creates it.
     */
    public static Map<Integer, SyncListener> noteSyncListeners;
    public static Map<Integer, SyncListener> scheduleSyncListeners;
    /**
     * cacheValues and cacheExpiry share keys; each expiry is a deadline in
     * SystemClock.elapsedRealtime milliseconds, so changing the wall clock neither shortens nor
     * extends an entry. putCache and getCache create both maps lazily.
     */
    public static Map<String, Object> cacheValues;
    public static Map<String, Long> cacheExpiry;

    public interface SyncListener {
        void onSyncStateChanged(boolean syncing);
    }

    /**
     * A missing user and a user flagged as logged out both count as signed out.
     */
    public static boolean isLoggedIn() {
        UserInfo userInfo = AppPrefs.getUserInfo();
        if (userInfo == null) {
            return false;
        }

        return userInfo.isLogin();
    }

    /**
     * Notes count as syncing while either the record sync or the cloud upload reports state 1;
     * logged-out users always get false.
     */
    public static boolean isNoteSyncing() {
        if (isLoggedIn()) {
            boolean isRecordSyncing = RecordManager.getInstance().getSyncState() == 1;
            boolean isQiniuSyncing = CloudUploader.getInstance().getState() == 1;
            boolean syncing = isRecordSyncing || isQiniuSyncing;
            String.format("isNoteDataSyncing()==>%s...isRecordSyncing=%s, isQiniuSyncing=%s", syncing ? "true" : "false", String.valueOf(isRecordSyncing), String.valueOf(isQiniuSyncing));
            return syncing;
        }
        return false;
    }

    public static boolean isScheduleSyncing() {
        if (isLoggedIn()) {
            boolean isScheduleSyncing = ScheduleManager.getInstance().getState() == 1;
            if (isScheduleSyncing) {
                String.format("isScheduleDataSyncing()==>%s...isScheduleSyncing=%s", isScheduleSyncing ? "true" : "false", String.valueOf(isScheduleSyncing));
                return true;
            } else {
                String.format("isScheduleDataSyncing()==>%s...isRecordSyncing=%s", isScheduleSyncing ? "true" : "false", String.valueOf(isScheduleSyncing));
            }
        }
        return false;
    }

    /**
     * The check is inclusive, so an expiry equal to the current instant is still valid;
     * Calendar.compareTo compares instants, so the locale does not affect the result.
     */
    public static boolean isVipValid() {
        if (isLoggedIn()) {
            UserInfo info = AppPrefs.getUserInfo();

            Calendar calendarVip = Calendar.getInstance(Locale.CHINA);
            calendarVip.setTimeInMillis(info.getVipExpirationTime());

            Calendar calendarNow = Calendar.getInstance(Locale.CHINA);
            calendarNow.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());

            if (calendarNow.compareTo(calendarVip) <= 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPermanentMember() {
        if (isLoggedIn()) {
            UserInfo info = AppPrefs.getUserInfo();

            Calendar calendarVip = Calendar.getInstance(Locale.CHINA);
            calendarVip.setTimeInMillis(info.getVipExpirationTime());

            // An expiry at least ten years ahead counts as permanent
            Calendar calendarNow = Calendar.getInstance(Locale.CHINA);
            calendarNow.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());
            calendarNow.add(Calendar.YEAR, 10);

            // Example: with now at day D, an expiry of D plus ten years and one day makes now + 10
            // years <= expiry, so the member is permanent; an expiry of D plus nine years does
            // not.
            if (calendarNow.compareTo(calendarVip) <= 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean allowAction(Activity activity, String action) {
        return true;
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    /**
     * Returns true, so canCreateItem never takes its trial-disabled branch and
     * getFreeTrialRemaining always computes a day count.
     */
    public static boolean isTrialEnabled() {
        return true;
    }

    public static boolean isUploadPaused() {
        return false;
    }

    public static boolean isSignedIn() {
        return isLoggedIn();
    }

    /**
     * Gives the same result as isVipValid, which repeats the login check itself.
     */
    public static boolean isVipActive() {
        UserInfo userInfo = AppPrefs.getUserInfo();
        if (userInfo == null) {
            return false;
        }

        if (!userInfo.isLogin()) {
            return false;
        }

        return isVipValid();
    }

    /**
     * Gives the same result as isLoggedIn.
     */
    public static boolean hasValidUser() {
        UserInfo userInfo = AppPrefs.getUserInfo();
        if (userInfo == null) {
            return false;
        }

        if (!userInfo.isLogin()) {
            return false;
        }

        return true;
    }

    /**
     * The system calendar is synced only while the app may write to it.
     */
    public static boolean shouldRefreshCalendar() {
        return PermissionHelper.hasCalendarPermissions(CZApplication.getInstance());
    }

    /**
     * The token lives for 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, after caching; it is held
     * only in memory, so it is gone when the process ends.
     */
    public static void cacheToken(String token) {
        putCache("AdminCacheKey.TOKEN", token, 24 * 60 * 60 * 1000);
    }

    /**
     * Replaces any earlier value and deadline for the key. Example: expireMillis 5,000 at
     * elapsedRealtime 100,000 gives a deadline of 105,000; getCache at 104,999 returns the value,
     * and at 105,000 it returns null.
     */
    public static void putCache(String key, Object value, long expireMillis) {
        if (cacheValues == null) {
            cacheValues = new HashMap<>();
        }
        if (cacheExpiry == null) {
            cacheExpiry = new HashMap<>();
        }
        cacheValues.put(key, value);
        cacheExpiry.put(key, SystemClock.elapsedRealtime() + expireMillis);
    }

    /**
     * Reads the stored count, adds one and writes it back through AppPrefs; a key stored as 2
     * becomes 3, and 3 is returned.
     */
    public static int incrementCount(@NonNull String key) {
        int curValue = getCount(key);
        curValue += 1;
        AppPrefs.setActivityCreateCount(key, curValue);
        return curValue;
    }

    public static void notifyNoteSyncChanged() {
        dispatchNoteSync();
    }

    public static void notifyScheduleSyncChanged() {
        dispatchScheduleSync();
    }

    /**
     * Returns without calling any listener while logged out. The state is computed once, and every
     * registered listener gets the same value. The LiveData observers reach this only after
     * observeNoteSync has created the map.
     */
    public static void dispatchNoteSync() {
        if (!isLoggedIn()) {
            return;
        }

        boolean isSyncing = isNoteSyncing();
        for (Integer item : noteSyncListeners.keySet()) {
            SyncListener listener = noteSyncListeners.get(item);
            Objects.requireNonNull(listener).onSyncStateChanged(isSyncing);
        }
    }

    /**
     * Same rules as dispatchNoteSync, with the schedule state and listeners.
     */
    public static void dispatchScheduleSync() {
        if (!isLoggedIn()) {
            return;
        }

        boolean isSyncing = isScheduleSyncing();
        for (Integer item : scheduleSyncListeners.keySet()) {
            SyncListener listener = scheduleSyncListeners.get(item);
            Objects.requireNonNull(listener).onSyncStateChanged(isSyncing);
        }
    }

    /**
     * Logged-in users may always create. For guests, a record or schedule is refused once its
     * count reaches the QuotaConfig limit, and a refusal starts one-key login on the given
     * activity. Example: with a limit of 20, 20 active records returns false and 19 returns true.
     * Other modes are not checked.
     */
    public static boolean canCreateItem(Activity activity, CommonUtils.CalendarMode calendarMode) {
        if (isLoggedIn()) {
            return true;
        }

        if (!isTrialEnabled()) {
            OneKeyLoginManager.getInstance().startOneKeyLogin(activity);
            return false;
        }

        if (calendarMode == CommonUtils.CalendarMode.RECORD) {
            if (RecordManager.getInstance().countActiveRecords() >= QuotaConfig.getRecordLimit()) {
                OneKeyLoginManager.getInstance().startOneKeyLogin(activity);
                return false;
            }
        }

        if (calendarMode == CommonUtils.CalendarMode.SCHEDULE) {
            if (ScheduleManager.getInstance().countSchedules() >= QuotaConfig.getScheduleLimit()) {
                OneKeyLoginManager.getInstance().startOneKeyLogin(activity);
                return false;
            }
        }

        return true;
    }

    public static boolean shouldShowRatingPrompt() {
        // Uses the system clock, not TimeProvider, for the 12-hour window.
        long now = System.currentTimeMillis();

        long lastRate = AppPrefs.getLastRateUsTime();
        // Any recorded rating stops the prompt for good.
        if (lastRate > 0) {
            return false;
        }

        long remind = AppPrefs.getLastRateRemindLaterTime();
        // Math.abs also blocks the prompt when the stored remind-later time lies up to 12 hours
        // ahead of now.
        long diff = Math.abs(now - remind);
        long period = (12 * 60 * 60 * 1000);
        if (diff < period) {
            return false;
        }

        int count = getCount(MainActivity.class.getSimpleName());
        // Before any remind-later, the prompt shows from the third MainActivity count on.
        if (remind <= 0) {
            return count >= 3;
        }

        // After a remind-later, the prompt shows at counts 3 to 5 and then at multiples of 10.
        // Example: count 20 clears the remind-later time, so later calls take the remind <= 0
        // branch and need only count >= 3.
        if (count >= 3 && count <= 5) {
            return true;
        }

        if ((count % 10) == 0) {
            AppPrefs.setLastRateRemindLaterTime(0);
            return true;
        }

        return false;
    }

    /**
     * Due only while notifications are disabled and at least 12 hours (43,200,000 ms) lie between
     * now and the stored last-open time, in either direction; a stored 0 makes it due at once.
     */
    public static boolean isReminderDue() {
        if (PermissionHelper.areNotificationsEnabled2(CZApplication.getInstance())) {
            return false;
        }

        long now = System.currentTimeMillis();

        long last = AppPrefs.getLastOpenNotificationTime();
        long diff = Math.abs(now - last);
        long period = (12 * 60 * 60 * 1000);
        if (diff >= period) {
            return true;
        }
        return false;
    }

    /**
     * Counts active records and all schedules that have at least one pending-upload entry,
     * comparing each item with every pending entry of its kind.
     */
    public static int countUnsyncedItems() {
        int count = 0;

        int countNotes = 0;
        List<WaitUploadRecordInfoEntity> recordEntities = RecordManager.getInstance().getWaitUploadList();
        List<RecordInfoEntity> activeRecords = RecordManager.getInstance().getActiveRecords();
        for (RecordInfoEntity entity : activeRecords) {
            for (WaitUploadRecordInfoEntity entity1 : recordEntities) {
                // A pending entry matches by server record id (0, not yet uploaded, matches none)
                // or by temporary id. The break counts each active record at most once.
                if ((entity.getRecordId() > 0 && entity1.getRecordId() == entity.getRecordId()) || entity1.getTmpId() == entity.getTmpId()) {
                    countNotes++;
                    break;
                }
            }
        }

        int countSchedules = 0;
        List<WaitUploadScheduleInfoEntity> scheduleEntities = ScheduleManager.getInstance().getWaitUploadList();
        List<ScheduleInfoEntity> allSchedules = ScheduleManager.getInstance().getAllSchedules();
        for (ScheduleInfoEntity entity : allSchedules) {
            for (WaitUploadScheduleInfoEntity entity1 : scheduleEntities) {
                // Same matching rule as for records above.
                if ((entity.getRecordId() > 0 && entity1.getRecordId() == entity.getRecordId()) || entity1.getTmpId() == entity.getTmpId()) {
                    countSchedules++;
                    break;
                }
            }
        }

        count += countNotes;
        count += countSchedules;
        return count;
    }

    /**
     * Days are diff / 86,400,000, rounded toward zero, plus one. 36 hours left gives 1 + 1 = 2, 10
     * hours left gives 0 + 1 = 1, and 36 hours past expiry gives -1 + 1 = 0. The expired text is
     * returned only if isTrialEnabled returns false.
     */
    public static String getFreeTrialRemaining() {
        if (isTrialEnabled()) {
            long diff = AppPrefs.getGuestInfo().getFreeExpirationTime() - TimeProvider.getInstance().getClock().currentTimeMillis();
            long offlineDays = diff / (24 * 60 * 60 * 1000) + 1;
            return String.format(Locale.CHINA, "剩余%d日", offlineDays);
        }
        return "已过期";
    }

    public static String getFreeTrialExpiry() {
        String expire = TimeUtils.date2String(new Date(AppPrefs.getGuestInfo().getFreeExpirationTime()), "yyyy/MM/dd HH:mm:ss");
        return expire;
    }

    /**
     * Permanent members get fixed text instead of a date; the date is not compared with now, so a
     * past expiry is still shown as a date.
     */
    public static String getVipExpiryText() {
        if (isLoggedIn()) {
            if (AccountStatus.isPermanentMember()) {
                return "永久";
            } else {
                UserInfo info = AppPrefs.getUserInfo();
                String expire = TimeUtils.date2String(new Date(info.getVipExpirationTime()), "yyyy/MM/dd HH:mm:ss");
                return expire;
            }
        } else {
            return "用户未登录";
        }
    }

    /**
     * Validity is checked before permanence. The day count uses the same rounding as
     * getFreeTrialRemaining, so a valid membership with less than a day left shows 1.
     */
    public static String getVipStatusText() {
        if (isLoggedIn()) {
            if (AccountStatus.isVipValid()) {
                if (AccountStatus.isPermanentMember()) {
                    return "永久会员";
                } else {
                    UserInfo info = AppPrefs.getUserInfo();
                    long diff = info.getVipExpirationTime() - TimeProvider.getInstance().getClock().currentTimeMillis();
                    long vipDays = diff / (24 * 60 * 60 * 1000) + 1;
                    return String.format(Locale.CHINA, "剩余%d日", vipDays);
                }
            } else {
                return "已过期";
            }
        } else {
            return "用户未登录";
        }
    }

    public static String getToken() {
        return getCache("AdminCacheKey.TOKEN");
    }

    public static int getCount(@NonNull String key) {
        return AppPrefs.getActivityCreateCount(key);
    }

    public static <T> T getCache(String key) {
        if (cacheValues == null) {
            cacheValues = new HashMap<>();
        }
        if (cacheExpiry == null) {
            cacheExpiry = new HashMap<>();
        }
        // An entry is returned only while both maps hold the key and its deadline is still ahead;
        // otherwise both entries are dropped and null is returned, so an expired value is removed
        // on its first read. The cast is unchecked, so a wrong type fails with ClassCastException
        // where the caller uses the value.
        if (cacheValues.containsKey(key) && cacheExpiry.containsKey(key) &&
                cacheExpiry.get(key) > SystemClock.elapsedRealtime()) {
            //noinspection unchecked
            return cacheValues.get(key) != null ? (T) cacheValues.get(key) : null;
        }
        cacheValues.remove(key);
        cacheExpiry.remove(key);
        return null;
    }

    /**
     * The LiveData observers are registered only on the first call and stay for the whole
     * process; each listener is removed when its activity is destroyed. Listeners are keyed by hashCode,
     * so registering the same listener again replaces it. The current state is pushed at once, so
     * the caller does not wait for the next change.
     */
    public static void observeNoteSync(@NonNull FragmentActivity activity, @NonNull SyncListener listener) {
        if (noteSyncListeners == null) {
            noteSyncListeners = new HashMap<>();
            // isNoteSyncing combines both states, so a change in either source reruns it for all
            // listeners.
            RecordManager.getInstance().getSyncStatus().observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(Integer changed) {
                    notifyNoteSyncChanged();
                }
            });
            CloudUploader.getInstance().getStateLiveData().observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(Integer changed) {
                    notifyNoteSyncChanged();
                }
            });
        }
        noteSyncListeners.put(listener.hashCode(), listener);
        removeOnDestroy(activity, noteSyncListeners, listener);
        listener.onSyncStateChanged(isNoteSyncing());
    }

    /**
     * Same rules as observeNoteSync: one observer for the whole process, listeners keyed by
     * hashCode and removed with their activity, and the current state pushed at once.
     */
    public static void observeScheduleSync(@NonNull FragmentActivity activity, @NonNull SyncListener listener) {
        if (scheduleSyncListeners == null) {
            scheduleSyncListeners = new HashMap<>();
            ScheduleManager.getInstance().getStateLiveData().observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(Integer changed) {
                    notifyScheduleSyncChanged();
                }
            });
        }
        scheduleSyncListeners.put(listener.hashCode(), listener);
        removeOnDestroy(activity, scheduleSyncListeners, listener);
        listener.onSyncStateChanged(isScheduleSyncing());
    }

    /**
     * Each call adds its own lifecycle observer, so an activity that registers several listeners
     * gets one observer per listener.
     */
    private static void removeOnDestroy(@NonNull FragmentActivity activity, final Map<Integer, SyncListener> listeners, final SyncListener listener) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // The identity check stops a destroyed activity from removing a newer listener
                // later stored under the same hashCode.
                if (event == Lifecycle.Event.ON_DESTROY && listeners.get(listener.hashCode()) == listener) {
                    listeners.remove(listener.hashCode());
                }
            }
        });
    }

    /**
     * Returns true only when the reported channel equals the name, ignoring case; any Throwable
     * from the lookup, including a null channel, is printed and yields false. The five channel
     * checks differ only in the name compared.
     */
    public static boolean isHeytapChannel() {
        try {
            String channel = ChannelUtil.getChannel(CZApplication.getInstance());
            boolean ret = channel.equalsIgnoreCase("heytap");
            String.format("isChannelHeytap()==>%s, channel=%s", String.valueOf(ret), channel);
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isVivoChannel() {
        try {
            String channel = ChannelUtil.getChannel(CZApplication.getInstance());
            boolean ret = channel.equalsIgnoreCase("vivo");
            String.format("isChannelVivo()==>%s, channel=%s", String.valueOf(ret), channel);
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isXiaomiChannel() {
        try {
            String channel = ChannelUtil.getChannel(CZApplication.getInstance());
            boolean ret = channel.equalsIgnoreCase("xiaomi");
            String.format("isChannelXiaomi()==>%s, channel=%s", String.valueOf(ret), channel);
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isHuaweiChannel() {
        try {
            String channel = ChannelUtil.getChannel(CZApplication.getInstance());
            boolean ret = channel.equalsIgnoreCase("huawei");
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isHonorChannel() {
        try {
            String channel = ChannelUtil.getChannel(CZApplication.getInstance());
            boolean ret = channel.equalsIgnoreCase("honor");
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
