/*
 * Uploads one pending schedule change to the cloud service and records the result locally. execute
 * first requires an active VIP account, then signs the pending entity with buildSignature and
 * sends it through CloudApi.uploadSchedule. A reply counts as success only with code "0" and a
 * parsable UploadScheduleResponseInfo. On success it writes any new server recordId back to the
 * local schedule found by tmpId, marks the pending row uploaded, and reports recordId and tmpId
 * through notifySuccess. Every failure path calls notifyFailure and returns before any database
 * write.
 */
package app.schedule;

import com.blankj.utilcode.util.EncryptUtils;
import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.UploadScheduleResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import com.beldarel.noteapp.greendao.gen.ScheduleInfoEntityDao;

import java.util.List;

import app.upload.model.TimeSpan;
import api.CloudApi;
import app.account.AccountStatus;
import app.prefs.AppPrefs;
import task.PriorityTask;
import dao.EntityDao;
import dao.DaoManager;
import time.TimeProvider;

public class UploadTask extends PriorityTask {
    public static final String TAG = "c";
    public ScheduleInfoEntity entity;
    public WaitUploadScheduleInfoEntity pendingEntity;
    /**
     * Copied from the pending entity's action type when the task is built.
     */
    public int actionType;

    /**
     * Keeps the pending row for execute to upload and later update; the schedule entity field is
     * left null.
     */
    public UploadTask(WaitUploadScheduleInfoEntity entity) {
        actionType = entity.getActionType();
        this.entity = null;
        pendingEntity = entity;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public void execute() {
        TimeProvider.getInstance().getClock().currentTimeMillis();
        EntityDao<ScheduleInfoEntity> entityDao = DaoManager.getInstance().getScheduleDao();
        EntityDao<WaitUploadScheduleInfoEntity> waitEntityDao = DaoManager.getInstance().getWaitUploadScheduleDao();
        // Without an active VIP account nothing is sent and no local row is changed.
        if(!AccountStatus.isVipActive()) {
            notifyFailure("未登录，不上传");
            return;
        }

        UserInfo userInfo = AppPrefs.getUserInfo();
        // 获取signature
        String signature = buildSignature(userInfo, pendingEntity);
        ApiAsyncExecuteResult result = CloudApi.uploadSchedule(userInfo.getToken(), signature, pendingEntity);
        if (result.getThrowable() != null) {
            notifyFailure("Api.uploadSchedule Failure!!! message=" + result.getThrowable().getMessage());
            return;
        }
        if (result.getResponseInfo() == null) {
            notifyFailure("Api.uploadSchedule Failure!!! getResponseInfo() == null");
            return;
        }
        String responseCode = result.getResponseInfo().getCode();
        String responseMsg = result.getResponseInfo().getMsg();
        UploadScheduleResponseInfo resInfo = result.getResponseInfo()
                .getDataObject(UploadScheduleResponseInfo.class);
        // A non-"0" code or a missing data object both count as failure, so a "0" reply with no
        // data still fails.
        if (!"0".equals(responseCode) || resInfo == null) {
            notifyFailure("Api.uploadSchedule Failure!!! code=" + responseCode + " msg=" + responseMsg);
            return;
        }

        boolean isGenerateId = resInfo.isGenerateRecordId();
        long recordId = resInfo.getRecordId();
        long uploadedtTime = resInfo.getUploadedTime();
        // Only a pending row with no server id yet (recordId of zero or less) triggers a
        // write-back to the local schedule found by matching tmpId.
        if(pendingEntity.getRecordId() <= 0) {
            // 根据临时id查出本地日程，回写服务端返回的recordId
            List<ScheduleInfoEntity> list = entityDao.query(
                    ScheduleInfoEntityDao.Properties.TmpId.eq(pendingEntity.getTmpId()));
            if (list != null && list.size() > 0) {
                ScheduleInfoEntity obj = list.get(0);
                // A non-positive server recordId leaves the local recordId unchanged, though
                // status and the update still apply.
                if (recordId > 0) {
                    obj.setRecordId(recordId);
                }
                // For action type 3 the local schedule's status is also set to 1 before saving.
                if (pendingEntity.getActionType() == 3) {
                    obj.setStatus(1);
                }
                entityDao.update(obj);
            }
        }

        // Marking the row uploaded and storing the server's upload time happens on every
        // successful reply, whether or not a local schedule was found.
        pendingEntity.setIsUploaded(1);
        pendingEntity.setUploadedTime(uploadedtTime);
        if(!waitEntityDao.update(pendingEntity)) {
            new StringBuilder()
                    .append("更新WaitUploadRecordInfoEntity.setIsUploaded() setUploadedTime() 失败,tmpId=")
                    .append(pendingEntity.getTmpId());
        }

        TimeSpan timeSpan = new TimeSpan();
        // A non-positive recordId is reported as 0, so recordId -5 with tmpId 42 yields start 0
        // and end 42.
        timeSpan.setStartTime(recordId <= 0 ? 0 : recordId);
        timeSpan.setEndTime(pendingEntity.getTmpId());
        notifySuccess(timeSpan);
    }

    /**
     * Joins user id, content, target dates, status, tmpId and both timestamps with underscores,
     * then returns the lowercase hex MD5 of that string.
     */
    public final String buildSignature(UserInfo userInfo, WaitUploadScheduleInfoEntity entity) {
        String signatureContent = userInfo.getUserId() + "_"
                + entity.getContent() + "_"
                + entity.getTargetStartDate() + "_" + entity.getTargetEndDate() + "_"
                + entity.getStatus() + "_" + entity.getTmpId() + "_"
                + entity.getCreateTime() + "_" + entity.getUpdateTime();
        return EncryptUtils.encryptMD5ToString(signatureContent).toLowerCase();
    }
}
