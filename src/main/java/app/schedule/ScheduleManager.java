/*
 * Keeps the local schedule store, its pending-upload journal and the background task queue behind
 * one shared instance. Reads leave out rows whose status is 1, the value submitChange sets for
 * deletions, and sort their results with the two comparators built in init. Writes go through
 * submitChange: it changes the schedule row, appends a copy to the wait-upload table, mirrors the
 * change to the device calendar and then tells listeners. uploadPending later turns every
 * not-yet-uploaded journal row into an UploadTask and reports progress through state and
 * stateLiveData, while syncFromServer queues a full download. init must run before any method that
 * uses the queue, the comparators or app.
 */
package app.schedule;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import com.beldarel.noteapp.greendao.gen.ScheduleInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadScheduleInfoEntityDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.upload.model.TimeSpan;

import task.TaskQueue;
import task.TaskListener;
import dao.EntityDao;
import dao.DaoManager;
import app.account.AccountStatus;
import app.prefs.AppPrefs;
import app.calendar.CalendarHelper;
import org.greenrobot.eventbus.EventBus;

public class ScheduleManager {
    /**
     * Upload progress values held in state and posted to stateLiveData; uploadPending and its task
     * listeners move between them.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_UPLOAD_FAIL = 2;
    public static final int STATE_UPLOADED = 3;
    /**
     * Created lazily on the first call, with no locking around the null check.
     */
    public static ScheduleManager mInstance = null;
    public Application app = null;
    public TaskQueue taskQueue = null;
    public Comparator<ScheduleInfoEntity> typeComparator;
    public Comparator<ScheduleInfoEntity> dateComparator;
    /**
     * Listeners are keyed by their hashCode, so adding the same listener twice keeps a single
     * entry.
     */
    public Map<Integer, ChangeListener> listeners = new HashMap<>();
    public int state;
    public MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();

    public static ScheduleManager getInstance() {
        if(mInstance == null) {
            mInstance = new ScheduleManager();
        }
        return mInstance;
    }

    /**
     * Must run once before use: the comparators and taskQueue stay null until then, so sorting and
     * queueing calls would throw a NullPointerException.
     */
    public void init(Application app) {
        this.app = app;
        taskQueue = new TaskQueue();
        setState(STATE_IDLE);
        // Rows of different types are ordered by type descending, so type 4 comes before 3, 2 and
        // 1. Within type 1 the earlier start date comes first; within any other type the later one
        // does. Example: type-1 rows starting at 100 and 200 sort as 100, 200, while type-2 rows
        // with the same dates sort as 200, 100.
        typeComparator = new Comparator<ScheduleInfoEntity>() {
            @Override
            public int compare(ScheduleInfoEntity o1, ScheduleInfoEntity o2) {
                if(o1.getType() == o2.getType()) {
                    if(o1.getType() == 1) {
                        if (o1.getTargetStartDate() > o2.getTargetStartDate()) {
                            return 1;
                        }
                        else if (o1.getTargetStartDate() < o2.getTargetStartDate()) {
                            return -1;
                        }
                        return 0;
                    } else {
                        if (o1.getTargetStartDate() > o2.getTargetStartDate()) {
                            return -1;
                        }
                        else if (o1.getTargetStartDate() < o2.getTargetStartDate()) {
                            return 1;
                        }
                        return 0;
                    }
                } else {
                    if (o1.getType() > o2.getType()) {
                        return -1;
                    }
                    else if (o1.getType() < o2.getType()) {
                        return 1;
                    }
                    return 0;
                }
            }
        };

        // Newest first: a row starting at 200 sorts before one starting at 100. Equal dates
        // compare as 0 and keep their order, because Collections.sort is stable.
        dateComparator = new Comparator<ScheduleInfoEntity>() {
            @Override
            public int compare(ScheduleInfoEntity o1, ScheduleInfoEntity o2) {
                if(o1.getTargetStartDate() > o2.getTargetStartDate()) {
                    return -1;
                }
                else if(o1.getTargetStartDate() < o2.getTargetStartDate()){
                    return 1;
                }
                return 0;
            }
        };
    }

    public Comparator<ScheduleInfoEntity> getTypeComparator() {
        return typeComparator;
    }

    public Comparator<ScheduleInfoEntity> getDateComparator() {
        return dateComparator;
    }

    public void addListener(@NonNull ScheduleManager.ChangeListener l) {
        int index = l.hashCode();
        listeners.put(index, l);
    }

