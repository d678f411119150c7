/*
 * Shows a VIP user's deleted notes and lets them open, restore or permanently delete each one, or
 * delete them all. The list comes from an in-memory cache under RECORD_LIST_CACHE_KEY, or from the
 * repository when nothing is cached. recordEntities holds the model list, and recordItems is
 * rebuilt from it with buildItemsForType(..., null, 2) and pushed to the adapter after each
 * change. Every change to the list also rewrites the cache, so a later requestData shows the
 * edited list without asking the repository again. onResume compares the VIP state with
 * wasLoggedIn to reload once after a user becomes a member.
 */
package com.beldarel.noteapp.m19_recyclebin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.AccountStatus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityRecycleBinBinding;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m02_main.recyclerview.NoteRecyclerViewAdapter;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.lxj.xpopup.XPopup;

import data.RecordRepository;
import data.RecordRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import app.list.RecordListItem;

import app.upload.model.RecordResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.toast.ToastHelper;

import app.util2.DelayHelper;

/**
 * [回收站]页
 */
public class RecycleBinActivity extends BaseActivityViewBinding<ActivityRecycleBinBinding> {

    public static final String LOG_TAG = "RecycleBinActivity";
    /**
     * Key for the cached recycle-bin list, written by saveRecordsToCache and read first by
     * requestData.
     */
    public static final String RECORD_LIST_CACHE_KEY = "cacheKey.RecycleBinListData";

    /**
     * Values for loadRecords' argument: the first load passes 0, the retry button passes the
     * literal 1 and pull-to-refresh passes the literal 2.
     */
    public static final int LOAD_FROM_START = 0;
    public static final int LOAD_FROM_RETRY = LOAD_FROM_START + 1;
    public static final int LOAD_FROM_REFRESH = LOAD_FROM_START + 2;
    /**
     * Holds the VIP state seen at the last afterInitViews or onResume, so onResume can tell a
     * non-member to member change from a plain return to the page.
     */
    public boolean wasLoggedIn = false; // 刷新时：判断当前会员状态是否发生变化
    /**
     * Cache key for the note last tapped in the list, stored just before the editor is started.
     */
    public static final String CLICKED_RECORD_CACHE_KEY = "CACHE_KEY_CLICKED_RECORD_INFO_ENTITY";

    /**
     * Data source for loading, restoring and deleting; each callback runs this activity's UI
     * updates.
     */
    public RecordRepository repository = new RecordRepositoryImpl();
    /**
     * Mutable working list: it is either the list returned by the cache or a fresh ArrayList copy,
     * and restore and delete remove entries from it in place.
     */
    public List<RecordInfoEntity> recordEntities; // Model数据
    public List<RecordListItem> recordItems; // RecyclerView列表项数据
    public NoteRecyclerViewAdapter adapter;
    public DefaultPageView pageView; // 自定义EmptyView

    /**
     * Keeps only the most recent long-press popup, so showActionPopup can dismiss it before
     * opening another.
     */
    public RecycleBinActionConfirmPopup actionPopup = null; // item的长按底部弹窗

    // ----------------- Cache & Data operation methods ---------------- //
    public final void saveRecordsToCache(List<RecordInfoEntity> infoEntities) {
        // The third argument, 10000L, is the lifetime given to this entry, compared with
        // 24*60*60*1000 = 86,400,000 for the tapped-note entry; passing null clears the cached
        // list.
        AccountStatus.putCache(RECORD_LIST_CACHE_KEY, infoEntities, 10000L);
    }

