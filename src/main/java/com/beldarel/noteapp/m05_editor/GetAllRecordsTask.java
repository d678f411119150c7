/*
 * Runs as a PriorityTask whose execute() asks CloudApi for all of the signed-in user's records
 * using the stored token. It checks the reply in a fixed order: a thrown error, a missing
 * response, the RecordManager sync flag, then the server code "0". Only then does it unpack the
 * gzip payload and write each item into the RecordInfoEntity table. The constructor builds a
 * Handler on the main Looper, so execute() may run on any thread while the callback is always
 * invoked on the main thread. The RecordManager sync flag is shared with GetRecordsByPageTask, and
 * either task clears it only at the end of its success path.
 */
package com.beldarel.noteapp.m05_editor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import dao.DaoManager;
import dao.EntityDao;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.RecordResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.CloudApi;
import app.prefs.AppPrefs;
import app.upload.model.RecordsChangedEvent;
import org.greenrobot.eventbus.EventBus;

import task.PriorityTask;

/**
 * Downloads all records in one call and inserts each one locally. It then switches RecordManager sync off
 * so the full download is not repeated. Results reach the callback through the main-thread
 * handler.
 */
public class GetAllRecordsTask extends PriorityTask {

    public static final String TAG = "j";
    /**
     * Outcome listener invoked from the main-thread handler; onError() stands for every failure
     * reason, so a caller cannot tell which check failed.
     */
    public interface AllRecordsSyncCallback {
        void onSuccess();
        void onError();
    }

    /**
     * Any message code other than MSG_SUCCESS, not only MSG_FAILURE, is routed to onError().
     */
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_FAILURE = 2;

    public Handler handler;
    /**
     * Public and reassignable: handleMessage reads this field when the message is delivered, not
     * when it is posted, so setting it to null before delivery suppresses the notification.
     */
    public AllRecordsSyncCallback callback;

    public GetAllRecordsTask(AllRecordsSyncCallback callback) {
        this.callback = callback;

        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_SUCCESS) {
                    if (GetAllRecordsTask.this.callback != null) {
                        GetAllRecordsTask.this.callback.onSuccess();
                    }
                } else {
                    if (GetAllRecordsTask.this.callback != null) {
                        GetAllRecordsTask.this.callback.onError();
                    }
                }
            }
        };
    }

    /**
     * Returns 0 against every other task, so this comparison never ranks the task ahead of or
     * behind another.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public void execute() {
        // The user info is dereferenced without a check, so a signed-in user must be stored before
        // this task runs.
        UserInfo userInfo_v3 = AppPrefs.getUserInfo();

        ApiAsyncExecuteResult callWSResult =
                CloudApi.getAllRecords(userInfo_v3.getToken());

        // Every failure path posts MSG_FAILURE and returns before touching the sync flag. The flag
        // stays enabled, so a later run can try again.
        if (null != callWSResult.getThrowable()) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因1：%s", callWSResult.getThrowable().getMessage());
             new StringBuilder().append("Api.getAllRecords Failure!!! message=")
                    .append(callWSResult.getThrowable().getMessage());
            return;
        }

        if (null == callWSResult.getResponseInfo()) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因2：%s", "getResponseInfo() == null");
            return;
        }

        // The flag is checked after the network call, so a run that started while sync was enabled
        // still ends in onError() with nothing inserted if the flag was cleared in the meantime.
        if (!RecordManager.getInstance().isSyncEnabled()) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因3：无需继续insert数据");
            return;
        }

        String returnCode = callWSResult.getResponseInfo().getCode();
        String returnMsg = callWSResult.getResponseInfo().getMsg();
        // Only the exact string "0" counts as success; any other code posts MSG_FAILURE and shows
        // the server's message in a toast.
        if (!returnCode.equals("0")) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因4：%s", returnMsg);
            return;
        }

        //解析gzip压缩的数据
        List<RecordResponseInfo> list = callWSResult.getResponseInfo()
                .getDataObject_Gzip(new TypeToken<List<RecordResponseInfo>>() {
                }.getType());
        // Each item is copied field by field into a fresh RecordInfoEntity. The favorite flag
        // becomes true only when the server value is exactly 1, so 1 gives true while 0 or 2 give
        // false.
        EntityDao<RecordInfoEntity> finishedEntityDao = DaoManager.getInstance().getRecordInfoDao();
        // A null or empty list skips the loop but still reaches the flag reset and MSG_SUCCESS, so
        // an account with no records counts as synced.
        if (null != list && list.size() > 0) {
            for (RecordResponseInfo itemTodoResponseInfo: list) {
                RecordInfoEntity todoBean = new RecordInfoEntity();
                todoBean.setTmpId(itemTodoResponseInfo.getTmpId());
                todoBean.setRecordId(itemTodoResponseInfo.getRecordId());
                todoBean.setStatus(itemTodoResponseInfo.getStatus());
                todoBean.setCreateTime(itemTodoResponseInfo.getCreateTime());
                todoBean.setUpdateTime(itemTodoResponseInfo.getUpdateTime());
                todoBean.setTitle(itemTodoResponseInfo.getTitle());
                todoBean.setContentJson(itemTodoResponseInfo.getContentJson());
                todoBean.setIsFavorite(itemTodoResponseInfo.getFavorite() == 1);
                todoBean.setLabelJson(itemTodoResponseInfo.getLabelJson());
                todoBean.setSkinId(itemTodoResponseInfo.getSkinId());
                todoBean.setAlarmRecordId(itemTodoResponseInfo.getAlarmRecordId());
                todoBean.setAlarmTmpId(itemTodoResponseInfo.getAlarmTmpId());

                // A RecordsChangedEvent is posted to the default EventBus after every single
                // insert, so subscribers are told once per record rather than once per batch.
                finishedEntityDao.insert(todoBean);
                final RecordsChangedEvent sessionChangedEvent = new RecordsChangedEvent();
                EventBus.getDefault().post(sessionChangedEvent);
                ToastUtils.showShort("同步数据完成");
            }
        }
        // Clearing the flag before posting MSG_SUCCESS means that when onSuccess() runs, a later
        // start of either download task already stops at the flag check.
        RecordManager.getInstance().setSyncEnabled(false);
        handler.sendEmptyMessage(MSG_SUCCESS);
    }
}