    /**
     * Removes the entry only when the stored object is this same listener, so a different object
     * under the same key is left in place.
     */
    public void removeListener(@NonNull ScheduleManager.ChangeListener l) {
        int index = l.hashCode();
        if(listeners.get(index) == l) {
            listeners.remove(index);
        }
    }

    public interface ChangeListener {
        void onChanged();
    }

    /**
     * Reads the need-full-sync preference flag, not the account state. syncFromServer and SyncTask
     * treat false as a reason to stop, and SyncTask sets it to false after a successful download.
     */
    public boolean isLoggedIn() {
        return AppPrefs.isNeedFetchScheduleAllData();
    }

    public int getState() {
        return state;
    }

    public MutableLiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * postValue delivers to observers later on the main thread, while getState sees the new value
     * at once. Several posts in quick succession from a worker thread may reach observers only as
     * the last value.
     */
    public final void setState(int state) {
        this.state = state;
        getStateLiveData().postValue(state);
    }

    /*----------------------Read Area--------------------*/
    public boolean isNotQueued(ScheduleInfoEntity entity) {
        List<WaitUploadScheduleInfoEntity> list = ScheduleManager.getInstance().getWaitUploadList();
        if(list.size() > 0) {
            for(WaitUploadScheduleInfoEntity waitEntity : list) {
                if(waitEntity.getRecordId() == entity.getRecordId() ||
                        waitEntity.getTmpId() == entity.getTmpId()) {
                    return false;
                }
            }
            return true;
        }
        else {
            return true;
        }
    }

    public List<WaitUploadScheduleInfoEntity> getWaitUploadList() {
        // Returns only rows with isUploaded 0, oldest id first, which is also the order in which
        // uploadPending replays them.
        List<WaitUploadScheduleInfoEntity> list = DaoManager.getInstance().getWaitUploadScheduleDao().queryBuilder()
                .where(WaitUploadScheduleInfoEntityDao.Properties.IsUploaded.eq(0))
                .orderAsc(WaitUploadScheduleInfoEntityDao.Properties.Id)
                .list();
        return list == null ? new ArrayList<WaitUploadScheduleInfoEntity>() : list;
    }

    public boolean hasPendingUploads() {
        return getWaitUploadList().size() > 0;
    }

    public List<ScheduleInfoEntity> getAllSchedules() {
        // Status 1 marks a soft-deleted row, so it is excluded here and in every other read below.
        List<ScheduleInfoEntity> list = DaoManager.getInstance().getScheduleDao().query(ScheduleInfoEntityDao.Properties.Status.notEq(1));
        return list == null ? new ArrayList<ScheduleInfoEntity>() : list;
    }

    /**
     * The window is [startMillis, endMillis) for type 1 only. Type 3 rows match every window
     * starting on or after their start date, and type 4 rows match every window starting on or
     * before it, with no upper bound. The SQL never matches type 2, so appending
     * getRepeatingBetween's results cannot duplicate a row.
     */
    public List<ScheduleInfoEntity> getAgendaBetween(long startMillis, long endMillis) {
        // 类型1在区间内，类型3已开始，类型4未开始；再合并类型2的按年重复日程
        List<ScheduleInfoEntity> o = DaoManager.getInstance().getScheduleDao().queryRaw("WHERE" +
                "\n" + ScheduleInfoEntityDao.Properties.Status.columnName + "<>1" +
                "\nAND" +
                "\n(" +
                "\n(" + ScheduleInfoEntityDao.Properties.Type.columnName + "=1" +
                " AND " + ScheduleInfoEntityDao.Properties.TargetStartDate.columnName + ">=" + startMillis +
                " AND " + ScheduleInfoEntityDao.Properties.TargetStartDate.columnName + "<" + endMillis + ")" +
                "\n OR (" + ScheduleInfoEntityDao.Properties.Type.columnName + "=3" +
                " AND " + ScheduleInfoEntityDao.Properties.TargetStartDate.columnName + "<=" + startMillis + "" +
                ")" +
                "\n OR (" + ScheduleInfoEntityDao.Properties.Type.columnName + "=4" +
                " AND " + ScheduleInfoEntityDao.Properties.TargetStartDate.columnName + ">=" + startMillis + "" +
                ")" +
                "\n)");
        // Replaced with an empty list so the merge below never meets null.
        if(o == null) {
            o = new ArrayList<ScheduleInfoEntity>();
        }

        List<ScheduleInfoEntity> repeatList = getRepeatingBetween(startMillis, endMillis);
        List<ScheduleInfoEntity> l = new ArrayList<>();
        l.addAll(o);
        l.addAll(repeatList);
        // Sorting by type makes the result list types 4, 3, 2, 1 in that order, with
        // typeComparator's date rule applied inside each group.
        Collections.sort(l, getTypeComparator());
        return l;
    }

