/*
 * Downloads the full schedule list from the server on a queue worker and inserts every returned
 * record into the local schedule table. Each failed check posts MSG_ERROR and stops. The Handler
 * built on the main looper turns MSG_SUCCESS or MSG_ERROR into the matching ResultCallback call,
 * so callers hear back on the main thread. After a successful pass it clears the need-sync flag,
 * so isLoggedIn returns false and syncFromServer refuses further full syncs.
 */
package app.schedule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.ScheduleResponseInfo;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.upload.model.RecordsChangedEvent;
import api.CloudApi;
import app.prefs.AppPrefs;
import task.PriorityTask;
import dao.EntityDao;
import dao.DaoManager;
import org.greenrobot.eventbus.EventBus;

public class SyncTask extends PriorityTask {
    public static final String TAG = "b";
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_ERROR = 2;
    public ResultCallback callback;
    public Handler handler;

    public SyncTask(ResultCallback callback) {
        this.callback = callback;
        // Any message code other than MSG_SUCCESS is delivered as onError.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if(msg.what == MSG_SUCCESS) {
                    if(SyncTask.this.callback != null) {
                        SyncTask.this.callback.onSuccess();
                    }
                }
                else {
                    if(SyncTask.this.callback != null) {
                        SyncTask.this.callback.onError();
                    }
                }
            }
        };
    }

    /**
     * Every instance compares equal to any other object under this ordering.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public void execute() {
        ApiAsyncExecuteResult result = CloudApi.getAllSchedules(
                AppPrefs.getUserInfo().getToken());

        // 异常
        if (result.getThrowable() != null) {
            handler.sendEmptyMessage(MSG_ERROR);
            ToastUtils.showShort("同步数据失败，原因1：%s", result.getThrowable().getMessage());
            new StringBuilder().append("Api.getAllSchedules Failure!!! message=")
                    .append(result.getThrowable().getMessage());
            return;
        }

        if (result.getResponseInfo() == null) {
            handler.sendEmptyMessage(MSG_ERROR);
            ToastUtils.showShort("同步数据失败，原因2：%s", "getResponseInfo() == null");
            return;
        }

        // Checked again after the network call: if the flag was cleared in the meantime, for
        // example by another sync that finished first, the rows are not inserted again.
        if(!ScheduleManager.getInstance().isLoggedIn()) {
            handler.sendEmptyMessage(MSG_ERROR);
            ToastUtils.showShort("同步数据失败，原因3：无需继续insert数据");
            return;
        }

        String responseCode = result.getResponseInfo().getCode();
        String responseMsg = result.getResponseInfo().getMsg();
        // The server signals success with the code string "0"; any other code is reported with its
        // message.
        if (!responseCode.equals("0")) {
            handler.sendEmptyMessage(MSG_ERROR);
            ToastUtils.showShort("同步数据失败，原因4：%s", responseMsg);
            return;
        }

        Type type = new TypeToken<List<ScheduleResponseInfo>>() {}.getType();
        List<ScheduleResponseInfo> arList = result.getResponseInfo().getDataObject_Gzip(type);

        EntityDao<ScheduleInfoEntity> entityDao = DaoManager.getInstance().getScheduleDao();
        // Every record is written with insert on a freshly built entity, copying the server's
        // recordId, tmpId and status as they are.
        if(arList != null && arList.size() > 0) {
            for(ScheduleResponseInfo obj : arList) {
                ScheduleInfoEntity entity = new ScheduleInfoEntity();
                entity.setRecordId(obj.getRecordId());
                entity.setTmpId(obj.getTmpId());
                entity.setStatus(obj.getStatus());
                entity.setCreateTime(obj.getCreateTime());
                entity.setUpdateTime(obj.getUpdateTime());
                entity.setType(obj.getType());
                entity.setIsTargetFullDay(obj.isTargetFullDay());
                entity.setTargetStartDate(obj.getTargetStartDate());
                entity.setTargetEndDate(obj.getTargetEndDate());
                entity.setContent(obj.getContent());
                entity.setRemark(obj.getRemark());
                entity.setLocationName(obj.getLocationName());
                entity.setIsAlarm(obj.isAlarm());
                entity.setAlarmConfigJson(obj.getAlarmConfigJson());
                entity.setRepeatType(obj.getRepeatType());
                entity.setRepeatConfigJson(obj.getRepeatConfigJson());
                entityDao.insert(entity);

                RecordsChangedEvent e = new RecordsChangedEvent();
                EventBus.getDefault().post(e);
                ToastUtils.showShort("同步数据完成");
            }
        }

        // 同步完数据，则将是否需要同步全部数据标记为false
        ScheduleManager.getInstance().setNeedSync(false);

        // Also reached when the server list is empty, so an account with no schedules still counts
        // as synced and the flag is cleared.
        handler.sendEmptyMessage(MSG_SUCCESS);
    }

    public interface ResultCallback {
        void onSuccess();
        void onError();
    }
}
