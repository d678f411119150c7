/*
 * Downloads the user's records page by page. Page 1 is requested first, and its CommonPageInfo
 * reports how many pages exist and whether more follow. The remaining pages are fetched one after
 * another on the same thread, and each result is recorded in a page-to-success map. The merged
 * list is inserted into the RecordInfoEntity table only when every page succeeded and the item
 * count equals the reported total. Results reach the optional callback through a Handler on the
 * main Looper, and success clears the RecordManager sync flag that both download tasks check
 * before inserting.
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
import com.beldarel.noteapp.common.api.bean.CommonPageInfo;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.RecordResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.CloudApi;
import app.prefs.AppPrefs;
import app.upload.model.RecordsChangedEvent;
import org.greenrobot.eventbus.EventBus;

import task.PriorityTask;

public class GetRecordsByPageTask extends PriorityTask {

    public static final String TAG = "k";
    /**
     * Invoked on the main thread through the handler; onError() covers the thrown-error,
     * missing-response, disabled-sync, bad-code, failed-page and count-mismatch cases alike.
     */
    public interface PagedSyncCallback {
        void onSuccess();
        void onError();
    }

    public static final int MSG_SUCCESS = 1;
    public static final int MSG_FAILURE = 2;

    public Handler handler;
    /**
     * handleMessage reads this field at delivery time, so replacing or nulling it after execute()
     * has posted still changes who is told.
     */
    public PagedSyncCallback callback;

    public GetRecordsByPageTask(PagedSyncCallback callback) {
        this.callback = callback;

        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_SUCCESS) {
                    if (GetRecordsByPageTask.this.callback != null) {
                        GetRecordsByPageTask.this.callback.onSuccess();
                    }
                } else {
                    if (GetRecordsByPageTask.this.callback != null) {
                        GetRecordsByPageTask.this.callback.onError();
                    }
                }
            }
        };
    }

    /**
     * Returns 0 for every other task, so this comparison never orders this task relative to
     * others.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public void execute() {
        UserInfo userInfo_v3 = AppPrefs.getUserInfo();

        // Page numbering starts at 1, and this first reply supplies both the first records and the
        // paging metadata that plans the rest.
        ApiAsyncExecuteResult callPageResult =
                CloudApi.getRecordsByPage(userInfo_v3.getToken(), 1);

        if (null != callPageResult.getThrowable()) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因1：%s", callPageResult.getThrowable().getMessage());
             new StringBuilder().append("Api.getRecordsByPage Failure!!! message=")
                    .append(callPageResult.getThrowable().getMessage());
            return;
        }

        if (null == callPageResult.getResponseInfo()) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因2：%s", "getResponseInfo() == null");
            return;
        }

        // As in the all-records task, the flag is read only after page 1 has arrived, so a
        // concurrent task that cleared it turns this run into a failure before anything is stored.
        if (!RecordManager.getInstance().isSyncEnabled()) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因3：无需继续insert数据");
            return;
        }

        String returnCode_page = callPageResult.getResponseInfo().getCode();
        String returnMsg_page = callPageResult.getResponseInfo().getMsg();
        if (!returnCode_page.equals("0")) {
            handler.sendEmptyMessage(MSG_FAILURE);
            ToastUtils.showShort("同步数据失败，原因4：%s", returnMsg_page);
            return;
        }

        // The page-1 payload is gzip data decoded as a CommonPageInfo of RecordResponseInfo. Its
        // list seeds allPageDataList, so a single-page account is inserted from this list alone.
        CommonPageInfo pageInfo = callPageResult.getResponseInfo()
                .getDataObject_Gzip(new TypeToken<CommonPageInfo<RecordResponseInfo>>() {
                }.getType());
        new StringBuilder().append("page=1, pageInfo=").append(pageInfo.toString());
        List<RecordResponseInfo> allPageDataList = new ArrayList<>();
        allPageDataList.addAll(pageInfo.getList());
        // When there is no next page, the per-page and count checks below are skipped entirely, so
        // a single page is inserted without comparing its size with getTotal().
        if (pageInfo.isHasNextPage()) {
            // Pre-filling every expected page with false means a page whose request never records
            // a result still counts as failed when the results are combined.
            Map<Integer, Boolean> reqMap = new HashMap<>();//从网络一页一页加载
            for (int i = pageInfo.getNextPage(); i <= pageInfo.getPages(); i++) {
                new StringBuilder().append("map.nextPage=").append(i);
                reqMap.put(i, false);
            }

            // Pages run from getNextPage() through getPages() inclusive; with nextPage 2 and pages
            // 4 the loop requests pages 2, 3 and 4. A failed page does not stop the loop, so later
            // pages are still requested.
            for (int i = pageInfo.getNextPage(); i <= pageInfo.getPages(); i++) {
                new StringBuilder().append("api.nextPage=").append(i);
                ApiAsyncExecuteResult callNPageResult =
                        CloudApi.getRecordsByPage(userInfo_v3.getToken(), i);
                if (null != callNPageResult.getThrowable()) {
                    callNPageResult.getThrowable().printStackTrace();
                    reqMap.put(i, false);
                } else if (null == callNPageResult.getResponseInfo()) {
                    reqMap.put(i, false);
                } else {
                    CommonResponseInfo nPageInfo = callNPageResult.getResponseInfo();
                    String returnCode_nPage = nPageInfo.getCode();
                    String returnMsg_nPage = nPageInfo.getMsg();
                    // Only code "0" marks the page as fetched and adds its records to the list. A
                    // page with any other code keeps its entry false and contributes nothing.
                    boolean reqCurrentPageSuccess = returnCode_nPage.equals("0");
                    reqMap.put(i, reqCurrentPageSuccess);
                    if (reqCurrentPageSuccess) {
                        //请求成功则解析、放入列表
                        CommonPageInfo nPageInfoEntity = nPageInfo.getDataObject_Gzip(new TypeToken<CommonPageInfo<RecordResponseInfo>>() {
                        }.getType());
                        new StringBuilder().append("page=").append(nPageInfoEntity.getPageNum()).append(", pageInfo=").append(nPageInfoEntity.toString());
                        allPageDataList.addAll(nPageInfoEntity.getList());
                    }
                }
            }

            // Success is the AND of every map entry, with a null entry counting as false. For
            // example, {2:true, 3:false, 4:true} gives false and leads to the failure branch.
            boolean reqAllPageSuccess = true;
            for (Integer key : reqMap.keySet()) {
                boolean reqSinglePageSuccess = false;
                Boolean successValue = reqMap.get(key);
                if (null != successValue) {
                    if (Boolean.TRUE.equals(successValue)) {
                        reqSinglePageSuccess = true;
                    } else {
                        reqSinglePageSuccess = false;
                    }
                }
                //汇总各页的请求结果
                reqAllPageSuccess = reqAllPageSuccess & reqSinglePageSuccess;
            }
            // The merged list, page 1 included, must match the server total. Pages of 20, 20 and 5
            // items against a total of 45 pass, while a total of 46 fails even if every page
            // answered "0".
            int fetchAllPageTotal = allPageDataList.size();
            boolean isAllPageFetchedDone = fetchAllPageTotal == pageInfo.getTotal();

            // Both failure branches return before any insert, so a partial download never reaches
            // the local table and RecordManager sync stays enabled.
            if (reqAllPageSuccess) {
                if (!isAllPageFetchedDone) {
                    handler.sendEmptyMessage(MSG_FAILURE);
                    ToastUtils.showShort("同步数据失败，原因6：%s", "全部获取成功，但是数据量不匹配");
                    return;
                }
            } else {
                handler.sendEmptyMessage(MSG_FAILURE);
                ToastUtils.showShort("同步数据失败，原因5：%s", "有某一页没有获取成功");
                return;
            }
        }

        // Reached either with a single page or after every check has passed. Each item becomes a
        // fresh RecordInfoEntity, with favorite true only for server value 1, and an event is
        // posted after each insert.
        EntityDao<RecordInfoEntity> sessionEntityDao = DaoManager.getInstance().getRecordInfoDao();
        int allPageDataSize = allPageDataList.size();
        if (allPageDataSize > 0) {
            for (RecordResponseInfo pageResponseInfo: allPageDataList) {
                RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
                recordInfoEntity.setTmpId(pageResponseInfo.getTmpId());
                recordInfoEntity.setRecordId(pageResponseInfo.getRecordId());
                recordInfoEntity.setStatus(pageResponseInfo.getStatus());
                recordInfoEntity.setCreateTime(pageResponseInfo.getCreateTime());
                recordInfoEntity.setUpdateTime(pageResponseInfo.getUpdateTime());
                recordInfoEntity.setTitle(pageResponseInfo.getTitle());
                recordInfoEntity.setContentJson(pageResponseInfo.getContentJson());
                recordInfoEntity.setIsFavorite(pageResponseInfo.getFavorite() == 1);
                recordInfoEntity.setLabelJson(pageResponseInfo.getLabelJson());
                recordInfoEntity.setSkinId(pageResponseInfo.getSkinId());
                recordInfoEntity.setAlarmRecordId(pageResponseInfo.getAlarmRecordId());
                recordInfoEntity.setAlarmTmpId(pageResponseInfo.getAlarmTmpId());

                sessionEntityDao.insert(recordInfoEntity);
                final RecordsChangedEvent sessionChangedEvent = new RecordsChangedEvent();
                EventBus.getDefault().post(sessionChangedEvent);
                ToastUtils.showShort("同步数据完成");
            }
        }

        // The flag is cleared before MSG_SUCCESS, so onSuccess() already sees sync disabled; an
        // empty result also ends here as a success.
        RecordManager.getInstance().setSyncEnabled(false);
        handler.sendEmptyMessage(MSG_SUCCESS);
    }
}
