/*
 * Applies one editor change to the local RecordInfoEntity table and, when the write succeeds,
 * queues a matching WaitUploadRecordInfoEntity for a later upload. actionType selects the
 * operation: 1 inserts a new record, 2 overwrites the content of an existing one, and 3 sets its
 * status to 1. Any other value only clears the last draft. A successful write clears the draft
 * through DraftController, enqueues the upload, and finally hands the callback every record whose
 * status is not 1. isSameAs lets callers compare two pending saves field by field.
 */
package com.beldarel.noteapp.m05_editor;

import dao.DaoManager;
import dao.EntityDao;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao;

import java.util.ArrayList;
import java.util.List;

import app.editor.RecordContents;
import fenlarex.DraftController;
import time.TimeProvider;
import task.PriorityTask;
import app.util2.ComparisonUtils;

public class RecordSaveTask extends PriorityTask {

    public static final String TAG = "i";
    /**
     * Receives the records whose status is not 1 after a successful write; it is never called when
     * the write fails, the record is not found, or the action is unknown.
     */
    public interface ResultCallback {
        void onResult(List<RecordInfoEntity> result);
    }

    public long recordId;
    public long tmpId;
    public int actionType;
    /**
     * Used only by isSameAs: execute() stamps new records with the current clock instead of this
     * value.
     */
    public long createTime;
    public String title;
    public String contentJson;
    public boolean isFavorite;
    public String labelJson;
    public String skinId;
    public long alarmRecordId;
    public long alarmTmpId;
    /**
     * Applies to action 2 only; when false, an edit keeps the stored updateTime, while actions 1
     * and 3 always set it to now.
     */
    public boolean updateTimeOnSave;
    public ResultCallback callback;

    public RecordSaveTask(long recordId, long tmpId, int actionType, long createTime, String title, String contentJson,
                          boolean isFavorite, String labelJson, String skinId,
                          long alarmRecordId, long alarmTmpId,
                          boolean updateTimeOnSave,
                          ResultCallback callback) {
        this.recordId = recordId;
        this.tmpId = tmpId;
        this.actionType = actionType;
        this.createTime = createTime;

        this.title = title;
        this.contentJson = contentJson;
        this.isFavorite = isFavorite;
        this.labelJson = labelJson;
        this.skinId = skinId;

        this.alarmRecordId = alarmRecordId;
        this.alarmTmpId = alarmTmpId;

        this.updateTimeOnSave = updateTimeOnSave;

        this.callback = callback;
    }