    /**
     * Half-open range: a row starting exactly at endMillis belongs to the next window.
     */
    public List<ScheduleInfoEntity> getSchedulesBetween(long startMillis, long endMillis) {
        List<ScheduleInfoEntity> list = DaoManager.getInstance().getScheduleDao().query(ScheduleInfoEntityDao.Properties.Status.notEq(1),
                ScheduleInfoEntityDao.Properties.TargetStartDate.ge(startMillis),
                ScheduleInfoEntityDao.Properties.TargetStartDate.lt(endMillis));
        if(list == null) {
            list = new ArrayList<ScheduleInfoEntity>();
        }
        Collections.sort(list, getDateComparator());
        return list;
    }

    /**
     * Projects each yearly (type 2) schedule onto midnight of the same day in the year of
     * startMillis, and keeps it if that instant lies in [startMillis, endMillis).
     */
    public List<ScheduleInfoEntity> getRepeatingBetween(long startMillis, long endMillis) {
        List<ScheduleInfoEntity> l = DaoManager.getInstance().getScheduleDao().query(ScheduleInfoEntityDao.Properties.Status.notEq(1),
                ScheduleInfoEntityDao.Properties.Type.eq(2));
        if (l == null) {
            l = new ArrayList<ScheduleInfoEntity>();
        }
        //得到起始时间的年份
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(startMillis);
        int startYear = calendarStart.get(Calendar.YEAR);

        List<ScheduleInfoEntity> repeatlist = new ArrayList<ScheduleInfoEntity>();
        for (ScheduleInfoEntity entity : l) {
            Calendar calendarEvent = Calendar.getInstance();
            calendarEvent.setTimeInMillis(entity.getTargetStartDate());
            // The time of day is cleared, so a 14:30 event still counts for a window that starts
            // at that day's midnight.
            calendarEvent.set(Calendar.HOUR_OF_DAY, 0);
            calendarEvent.set(Calendar.MINUTE, 0);
            calendarEvent.set(Calendar.SECOND, 0);
            calendarEvent.set(Calendar.MILLISECOND, 0);
            //将年份修改为和起始年份一致
            calendarEvent.add(Calendar.YEAR, startYear - calendarEvent.get(Calendar.YEAR));

            if (calendarEvent.getTimeInMillis() >= startMillis && calendarEvent.getTimeInMillis() < endMillis) {
                repeatlist.add(entity);
            }
        }
        return repeatlist;
    }

    /**
     * true selects rows with an alarm and false selects rows without one; both are sorted newest
     * start date first.
     */
    public List<ScheduleInfoEntity> getAlarmSchedules(boolean isAlarm) {
        List<ScheduleInfoEntity> list = DaoManager.getInstance().getScheduleDao().query(ScheduleInfoEntityDao.Properties.Status.notEq(1),
                ScheduleInfoEntityDao.Properties.IsAlarm.eq(isAlarm));
        if(list == null) {
            list = new ArrayList<ScheduleInfoEntity>();
        }
        Collections.sort(list, getDateComparator());
        return list;
    }

    public List<ScheduleInfoEntity> getSchedulesByType(int type) {
        List<ScheduleInfoEntity> list = DaoManager.getInstance().getScheduleDao().query(ScheduleInfoEntityDao.Properties.Status.notEq(1),
                ScheduleInfoEntityDao.Properties.Type.eq(type));
        if(list == null) {
            list = new ArrayList<ScheduleInfoEntity>();
        }
        Collections.sort(list, getDateComparator());
        return list;
    }

