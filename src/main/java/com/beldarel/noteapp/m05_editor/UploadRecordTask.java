/*
 * Sends one queued WaitUploadRecordInfoEntity to CloudApi and records the outcome locally.
 * execute() stops early unless the account is VIP-active, then signs the request with a SHA-256
 * hash of the user id and record fields. Only code "0" together with a decodable
 * UploadRecordResponseInfo counts as success. On success it copies the server recordId onto the
 * local record found by tmpId when the queue row had none, marks the queue row uploaded with the
 * server time, and reports a TimeRange through notifySuccess. Every failure goes through
 * notifyFailure with a message and leaves both tables unchanged.
 */
package com.beldarel.noteapp.m05_editor;

import dao.DaoManager;
import dao.EntityDao;

import com.blankj.utilcode.util.EncryptUtils;
import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.UploadRecordResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao;

import java.util.List;

import api.CloudApi;
import app.account.AccountStatus;
import app.prefs.AppPrefs;
import app.upload.model.TimeRange;
import time.TimeProvider;

import task.PriorityTask;

public class UploadRecordTask extends PriorityTask {

    public static final String TAG = "m";

    /**
     * The queue row driving this task; its actionType is copied at construction, and the row
     * itself is updated in place once the upload succeeds.
     */
    public WaitUploadRecordInfoEntity pendingRecord;

    public int actionType;
    public RecordInfoEntity recordEntity;

    public UploadRecordTask(WaitUploadRecordInfoEntity pendingRecord) {
        this.actionType = pendingRecord.getActionType();
        this.recordEntity = null;
        this.pendingRecord = pendingRecord;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public void execute() {
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();

        EntityDao<RecordInfoEntity> recordEntityDao = DaoManager.getInstance().getRecordInfoDao();
        EntityDao<WaitUploadRecordInfoEntity> waitUploadRecordInfoEntityDao =
                DaoManager.getInstance().getWaitUploadRecordInfoDao();

        // The VIP check runs before any user info is read or request is made, so an inactive
        // account never reaches CloudApi.
        if (!AccountStatus.isVipActive()) {
            notifyFailure("未登录，不上传");
            return;
        }
        UserInfo userInfo_v3 = AppPrefs.getUserInfo();
        String signature = buildSignature(userInfo_v3, pendingRecord);

        ApiAsyncExecuteResult callWSResult =
                CloudApi.uploadRecord(userInfo_v3.getToken(), signature, pendingRecord);
        if (null != callWSResult.getThrowable()) {
            notifyFailure("Api.uploadRecord Failure!!! message=" + callWSResult.getThrowable().getMessage());
            return;
        }
        if (null == callWSResult.getResponseInfo()) {
            notifyFailure("Api.uploadRecord Failure!!! getResponseInfo() == null");
            return;
        }
        String returnCode = callWSResult.getResponseInfo().getCode();
        String returnMsg = callWSResult.getResponseInfo().getMsg();
        UploadRecordResponseInfo uploadRecordResponseInfo = callWSResult.getResponseInfo()
                .getDataObject(UploadRecordResponseInfo.class);
        // A non-"0" code and a missing data object both fail here, so the code below can rely on
        // uploadRecordResponseInfo being non-null.
        if (!"0".equals(returnCode) || uploadRecordResponseInfo == null) {
            notifyFailure("Api.uploadRecord Failure!!! code=" + returnCode + " msg=" + returnMsg);
            return;
        }
        boolean isGenerateRecordId = uploadRecordResponseInfo.isGenerateRecordId();
        long recordId = uploadRecordResponseInfo.getRecordId();
        long uploadedTime = uploadRecordResponseInfo.getUploadedTime();

        //本地记录还没有recordId时，同步云端ID
        if (!(pendingRecord.getRecordId() > 0)) {
            List<RecordInfoEntity> foundEntityList = recordEntityDao
                    .query(RecordInfoEntityDao.Properties.TmpId.eq(pendingRecord.getTmpId()));
            if (null != foundEntityList) {
                if (foundEntityList.size() > 0) {
                    RecordInfoEntity sessionEntity = foundEntityList.get(0);
                    if (recordId > 0) {
                        sessionEntity.setRecordId(recordId);
                    }
                    if (pendingRecord.getActionType() == 3) {
                        sessionEntity.setStatus(1);
                    }
                    recordEntityDao.update(sessionEntity);
                }
            }
        }
        //标记为已上传
        pendingRecord.setIsUploaded(1);
        // The queue row is marked uploaded even when no local record matched, and a failed update
        // of this row does not turn the run into a failure.
        pendingRecord.setUploadedTime(uploadedTime);
        boolean result = waitUploadRecordInfoEntityDao
                .update(pendingRecord);
        if (!result) {
            new StringBuilder().append("更新WaitUploadRecordInfoEntity.setIsUploaded() setUploadedTime() 失败,tmpId=").append(pendingRecord.getTmpId());
        }

        {
            // The range holds ids rather than clock times: start is the server recordId (0 when
            // not positive) and end is the queue row's tmpId. For example, recordId 512 and tmpId
            // 1700 give start 512 and end 1700.
            TimeRange timeRange = new TimeRange();
            timeRange.setStartTime(recordId > 0 ? recordId : 0L);
            timeRange.setEndTime(pendingRecord.getTmpId());
            notifySuccess(timeRange);
        }
    }

    /**
     * Joins the user id and eight record fields with "_" in a fixed order, hashes the text with
     * SHA-256 and lowercases the hex string. Any change in field order or value formatting changes
     * the signature sent, and a null field enters the text as "null".
     */
    public final String buildSignature(UserInfo userInfo_v3, WaitUploadRecordInfoEntity waitUploadRecord) {
        return EncryptUtils.encryptSHA256ToString(
                userInfo_v3.getUserId() +
                        "_" +
                        waitUploadRecord.getTitle() +
                        "_" +
                        waitUploadRecord.getContentJson() +
                        "_" +
                        waitUploadRecord.getLabelJson() +
                        "_" +
                        waitUploadRecord.getIsFavorite() +
                        "_" +
                        waitUploadRecord.getStatus() +
                        "_" +
                        waitUploadRecord.getTmpId() +
                        "_" +
                        waitUploadRecord.getCreateTime() +
                        "_" +
                        waitUploadRecord.getUpdateTime())
                .toLowerCase();
    }
}
