/*
 * Acts as the single process-wide access point for notes in the local greenDAO database. It
 * queries and filters records, merges and uploads label lists, keeps the search history, and feeds
 * three task queues for saves, uploads and paged downloads. init must run before any method that
 * uses a queue, because the queues are created there. Save results return through the main-thread
 * handler to the registered RecordListCallback and as an EventBus RecordsChangedEvent, while list
 * queries report through onRecordsLoaded. Rows with status 1 are what getTrashedRecords returns
 * and what the active-list queries leave out.
 */
package com.beldarel.noteapp.m05_editor;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadRecordInfoEntityDao;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.editor.RecordContents;
import app.prefs.AppPrefs;
import app.upload.model.EditorFinishEvent;
import app.upload.model.RecordsChangedEvent;
import app.upload.model.TimeRange;

import dao.DaoManager;
import dao.EntityDao;

import com.google.gson.reflect.TypeToken;

import callback.ApiCallback;

import api.CloudApi;

import time.TimeProvider;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.utils.GsonUtil;

import task.PriorityTask;
import task.TaskListener;
import task.TaskQueue;

public class RecordManager {
    public static final String TAG = "h";
    public static final String NOTE_FRAGMENT_TAG = "noteFragment";
    public static final String EDITOR_TAG = "editor";
    public static RecordManager instance;
    public static final int MSG_RECORDS_LOADED = 1000;
    public Application application;
    public TaskQueue taskQueue;
    public TaskQueue uploadQueue;
    public TaskQueue syncQueue;
    /**
     * The values set in this class are 0 at init, 1 while upload tasks remain queued, 2 after a
     * failure with the queue empty, and 3 after a success with the queue empty.
     */
    public int syncState;
    /**
     * Bound to the main looper, so save results handed over by enqueueSyncTask reach the UI
     * callback and EventBus subscribers on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RECORDS_LOADED) {
                // Unchecked cast; msg.obj carries the list that enqueueSyncTask put there.
                List<RecordInfoEntity> list = (List<RecordInfoEntity>) msg.obj;
                if (callback != null) {
                    callback.onRecordsUpdated(list);
                }
                EventBus.getDefault().post(new RecordsChangedEvent());
            }
        }
    };
    public RecordListCallback callback;
    public MutableLiveData<Integer> syncStatus = new MutableLiveData<>();

    public static RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * Keeps the search history most-recent-first without duplicates, matching case-sensitively. A
     * repeated keyword moves to the front and the size stays the same. A new keyword goes in at
     * the front after the oldest entry is dropped once 20 are stored. For example, 20 entries plus
     * a new keyword lose the entry at index 19, and the list stays at 20.
     */
    public static void addRecentSearch(String keyword) {
        List<String> list = AppPrefs.getContentSearchHistory();
        int repeatIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(keyword)) {
                repeatIndex = i;
                break;
            }
        }
        if (repeatIndex >= 0) {
            list.remove(repeatIndex);
            list.add(0, keyword);
            AppPrefs.setContentSearchHistory(list);
            return;
        }
        if (list.size() >= 20) {
            list.remove(list.size() - 1);
        }
        list.add(0, keyword);
        AppPrefs.setContentSearchHistory(list);
    }

    /**
     * Returns entries whose IsUploaded is 0, in ascending Id order, and never returns null.
     */
    public List<WaitUploadRecordInfoEntity> getWaitUploadList() {
        List<WaitUploadRecordInfoEntity> waitUploadEntityList;
        EntityDao<WaitUploadRecordInfoEntity> waitUploadRecordInfoLongEntityDao = DaoManager.getInstance().getWaitUploadRecordInfoDao();

        waitUploadEntityList = waitUploadRecordInfoLongEntityDao
                .queryBuilder()
                .where(WaitUploadRecordInfoEntityDao.Properties.IsUploaded.eq(0))
                .orderAsc(WaitUploadRecordInfoEntityDao.Properties.Id)
                .list();
        if (waitUploadEntityList == null)
            waitUploadEntityList = new ArrayList<>();
        return waitUploadEntityList;
    }

    /**
     * Replaces all three queues with new empty ones and resets the sync state to 0.
     */
    public void init(Application application) {
        this.application = application;
        taskQueue = new TaskQueue();
        uploadQueue = new TaskQueue();
        syncQueue = new TaskQueue();
        setSyncState(0);
    }

    /**
     * Reads the same stored need-fetch-all-data preference that setSyncEnabled writes.
     */
    public boolean isSyncEnabled() {
        return AppPrefs.isNeedFetchAllData();
    }

    /**
     * Runs a fresh database query on every call. A record counts as waiting if any pending entry
     * shares either its recordId or its tmpId.
     */
    public boolean isNotWaitingUpload(RecordInfoEntity recordInfoEntity) {
        List<WaitUploadRecordInfoEntity> waitUploadList = RecordManager.getInstance().getWaitUploadList();
        if (waitUploadList.size() <= 0) {
            return true;
        } else {
            boolean isNotWaitingUpload = true;
            for (WaitUploadRecordInfoEntity item : waitUploadList) {
                if (item.getRecordId() == recordInfoEntity.getRecordId()
                        || item.getTmpId() == recordInfoEntity.getTmpId()) {
                    isNotWaitingUpload = false;
                    break;
                }
            }
            return isNotWaitingUpload;
        }
    }

    /**
     * Shorthand that always passes updateTimeOnSave as true.
     */
    public void enqueueSync(final long recordId, final long tmpId,
                            final int action, final long updateTime, final String title,
                            final String contentJson, final boolean isDelete,
                            final String labelJson, final String skinId,
                            final long styleId, final long hiddenContentId) {
        enqueueSyncTask(recordId, tmpId, action, updateTime, title, contentJson, isDelete, labelJson, skinId, styleId, hiddenContentId, true);
    }

    public void enqueueSyncTask(final long recordId, final long tmpId,
                                final int action, final long updateTime, final String title,
                                final String contentJson, final boolean isDelete,
                                final String labelJson, final String skinId,
                                final long styleId, final long hiddenContentId,
                                final boolean updateTimeOnSave) {
        // The result callback never touches the UI directly; it passes the list to the main-thread
        // handler as MSG_RECORDS_LOADED.
        RecordSaveTask task = new RecordSaveTask(recordId, tmpId,
                action, updateTime, title, contentJson, isDelete, labelJson, skinId, styleId, hiddenContentId, updateTimeOnSave,
                new RecordSaveTask.ResultCallback() {
                    @Override
                    public void onResult(List<RecordInfoEntity> list) {
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_RECORDS_LOADED;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                });
        TaskQueue.DuplicateChecker checker = null;
        // Only action 1 gets a checker, which lets the queue compare the new save with queued ones
        // through RecordSaveTask.isSameAs. Other actions, such as the action 3 sent by
        // showConfirmDialog, are queued with a null checker.
        if (action == 1) {
            checker = new TaskQueue.DuplicateChecker() {
                @Override
                public boolean isDuplicate(PriorityTask<?> task1, PriorityTask<?> task2) {
                    RecordSaveTask t1 = (RecordSaveTask) task1;
                    RecordSaveTask t2 = (RecordSaveTask) task2;
                    if (t1.isSameAs(t2)) {
                        return true;
                    }
                    return false;
                }
            };
        }
        taskQueue.enqueue(task, checker);
    }


    /**
     * Merges the label lists into preferences. Remote labels, parsed from the user info JSON, come
     * first, followed by each local label that has no isEquals match among them. For example,
     * remote [A, B] and local [B, C] give [A, B, C]. If parsing throws, remotes stay empty and the
     * local labels are written back as they were.
     */
    public void syncLabels() {
        List<LabelEntity> locals = AppPrefs.getLabelList();
        List<LabelEntity> remotes = new ArrayList<>();
        try {
            List<LabelEntity> labels = GsonUtil.fromJson(AppPrefs.getUserInfo().getLabels(), new TypeToken<List<LabelEntity>>() {
            }.getType());
            if (labels == null) {
                labels = new ArrayList<>();
            }
            remotes = labels;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        List<LabelEntity> results = new ArrayList<>();
        results.addAll(remotes);
        for (LabelEntity local : locals) {
            boolean isExistsInRemote = false;
            for (LabelEntity remote : remotes) {
                if (LabelEntity.isEquals(local, remote)) {
                    isExistsInRemote = true;
                    break;
                }
            }
            if (!isExistsInRemote) {
                results.add(local);
            }
        }
        AppPrefs.setLabelList(results);
    }


    public void reload() {
        notifyRecords();
    }

    /**
     * postValue makes this callable from any thread. Observers receive the value later on the main
     * thread, and quick successive posts may deliver only the latest one. The syncState field, by
     * contrast, holds each value at once.
     */
    public final void setSyncState(int syncState) {
        this.syncState = syncState;
        getSyncStatus().postValue(syncState);
    }

    public interface RecordResultListener {
        void onRecordsFiltered(List<RecordInfoEntity> list);
    }

    /**
     * Looks up the stored row by recordId or tmpId instead of changing the passed object, sets its
     * status to 0 and refreshes its update time. Nothing happens when no row matches, and no sync
     * task is queued.
     */
    public void restoreRecord(RecordInfoEntity recordInfoEntity) {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        RecordInfoEntity recordInfoLongEntity = findRecord(recordInfoEntity.getRecordId(), recordInfoEntity.getTmpId());
        if (recordInfoLongEntity != null) {
            recordInfoLongEntity.setStatus(0);
            recordInfoLongEntity.setUpdateTime(TimeProvider.getInstance().getClock().currentTimeMillis());
            recordInfoLongEntityDao.update(recordInfoLongEntity);
        }
    }

    public void setSyncEnabled(boolean syncEnabled) {
        AppPrefs.setNeedFetchAllData(syncEnabled);
    }

    public void setRecordCallback(RecordListCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds the upload queue from the pending entries. Without an active VIP status the method
     * returns at once and skips the label upload too.
     */
    public void uploadAllRecords2() {
        if (!AccountStatus.isVipActive()) {
            return;
        }
        // Dropping queued tasks first keeps a repeat call from adding the same pending entries a
        // second time.
        uploadQueue.clear();
        EntityDao<WaitUploadRecordInfoEntity> waitUploadRecordInfoLongEntityDao = DaoManager.getInstance().getWaitUploadRecordInfoDao();
        List<WaitUploadRecordInfoEntity> waitUploadEntityList = waitUploadRecordInfoLongEntityDao.queryBuilder()
                .where(WaitUploadRecordInfoEntityDao.Properties.IsUploaded.eq(0))
                .orderAsc(WaitUploadRecordInfoEntityDao.Properties.Id)
                .list();

        List<WaitUploadRecordInfoEntity> deleteWaitUploadEntityList = new ArrayList<>();

        if (waitUploadEntityList != null && waitUploadEntityList.size() > 0) {
            for (WaitUploadRecordInfoEntity item : waitUploadEntityList) {
                // Entries over the text limit are never uploaded. They are collected here and
                // deleted from the pending table after the loop.
                if (RecordContents.exceedsTextLimit(item.getContentJson())) {
                    new StringBuilder().append("uploadAllRecords()==>WaitUploadRecordInfoEntity.id=")
                            .append(item.getId()).append(", contentJson is too large....do not add to Task...");
                    ///删除WaitUploadRecordInfoEntity的条目
                    deleteWaitUploadEntityList.add(item);
                } else {
                    PriorityTask<?> task = new UploadRecordTask(item);
                    task.setListener(new TaskListener() {
                        @Override
                        public void onStart(String s, Object o) {

                        }

                        @Override
                        public void onFailure(String s, Object o) {
                            // Both callbacks check for remaining tasks. While any remain the state
                            // stays 1, so only the last task to finish decides between 2 and 3.
                            if (uploadQueue.hasPendingTasks()) {
                                setSyncState(1);
                            } else {
                                setSyncState(2);
                            }
                        }

                        @Override
                        public void onSuccess(Object o) {
                            if (uploadQueue.hasPendingTasks()) {
                                setSyncState(1);
                            } else {
                                setSyncState(3);
                            }
                            // A TimeRange result is re-posted on EventBus for other subscribers;
                            // any other result is ignored.
                            if (o != null && o instanceof TimeRange) {
                                TimeRange timeRange = (TimeRange) o;
                                EventBus.getDefault().post(timeRange);
                            }
                        }
                    });
                    // Set before the task is added, so observers see state 1 as soon as any upload
                    // is pending.
                    setSyncState(1);
                    uploadQueue.add(task);
                }
            }
        }
        for (WaitUploadRecordInfoEntity item : deleteWaitUploadEntityList) {
            boolean deleteResult = waitUploadRecordInfoLongEntityDao.delete(item);
            if (deleteResult) {
                new StringBuilder().append("uploadAllRecords()==>Delete InvalidateWaitUploadRecord.id=")
                        .append(item.getId()).append(", success");
            } else {
                new StringBuilder().append("uploadAllRecords()==>Delete InvalidateWaitUploadRecord.id=")
                        .append(item.getId()).append(", failure");
            }
        }
        // Runs whether or not any entries were queued.
        syncLabelsToServer();
    }

    /**
     * Uploads the local label list only when it differs from the copy stored in the user info. The
     * lists count as equal when their sizes match and every local label has an isEquals match in
     * the remote list. For example, [A, B] against [B, A] uploads nothing, while [A, B] against
     * [A, C] uploads.
     */
    public final void syncLabelsToServer() {
        List<LabelEntity> locals = AppPrefs.getLabelList();
        List<LabelEntity> remotes = new ArrayList<>();
        try {
            List<LabelEntity> labels = GsonUtil.fromJson(AppPrefs.getUserInfo().getLabels(), new TypeToken<List<LabelEntity>>() {
            }.getType());
            if (labels == null) {
                labels = new ArrayList<>();
            }
            remotes = labels;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        boolean isDifferent = true;

        if (locals.size() == remotes.size()) {
            isDifferent = false;
            for (LabelEntity local : locals) {
                boolean isExistsInRemote = false;
                for (LabelEntity remote : remotes) {
                    if (LabelEntity.isEquals(local, remote)) {
                        isExistsInRemote = true;
                        break;
                    }
                }
                if (!isExistsInRemote) {
                    isDifferent = true;
                    break;
                }
            }
        }

        if (isDifferent) {
            final String labelsJson = GsonUtil.toJson(locals);
            CloudApi.uploadLabels(AppPrefs.getUserInfo().getToken(), labelsJson, new ApiCallback() {
                @Override
                public void onFailure(Throwable throwable, CommonResponseInfo info) {
                    throwable.printStackTrace();
                }

                @Override
                public void onSuccess(CommonResponseInfo info) {
                    // Storing the sent JSON as the remote copy means the next comparison finds no
                    // difference. On failure nothing is stored, so the next call tries again.
                    UserInfo userInfo = AppPrefs.getUserInfo();
                    userInfo.setLabels(labelsJson);
                    AppPrefs.setUserInfo(userInfo);
                }
            });
        }
    }

    /**
     * The confirm click first passes through AccountStatus.allowAction, which can stop it. Tags
     * are compared ignoring case. For the note fragment tag, the click queues action 3 for the
     * record with all content fields empty, posts EditorFinishEvent and runs success. For the
     * editor tag, it runs onEditorCallback and then success. Any other tag only records the
     * tracking event.
     */
    public void showConfirmDialog(String fromTag, Activity activity, final long recordId, final long tmpId,
                                  final Runnable onEditorCallback, final Runnable success) {
        DialogHelper.showDeleteNoteDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountStatus.allowAction(activity, fromTag)) return;


                EventTracker.trackRecordDelete(fromTag);

                if (fromTag.equalsIgnoreCase(NOTE_FRAGMENT_TAG)) {
                    getInstance().enqueueSync(recordId, tmpId,
                            3, 0, null, null,
                            false, null, null, 0, 0);
                    EventBus.getDefault().post(new EditorFinishEvent());
                    if (success != null) success.run();
                } else if (fromTag.equalsIgnoreCase(EDITOR_TAG)) {
                    if (onEditorCallback != null) {
                        onEditorCallback.run();
                    }
                    if (success != null) success.run();
                }
            }
        });
    }


    public void release() {
    }

    public boolean hasWaitUpload() {
        return getWaitUploadList().size() > 0;
    }

    /**
     * Matches either id, so a row is found when only its tmpId matches. With several matches the
     * first in query order is returned; with none, the result is null.
     */
    public RecordInfoEntity findRecord(long recordId, long tmpId) {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao.queryBuilder()
                .whereOr(RecordInfoEntityDao.Properties.RecordId.eq(recordId),
                        RecordInfoEntityDao.Properties.TmpId.eq(tmpId))
                .list();
        if (list == null) list = new ArrayList<>();
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Scans every record, status-1 rows included, parses each content JSON and compares image sync
     * ids ignoring case. Returns the first record holding the id, or null. The cost grows with the
     * total stored content.
     */
    public RecordInfoEntity findRecordByImageId(String id) {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao
                .queryAll();
        if (list == null) list = new ArrayList<>();
        RecordInfoEntity result = null;
        for (RecordInfoEntity item : list) {
            List<RecordEditContentItem> items = RecordContents.parseItems(item
                    .getContentJson());
            boolean isFound = false;
            for (RecordEditContentItem i : items) {
                if (!TextUtils.isEmpty(i.getImageSyncFileId())
                        && id.equalsIgnoreCase(i.getImageSyncFileId())) {
                    isFound = true;
                    break;
                }
            }
            if (isFound) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * Does nothing unless the sync preference is set and the user is signed in. A successful fetch
     * refreshes the callback through notifyRecords, and errors are ignored.
     */
    public void syncRecordsIfNeeded() {
        if (!isSyncEnabled())
            return;
        if (!AccountStatus.isSignedIn()) return;
        syncQueue.add(new GetRecordsByPageTask(new GetRecordsByPageTask.PagedSyncCallback() {

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {
                RecordManager.this.notifyRecords();
            }
        }));
    }

    /**
     * Reports the rows whose status is not 1 through onRecordsLoaded, whereas save results use
     * onRecordsUpdated. The query runs even when no callback is set.
     */
    public void notifyRecords() {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao.query(RecordInfoEntityDao.Properties.Status.notEq(1));
        if (list == null)
            list = new ArrayList<>();
        if (callback != null) {
            callback.onRecordsLoaded(list);
        }
    }

    public int countActiveRecords() {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        // Besides status-1 rows, this also leaves out rows whose tmpId equals 100000000, so the
        // count can be lower than getActiveRecords().size().
        List<RecordInfoEntity> list = recordInfoLongEntityDao.query(RecordInfoEntityDao.Properties.Status.notEq(1), RecordInfoEntityDao.Properties.TmpId.notEq(100000000L));
        if (list == null) list = new ArrayList<>();
        return list.size();
    }

    public List<RecordInfoEntity> getActiveRecords() {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao.query(RecordInfoEntityDao.Properties.Status.notEq(1));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns rows of every status.
     */
    public List<RecordInfoEntity> getAllRecords() {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao.queryAll();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Filters in two passes. The SQL LIKE pass narrows rows by title, by content JSON, or by a
     * label JSON element equal to the keyword in quotes. The Java pass then keeps a row only if
     * its status is not 1 and either its title contains the keyword (case-sensitive), a label
     * contains it, or a text, checkbox or serial_no item contains it ignoring case. A keyword
     * found only elsewhere in the content JSON is dropped.
     */
    public void search(String keyword, RecordListCallback listCallback, boolean loadHistory) {
        // A keyword rerun with loadHistory true is not added to the history again.
        if (!loadHistory) {
            addRecentSearch(keyword);
        }
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao
                .queryBuilder()
                .whereOr(
                        RecordInfoEntityDao.Properties.Title.like("%" + keyword + "%"),
                        RecordInfoEntityDao.Properties.ContentJson.like("%" + keyword + "%"),
                        RecordInfoEntityDao.Properties.LabelJson.like("%\"" + keyword + "\"%"))
                .list();
        if (list == null)
            list = new ArrayList<>();
        List<RecordInfoEntity> menuList = new ArrayList<>();

        loop:
        for (RecordInfoEntity item : list) {
            if (item.getStatus() == 1) {
                continue;
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                if (item.getTitle().contains(keyword)) {
                    menuList.add(item);
                    continue;
                }
            }
            // A null label JSON parses to null and is treated as having no labels.
            List<String> labels = GsonUtils.fromJson(item.getLabelJson(), new TypeToken<List<String>>() {
            }.getType());
            if (labels == null) labels = new ArrayList<>();
            for (String label : labels) {
                if (label.contains(keyword)) {
                    menuList.add(item);
                    // Jumps to the next record, so a record is added once even when several labels
                    // match.
                    continue loop;
                }
            }
            List<RecordEditContentItem> contentItems = GsonUtils.fromJson(item
                    .getContentJson(), new TypeToken<List<RecordEditContentItem>>() {
            }.getType());
            if (contentItems == null) continue;
            for (RecordEditContentItem contentItem : contentItems) {
                if (contentItem.getContentType().equals("text")
                        || contentItem.getContentType().equals("checkbox")
                        || contentItem.getContentType().equals("serial_no")) {
                    if (!TextUtils.isEmpty(contentItem.getText())) {
                        if (contentItem.getText().toLowerCase().contains(keyword.toLowerCase())) {
                            menuList.add(item);
                            // Stops at the first matching item, so the record is added only once.
                            break;
                        }
                    }
                }
            }
        }
        if (listCallback != null) {
            listCallback.onRecordsLoaded(menuList);
        }
    }

    /**
     * Returns favorite rows, leaving out status-1 rows.
     */
    public void loadFavorites(RecordListCallback listCallback) {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao
                .query(RecordInfoEntityDao.Properties.Status.notEq(1),
                        RecordInfoEntityDao.Properties.IsFavorite.eq(true));
        if (list == null)
            list = new ArrayList<>();
        if (listCallback != null) {
            listCallback.onRecordsLoaded(list);
        }
    }

    public void loadByLabel(String label, RecordListCallback listCallback) {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        // The label must match a whole quoted JSON string, so label "ab" does not match a stored
        // "abc".
        List<RecordInfoEntity> list = recordInfoLongEntityDao
                .query(RecordInfoEntityDao.Properties.Status.notEq(1),
                        RecordInfoEntityDao.Properties.LabelJson.like("%\"" + label + "\"%"));
        if (list == null) list = new ArrayList<>();
        if (listCallback != null) {
            listCallback.onRecordsLoaded(list);
        }
    }

    public List<RecordInfoEntity> getByLabel(String label) {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao
                .query(RecordInfoEntityDao.Properties.Status
                                .notEq(
                                        1
                                ),
                        RecordInfoEntityDao.Properties.LabelJson
                                .like(
                                        "%\"" + label + "\"%"
                                ));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Both time bounds are inclusive, and status-1 rows are left out.
     */
    public void loadByUpdateRange(long startTime, long endTime, RecordListCallback listCallback) {
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao
                .query(RecordInfoEntityDao.Properties.Status
                                .notEq(
                                        1
                                ),
                        RecordInfoEntityDao.Properties.UpdateTime.ge(startTime),
                        RecordInfoEntityDao.Properties.UpdateTime.le(endTime));
        if (list == null)
            list = new ArrayList<>();
        if (listCallback != null) {
            listCallback.onRecordsLoaded(list);
        }
    }

    /**
     * Returns every status-1 row.
     */
    public List<RecordInfoEntity> getTrashedRecords(int maxSize) {
        long currentTime = TimeProvider.getInstance().getClock().currentTimeMillis();
        EntityDao<RecordInfoEntity> recordInfoLongEntityDao = DaoManager.getInstance().getRecordInfoDao();
        List<RecordInfoEntity> list = recordInfoLongEntityDao
                .query(RecordInfoEntityDao.Properties.Status.eq(1));
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * onRecordsLoaded receives query results; onRecordsUpdated receives the list a save task
     * returns, delivered on the main thread.
     */
    public interface RecordListCallback {
        void onRecordsLoaded(List<RecordInfoEntity> list);

        void onRecordsUpdated(List<RecordInfoEntity> list);
    }

    public void registerListener(RecordResultListener resultListener) {
    }

    /**
     * Returns the value stored by setSyncState immediately, even before syncStatus observers have
     * received it.
     */
    public int getSyncState() {
        return syncState;
    }

    public MutableLiveData<Integer> getSyncStatus() {
        return syncStatus;
    }
}