    /**
     * Matches either id, so a row still waiting for a server recordId is found by its tmpId. When
     * several rows match, the first one the query returns wins; null means no live row matched.
     */
    public ScheduleInfoEntity findByRecordOrTmpId(long recordId, long tmpId) {
        List<ScheduleInfoEntity> l = DaoManager.getInstance().getScheduleDao().queryRaw("WHERE" +
                "\n" + ScheduleInfoEntityDao.Properties.Status.columnName + "<>1" +
                "\nAND" +
                "\n(" +
                "\n(" + ScheduleInfoEntityDao.Properties.RecordId.columnName + "=" + recordId + ")" +
                "\n OR (" + ScheduleInfoEntityDao.Properties.TmpId.columnName + "=" + tmpId + ")" +
                "\n)");
        if(l == null) {
            l = new ArrayList<>();
        }
        if(l.isEmpty()) {
            return null;
        }
        else {
            return l.get(0);
        }
    }

    /**
     * content is wrapped in % for a substring match. A % or _ inside content also acts as a LIKE
     * wildcard, and a null content gives the pattern %null%.
     */
    public List<ScheduleInfoEntity> searchByContent(String content) {
        List<ScheduleInfoEntity> list = DaoManager.getInstance().getScheduleDao().query(ScheduleInfoEntityDao.Properties.Status.notEq(1),
                ScheduleInfoEntityDao.Properties.Content.like("%" + content + "%"));
        if(list == null) {
            list = new ArrayList<ScheduleInfoEntity>();
        }
        Collections.sort(list, getDateComparator());
        return list;
    }

    /**
     * Counts only non-deleted rows, and loads them all to do so.
     */
    public int countSchedules() {
        return getAllSchedules().size();
    }

    /*----------------------Write Area--------------------*/
    public void setNeedSync(boolean val) {
        AppPrefs.setNeedFetchScheduleAllData(val);
    }