    /**
     * Returns 0 for every other task, so this comparison never orders saves among themselves.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public void execute() {
        // One flag per action lets the callback condition below require the flag of the action
        // that actually ran.
        boolean result_INSERT = false;
        boolean result_UPDATE = false;
        boolean result_COMPLETE = false;

        // One timestamp serves as createTime, updateTime and, for a record lacking a positive
        // tmpId, its new tmpId, so all of these carry the same value within one run.
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();

        switch (actionType) {
            case 1://增加
                RecordInfoEntity insertRecord = new RecordInfoEntity();

                long t_tmpId;
                t_tmpId = tmpId;

                if (t_tmpId == 100000000L) {
                }
                insertRecord.setTmpId(t_tmpId);
                // New records start with recordId 0 and status 0, meaning they have no server id
                // and are not completed, so they appear in loadUnsynced().
                insertRecord.setRecordId(0);
                insertRecord.setStatus(0);
                insertRecord.setCreateTime(now);
                insertRecord.setUpdateTime(now);
                insertRecord.setTitle(title);
                insertRecord.setContentJson(contentJson);
                insertRecord.setIsFavorite(isFavorite);
                insertRecord.setLabelJson(labelJson);
                insertRecord.setSkinId(skinId);

                insertRecord.setAlarmRecordId(alarmRecordId);
                insertRecord.setAlarmTmpId(alarmTmpId);

                result_INSERT = insertEntity(insertRecord);

                // The draft is cleared and the upload queued only after the insert returns true,
                // so a failed insert leaves both untouched.
                if (result_INSERT) {
                    //本地库insert
                    triggerSync();
                    enqueueUpload(actionType, insertRecord);
                }
                break;

            case 2://修改（更新内容updateTime）
                RecordInfoEntity updateRecord;
                // A positive recordId means the server id is known. Otherwise the record is found
                // by tmpId. When no row matches, nothing is written and no callback runs.
                if (recordId > 0) {
                    updateRecord = findByRecordId(recordId);
                } else {
                    updateRecord = findByTmpId(tmpId);
                }
                if (updateRecord == null) {
                    break;
                }
                // A record without a positive tmpId gets the current time as its tmpId, which
                // gives the upload queue and UploadRecordTask a tmpId to match the row by later.
                if (!(updateRecord.getTmpId() > 0)) {
                    updateRecord.setTmpId(now);
                }
                if (updateTimeOnSave) {
                    updateRecord.setUpdateTime(now);
                }
                updateRecord.setTitle(title);
                updateRecord.setContentJson(contentJson);
                updateRecord.setIsFavorite(isFavorite);
                updateRecord.setLabelJson(labelJson);
                updateRecord.setSkinId(skinId);

                updateRecord.setAlarmRecordId(alarmRecordId);
                updateRecord.setAlarmTmpId(alarmTmpId);

                result_UPDATE = updateEntity(updateRecord);
                if (result_UPDATE) {
                    //本地库update
                    triggerSync();
                    enqueueUpload(actionType, updateRecord);
                }
                break;

            case 3://标记完成（更新状态status）
                RecordInfoEntity completeRecord;
                if (recordId > 0) {
                    completeRecord = findByRecordId(recordId);
                } else {
                    completeRecord = findByTmpId(tmpId);
                }
                if (completeRecord == null) {
                    break;
                }
                // Status 1 is the state loadUnsynced() excludes, so once this update lands the
                // record drops out of the list handed to the callback.
                completeRecord.setStatus(1);
                completeRecord.setUpdateTime(now);

                result_COMPLETE = markCompleted(completeRecord);
                if (result_COMPLETE) {
                    //本地库标记完成
                    triggerSync();
                    enqueueUpload(actionType, completeRecord);
                }
                break;

            // Unknown action types clear the draft but write nothing and never invoke the
            // callback.
            default:
                triggerSync();
                break;
        }

        // The callback fires only when the requested action's own write returned true.
        if ((actionType == 1 && result_INSERT)
                || (actionType == 2 && result_UPDATE)
                || (actionType == 3 && result_COMPLETE)) {
            //操作成功后，把未完成的记录列表回调出去
            List<RecordInfoEntity> unsyncedRecords = loadUnsynced();
            if (unsyncedRecords == null) {
                unsyncedRecords = new ArrayList<>();
            }
            ResultCallback callback1 = callback;
            if (callback1 != null) {
                RecordSaveTask.this.callback.onResult(unsyncedRecords);
            }
        }
    }

    /**
     * Only clears the saved last draft through DraftController; no network or database work
     * happens here.
     */
    public final void triggerSync() {
        DraftController.clearLastDraft();
    }

    /**
     * Performs the same update as updateEntity; action 3 relies on status and updateTime having
     * been set on the entity beforehand.
     */
    public final boolean markCompleted(final RecordInfoEntity record) {
        return DaoManager.getInstance().getRecordInfoDao()
                .update(record);
    }

    public final boolean insertEntity(final RecordInfoEntity record) {
        return DaoManager.getInstance().getRecordInfoDao()
                .insert(record);
    }

    /**
     * title, contentJson and labelJson are compared with equals on this task's values, so they
     * must be non-null here. skinId goes through ComparisonUtils.isEqual, and updateTimeOnSave and
     * callback are not compared.
     */
    public boolean isSameAs(RecordSaveTask other) {
        return this.recordId == other.recordId
                && this.tmpId == other.tmpId
                && this.actionType == other.actionType
                && this.createTime == other.createTime
                && this.title.equals(other.title)
                && this.contentJson.equals(other.contentJson)
                && this.isFavorite == other.isFavorite
                && this.labelJson.equals(other.labelJson)
                && ComparisonUtils.isEqual(this.skinId, other.skinId)
                && this.alarmRecordId == other.alarmRecordId
                && this.alarmTmpId == other.alarmTmpId;
    }