    /**
     * fromClick true asks the user first through the permanent-delete dialog; false, used by the
     * EventBus path, deletes at once.
     */
    public final void confirmDeleteRecord(RecordInfoEntity entity, boolean fromClick) {
        // 需要确认时 --> 弹窗confirm，点击【确定】 --> 删除操作
        if (fromClick) {
            DialogHelper.showPermanentDeleteDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRecordPermanently(entity);
                }
            });
        } else {
            // 无需确认 --> 直接进入永久删除操作
            deleteRecordPermanently(entity);
        }
    }

    /**
     * Runs only after the user confirms the toolbar delete-all dialog; on failure the list and
     * cache are left as they were.
     */
    public final void deleteAllRecords() {
        showLoading();
        repository.deleteAll(new RecordRepository.DeleteAllCallback() {
            @Override
            public void onError(Throwable error, CommonResponseInfo commonResponse) {
                dismissLoading();
                error.printStackTrace();
                ToastHelper.showToastText("全部永久删除失败，请再试一次");
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                // Clear all data and cache info.
                recordEntities = new ArrayList<>();
                // An empty list, not null, is cached, so the next requestData shows the empty page
                // from cache instead of loading again.
                recordItems = NoteRecyclerViewAdapter.buildItemsForType(recordEntities, null, 2);
                adapter.setList(recordItems);
                saveRecordsToCache(recordEntities);
                ToastHelper.showToastText("全部永久删除成功");
            }
        });
    }

    /**
     * The entity passed in is not removed directly; the list entry is found from the toDeleted
     * entity the repository returns in its callback.
     */
    public final void deleteRecordPermanently(RecordInfoEntity entity) {
        showLoading();
        repository.delete(entity, new RecordRepository.DeleteCallback() {
            @Override
            public void onError(Throwable error, CommonResponseInfo commonResponse) {
                dismissLoading();
                error.printStackTrace();
                ToastHelper.showToastText("永久删除失败，请再试一次");
            }

            @Override
            public void onSuccess(RecordInfoEntity toDeleted) {
                dismissLoading();
                // temp is the same list object as recordEntities, so the remove below changes
                // recordEntities itself and the reassignment keeps the same reference.
                List<RecordInfoEntity> temp = recordEntities;
                // 1. Find the recordInfoEntity index.
                int deletePositionInTemp = -1;
                for (int i = 0; i < recordEntities.size(); i++) {
                    RecordInfoEntity entity = recordEntities.get(i);
                    // An entry matches when either the record id or the tmp id is equal, so a
                    // record that has only one of the two ids set can still be found; the first
                    // match wins.
                    if (entity.getRecordId() == toDeleted.getRecordId() || entity.getTmpId() == toDeleted.getTmpId()) {
                        deletePositionInTemp = i;
                        break;
                    }
                }

                // 2. Remove the list item, and refresh adapter UI quickly, then update cache data.
                if (deletePositionInTemp >= 0) {
                    temp.remove(deletePositionInTemp);
                    recordEntities = temp;
                    recordItems = NoteRecyclerViewAdapter.buildItemsForType(recordEntities, null, 2);
                    adapter.setList(recordItems);
                    saveRecordsToCache(recordEntities);
                    ToastHelper.showToastText("永久删除成功");
                } else {
                    // Reached when the deleted record is no longer in the local list; the list and
                    // cache are left unchanged.
                    ToastHelper.showToastText("永久删除遇到问题，请再试一次");
                }
            }
        });
    }

    /**
     * Restoring takes the record out of this list exactly as deletion does, then asks
     * RecordManager to reload so the restored note can reappear outside the recycle bin.
     */
    public final void restoreRecord(RecordInfoEntity entity) {
        showLoading();
        repository.restore(entity, new RecordRepository.RestoreCallback() {
            @Override
            public void onError(Throwable error, CommonResponseInfo commonResponse) {
                dismissLoading();
                ToastHelper.showToastText("恢复失败，请再试一次");
            }

            @Override
            public void onSuccess(RecordInfoEntity toRestored) {
                dismissLoading();
                List<RecordInfoEntity> temp = recordEntities;
                // 1. Find the recordInfoEntity index.
                int deletePositionInTemp = -1;
                for (int i = 0; i < recordEntities.size(); i++) {
                    RecordInfoEntity entity = recordEntities.get(i);
                    if (entity.getRecordId() == toRestored.getRecordId() || entity.getTmpId() == toRestored.getTmpId()) {
                        deletePositionInTemp = i;
                        break;
                    }
                }

                // 2. Remove the list item, and refresh adapter UI quickly, then update cache data.
                if (deletePositionInTemp >= 0) {
                    temp.remove(deletePositionInTemp);
                    recordEntities = temp;
                    recordItems = NoteRecyclerViewAdapter.buildItemsForType(recordEntities, null, 2);
                    adapter.setList(recordItems);

                    // 恢复成功：RecordManager重新加载笔记数据.
                    RecordManager.getInstance().reload();

                    // 更新[回收站]笔记列表缓存数据
                    saveRecordsToCache(recordEntities);
                    ToastHelper.showToastText("恢复成功");
                } else {
                    ToastHelper.showToastText("恢复遇到问题，请再试一次");
                }
            }
        });
    }

    /**
     * Unchecked cast: the cache returns whatever saveRecordsToCache stored, including null, and
     * null makes requestData fall back to the repository.
     */
    public final List<RecordInfoEntity> loadRecordsFromCache() {
        return (List<RecordInfoEntity>) AccountStatus.getCache(RECORD_LIST_CACHE_KEY);
    }

    // ----------------- Activity lifecycle methods ---------------- //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // [回收站]标题和删除键
        binding.appBarView.setTitle("回收站");
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.appBarView.setRightIcon(R.mipmap.ic_schedule_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation only when the adapter has at least one item; an empty list
                // just shows a toast.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    DialogHelper.showPermanentDeleteDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteAllRecords();
                        }
                    });
                } else {
                    ToastHelper.showToastText("无可删除的笔记");
                }
            }
        });

        // [非vip用户遮罩层]跳转[会员开通]页面
        binding.cardNoVipHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.RECYCLE_BIN_NO_VIP_HINT_AREA);
            }
        });

        // [空页面·页面状态层]初始化
        pageView = new DefaultPageView(getActivity());
        pageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {
                // Retry goes through loadRecords, so a non-VIP user still gets only the empty
                // page.
                loadRecords(1);
            }
        });
        // EMPTY is the starting mode; the adapter shows this view only while its data list is
        // empty.
        pageView.setMode(DefaultPageView.Mode.EMPTY);
        pageView.setOnModeChangedListener(new DefaultPageView.ModeListener() {
            @Override
            public void onModeChanged(DefaultPageView.Mode mode) {
            }
        });
        // [下拉刷新]初始化配置
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh takes the same path; when the cache still holds a list,
                // requestData serves it and ends the refresh without asking the repository.
                loadRecords(2);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // 初始化RecyclerViewAdapter
        adapter = new NoteRecyclerViewAdapter(getActivity(), new ArrayList<>());
        // Attaching pageView as the empty view lets setMode switch between loading, network-error
        // and empty states without touching the list.
        adapter.setEmptyView(pageView);

        // 列表项的【单击】--> 打开编辑器查看笔记
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped note is cached for 86,400,000 before the editor opens; the editor
                // receives only the record id and tmp id through EditorOpenConfig.
                RecordListItem item = (RecordListItem) RecycleBinActivity.this.adapter.getItem(position);
                final RecordInfoEntity entity = item.getItem().getRecord();
                // 缓存被点击的笔记
                AccountStatus.putCache(CLICKED_RECORD_CACHE_KEY, entity, 24 * 60 * 60 * 1000);

                EditorOpenConfig config = EditorOpenConfig.createTypeThree(entity.getRecordId(), entity.getTmpId());
                EditorActivity.startEditor(getActivity(), config);
            }
        });
        // 列表项的【长按】--> 弹出底部确认操作弹窗：'永久删除''恢复'
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Uses the listener's adapter parameter; it is the same adapter the field refers
                // to, so getItem gives the same RecordListItem.
                RecordListItem item = (RecordListItem) adapter.getItem(position);
                final RecordInfoEntity entity = item.getItem().getRecord();
                // 底部功能确认菜单弹窗
                showActionPopup(new RecycleBinActionConfirmPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 点击永久删除
                        // 再次确认一下是否是永久删除
                        confirmDeleteRecord(entity, true);
                    }

                    @Override
                    public void onCancel() {
                        // 点击【恢复】
                        // 直接恢复笔记
                        restoreRecord(entity);
                    }
                });
                // Reports the long press as handled once the popup is shown.
                return true;
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void afterInitViews() {
        super.afterInitViews();
        // Records the VIP state before the first load, so the next onResume reloads only if that
        // state changed from false to true.
        wasLoggedIn = AccountStatus.isVipValid();
        loadRecords(LOAD_FROM_START);
    }

    /**
     * Only the VIP state decides the result: members go to requestData, others get the empty page
     * and an ended refresh spinner.
     */
    public final void loadRecords(int fromWhere) {
        boolean day7Flag = AccountStatus.isVipValid();
        if (day7Flag) { // 是vip会员用户：才显示本页面内容
            requestData();
        } else { // 非vip会员用户
            pageView.setMode(DefaultPageView.Mode.EMPTY);
            binding.refreshLayout.finishRefresh();
        }
    }

    public final void requestData() {
        // Example: on a first open the cache is null, so the page shows LOADING and calls
        // repository.load; a second open shortly after finds the cached list and skips the
        // repository.
        List<RecordInfoEntity> cacheRecordsBefore = loadRecordsFromCache();
        recordEntities = cacheRecordsBefore;
        if (cacheRecordsBefore != null) {
            new StringBuilder().append("requestDataForce()==>cache data...size=").append(recordEntities.size());
            recordItems = NoteRecyclerViewAdapter.buildItemsForType(recordEntities, null, 2);
            adapter.setList(recordItems);
            binding.refreshLayout.finishRefresh();
            // The mode is reset to EMPTY so that, if the cached list is empty, the empty page
            // replaces any loading or error state.
            pageView.setMode(DefaultPageView.Mode.EMPTY);
        } else {
            pageView.setMode(DefaultPageView.Mode.LOADING);
            repository.load(new RecordRepository.LoadCallback() {
                @Override
                public void onLoaded(boolean success, List<RecordInfoEntity> recordInfoEntities) {
                    // Copies the loaded records into a new ArrayList, so later removals work on a
                    // list this activity owns.
                    recordEntities = new ArrayList<>(recordInfoEntities);
                    recordItems = NoteRecyclerViewAdapter.buildItemsForType(recordEntities, null, 2);
                    adapter.setList(recordItems);
                    binding.refreshLayout.finishRefresh();
                    if (!success) {
                        pageView.setMode(DefaultPageView.Mode.NETWORK_ERROR);
                    } else {
                        pageView.setMode(DefaultPageView.Mode.EMPTY);
                    }
                    // A failed load caches null, so the next requestData asks the repository again
                    // instead of showing a stale list.
                    saveRecordsToCache(success ? recordEntities : null);
                }
            });
        }
    }

    /**
     * The listener's onConfirm leads to the confirmed permanent delete and onCancel to restore, as
     * wired in the long-click handler.
     */
    public final void showActionPopup(RecycleBinActionConfirmPopup.ConfirmListener listener) {
        if (actionPopup != null) {
            actionPopup.dismiss();
            actionPopup = null;
        }

        final RecycleBinActionConfirmPopup dialogContentView = new RecycleBinActionConfirmPopup(getActivity());
        dialogContentView.setOnActionClickedListener(listener);
        // isDestroyOnDismiss(true) makes XPopup release the popup once dismissed; the field may
        // still point to it until the next call replaces it.
        actionPopup = (RecycleBinActionConfirmPopup) new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .asCustom(dialogContentView);
        actionPopup.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page and sets the overlay and refresh controls from the
        // current VIP state, since a purchase on MemberBuyActivity can change it.
        if (AccountStatus.isVipValid()) {
            // 隐藏[非会员遮罩层]
            binding.cardNoVipHint.setVisibility(View.GONE);
            // 启用[下拉刷新]
            binding.refreshLayout.setEnableRefresh(true);
            binding.refreshLayout.setEnableLoadMore(true);
            // 只在从'非会员' --> '会员'状态变化的时候，才会刷新数据
            if (!wasLoggedIn) {
                requestData();
            }
        } else {
            // 显示[非会员遮罩层]
            binding.cardNoVipHint.setVisibility(View.VISIBLE);
            // 禁用[下拉][上拉]
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
        }
        // Updated after the branch, so the check above always compares against the state from the
        // previous afterInitViews or onResume.
        wasLoggedIn = AccountStatus.isVipValid();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestoreResult(final RecordResult result) {
        // Waits 300 before acting, then a successful result deletes the record with no dialog,
        // while a failed one sends the record to the repository restore path.
        DelayHelper.runOnMainDelayed(300, new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess()) {
                    confirmDeleteRecord(result.getRecord(), false);
                } else {
                    restoreRecord(result.getRecord());
                }
            }
        });
    }

    // ----------------- ViewBinding-related methods ---------------- //
    @Override
    public ActivityRecycleBinBinding inflateBinding(LayoutInflater inflater) {
        return ActivityRecycleBinBinding.inflate(inflater);
    }
}