    /**
     * Calls back with onError at once when the sync flag is off or no account is signed in.
     * Otherwise it queues a SyncTask, whose callbacks arrive on the main thread; on success,
     * listeners are told before the caller's callback runs.
     */
    public void syncFromServer(@Nullable SyncTask.ResultCallback callback) {
        if(!isLoggedIn()) {
            if(callback != null) {
                callback.onError();
            }
            return;
        }
        if(!AccountStatus.isSignedIn()) {
            if(callback != null) {
                callback.onError();
            }
            return;
        }
        taskQueue.add(new SyncTask(new SyncTask.ResultCallback() {
            @Override
            public void onSuccess() {
                notifyListenersOf(ScheduleManager.this);
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError() {
                if(callback != null) {
                    callback.onError();
                }
            }
        }));
    }

    /**
     * changeType 1 inserts, 2 updates, and 3 soft-deletes by setting status 1 and updating. Each
     * path writes the local row first, then journals it for upload, then mirrors it to the device
     * calendar. Nothing is uploaded here, since uploadPending sends the journal later. Any other
     * changeType writes nothing, but listeners are still notified.
     */
    public void submitChange(int changeType, ScheduleInfoEntity entity) {
        EntityDao<ScheduleInfoEntity> entityDao = DaoManager.getInstance().getScheduleDao();
        EntityDao<WaitUploadScheduleInfoEntity> waitEntityDao = DaoManager.getInstance().getWaitUploadScheduleDao();
        // change类型
        switch(changeType) {
            case 1: {
                // 存数据
                entityDao.insert(entity);
                enqueueWaitUpload(waitEntityDao, changeType, entity);
                CalendarHelper.addScheduleToCalendar(app, entity);
            }
            break;

            case 2: {
                entityDao.update(entity);
                enqueueWaitUpload(waitEntityDao, changeType, entity);
                CalendarHelper.syncSavedSchedule(app, entity);
            }
            break;

            case 3: {
                // Status is set before the update, so the row drops out of every read at once
                // while staying stored for the upload to refer to.
                entity.setStatus(1);
                entityDao.update(entity);
                enqueueWaitUpload(waitEntityDao, changeType, entity);
                CalendarHelper.removeScheduleFromCalendar(app, entity);
            }
            break;
        }
        dispatchChanged();
    }

    /**
     * Same as submitChange with type 3: the row is kept with status 1, not removed.
     */
    public void deleteSchedule(ScheduleInfoEntity entity) {
        submitChange(3, entity);
    }

    /**
     * Runs only while the account's VIP flag is active. The queue is cleared before the journal
     * rows are queued again, so waiting tasks from an earlier call are not left beside the new
     * ones.
     */
    public void uploadPending() {
        if(!AccountStatus.isVipActive()) {
            return;
        }
        taskQueue.clear();
        List<WaitUploadScheduleInfoEntity> list = DaoManager.getInstance().getWaitUploadScheduleDao().queryBuilder()
                .where(WaitUploadScheduleInfoEntityDao.Properties.IsUploaded.eq(0))
                .orderAsc(WaitUploadScheduleInfoEntityDao.Properties.Id)
                .list();
        if(list != null && list.size() > 0) {
            for(WaitUploadScheduleInfoEntity entity : list) {
                UploadTask task = new UploadTask(entity);
                task.setListener(new TaskListener() {
                    @Override
                    public void onProgress(String tag, Object o) {
                    }
                    @Override
                    public void onFailure(String tag, Object o) {
                        // Each finished task checks the queue. While other tasks still wait, the
                        // state stays uploading; only the last task to finish decides between
                        // failed and uploaded, so the final state reflects that task's outcome
                        // alone.
                        if(getTaskQueue(ScheduleManager.this).hasPendingTasks()) {
                            updateState(ScheduleManager.this, STATE_UPLOADING);
                        }
                        else {
                            updateState(ScheduleManager.this, STATE_UPLOAD_FAIL);
                        }
                    }
                    @Override
                    public void onSuccess(Object o) {
                        if(getTaskQueue(ScheduleManager.this).hasPendingTasks()) {
                            updateState(ScheduleManager.this, STATE_UPLOADING);
                        }
                        else {
                            updateState(ScheduleManager.this, STATE_UPLOADED);
                        }
                        // UploadTask hands over a TimeSpan that carries the server recordId and
                        // the tmpId, and it is posted on the default EventBus for any subscriber.
                        if(o != null && o instanceof TimeSpan) {
                            TimeSpan timeSpan = (TimeSpan) o;
                            // 通知订阅者上传结果
                            EventBus.getDefault().post(timeSpan);
                        }
                    }
                });
                // Set for each task added, so the state reads uploading as soon as the first task
                // is queued.
                setState(STATE_UPLOADING);
                taskQueue.add(task);
            }
        }
    }

    public static void notifyListenersOf(ScheduleManager instance) {
        instance.dispatchChanged();
    }

    /**
     * Calls every registered listener on the calling thread: the main thread after a sync, and
     * whichever thread made the change for submitChange.
     */
    public final void dispatchChanged() {
        Set<Integer> keySet = listeners.keySet();
        for(Integer key : keySet) {
            ChangeListener listener = listeners.get(key);
            if(listener != null) {
                listener.onChanged();
            }
        }
    }

    public static void updateState(ScheduleManager instance, int state) {
        instance.setState(state);
    }

    /**
     * Builds a journal row from the schedule. For a delete (changeType 3), only the ids, the
     * create and update times and the action type are copied, leaving content and dates unset.
     * isUploaded 0 makes the row visible to getWaitUploadList and uploadPending.
     */
    public final void enqueueWaitUpload(EntityDao<WaitUploadScheduleInfoEntity> waitEntityDao, int changeType,
                                   ScheduleInfoEntity entity) {
        WaitUploadScheduleInfoEntity waitEntity = new WaitUploadScheduleInfoEntity();
        waitEntity.setRecordId(entity.getRecordId());
        waitEntity.setTmpId(entity.getTmpId());
        waitEntity.setStatus(0);
        if(changeType != 3) {
            waitEntity.setType(entity.getType());
            waitEntity.setIsTargetFullDay(entity.getIsTargetFullDay());
            waitEntity.setTargetStartDate(entity.getTargetStartDate());
            waitEntity.setTargetEndDate(entity.getTargetEndDate());
            waitEntity.setContent(entity.getContent());
            waitEntity.setRemark(entity.getRemark());
            waitEntity.setLocationName(entity.getLocationName());
            waitEntity.setIsAlarm(entity.getIsAlarm());
            waitEntity.setAlarmConfigJson(entity.getAlarmConfigJson());
            waitEntity.setRepeatType(entity.getRepeatType());
            waitEntity.setRepeatConfigJson(entity.getRepeatConfigJson());
        }
        waitEntity.setCreateTime(entity.getCreateTime());
        waitEntity.setUpdateTime(entity.getUpdateTime());
        waitEntity.setActionType(changeType);
        waitEntity.setIsUploaded(0);
        waitEntity.setUploadedTime(0L);
        waitEntityDao.insert(waitEntity);
    }

    public static TaskQueue getTaskQueue(ScheduleManager instance) {
        return instance.taskQueue;
    }
}