    /**
     * Returns every record whose status is not 1, mapping a null query result to an empty list.
     */
    public final List<RecordInfoEntity> loadUnsynced() {
        List<RecordInfoEntity> list = DaoManager.getInstance().getRecordInfoDao()
                .query(RecordInfoEntityDao.Properties.Status.notEq(1));
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * When several rows share the id, the first row returned wins. When no row matches, the result
     * is null, which execute() treats as nothing to do.
     */
    public final RecordInfoEntity findByRecordId(long recordId) {
        List<RecordInfoEntity> foundEntityList = DaoManager.getInstance().getRecordInfoDao()
                .query(RecordInfoEntityDao.Properties.RecordId.eq(recordId));
        RecordInfoEntity foundEntity = null;
        if (null != foundEntityList) {
            if (foundEntityList.size() > 0) {
                foundEntity = foundEntityList.get(0);
            }
        }
        return foundEntity;
    }

    public final RecordInfoEntity findByTmpId(long tmpId) {
        List<RecordInfoEntity> foundEntityList = DaoManager.getInstance().getRecordInfoDao()
                .query(RecordInfoEntityDao.Properties.TmpId.eq(tmpId));
        RecordInfoEntity foundEntity = null;
        if (null != foundEntityList) {
            if (foundEntityList.size() > 0) {
                foundEntity = foundEntityList.get(0);
            }
        }
        return foundEntity;
    }

    //新增UploadRecordTask待处理
    public final boolean enqueueUpload(int action, RecordInfoEntity waitUploadRecord) {
        // A record with this tmpId is reported as queued (true) without any upload row being
        // written.
        if (waitUploadRecord.getTmpId() == 100000000L) {
            //这个tmpId的记录不加入上传队列
            return true;
        }

        // Inserts and edits whose content exceeds the RecordContents text or image limit are also
        // skipped yet return true; completions (action 3) bypass these checks.
        if (action == 1 || action == 2) {
            if (RecordContents.exceedsTextLimit(waitUploadRecord.getContentJson())) {
                return true;
            }
            if (RecordContents.exceedsImageLimit(waitUploadRecord.getContentJson())) {
                return true;
            }
        }

        EntityDao<WaitUploadRecordInfoEntity> waitUploadRecordInfoEntityDao =
                DaoManager.getInstance().getWaitUploadRecordInfoDao();
        // Snapshot of the record as saved, plus the action type and upload fields reset to 0;
        // UploadRecordTask later sets isUploaded to 1 and stores the server's uploaded time.
        WaitUploadRecordInfoEntity f_bt_todo = new WaitUploadRecordInfoEntity();
        f_bt_todo.setTmpId(waitUploadRecord.getTmpId());
        f_bt_todo.setRecordId(waitUploadRecord.getRecordId());
        f_bt_todo.setStatus(waitUploadRecord.getStatus());
        f_bt_todo.setCreateTime(waitUploadRecord.getCreateTime());
        f_bt_todo.setUpdateTime(waitUploadRecord.getUpdateTime());
        f_bt_todo.setTitle(waitUploadRecord.getTitle());
        f_bt_todo.setContentJson(waitUploadRecord.getContentJson());
        f_bt_todo.setIsFavorite(waitUploadRecord.getIsFavorite());
        f_bt_todo.setLabelJson(waitUploadRecord.getLabelJson());
        f_bt_todo.setSkinId(waitUploadRecord.getSkinId());
        f_bt_todo.setAlarmRecordId(waitUploadRecord.getAlarmRecordId());
        f_bt_todo.setAlarmTmpId(waitUploadRecord.getAlarmTmpId());

        f_bt_todo.setActionType(action);
        f_bt_todo.setIsUploaded(0);
        f_bt_todo.setUploadedTime(0);
        boolean result = waitUploadRecordInfoEntityDao.insert(f_bt_todo);
        return result;
    }

    public final boolean updateEntity(final RecordInfoEntity record) {
        return DaoManager.getInstance().getRecordInfoDao()
                .update(record);
    }

}
