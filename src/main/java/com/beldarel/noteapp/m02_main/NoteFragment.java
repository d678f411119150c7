/*
 * Shows the note list tab: a pull-to-refresh list mixing note rows, notices and prompt cards,
 * rebuilt whenever record or notice data arrives. onViewCreated registers callbacks with the
 * record, notice, order and schedule managers and then calls reloadAll, which asks those managers
 * for fresh data and may add a one-time sample note. Each delivered list is copied into the
 * records or notices field, and both lists go to setupAdapter, which builds the adapter and its
 * click handlers once, replaces the rows and restarts a background thread that posts another
 * reload through the main-thread handler. EventBus events either reload everything or redraw
 * matching rows; listeners are removed in onDestroyView, and the sync thread and EventBus
 * registration end in onDestroy.
 */
package com.beldarel.noteapp.m02_main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.common.api.bean.OrderListItem;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m02_main.recyclerview.NoteRecyclerViewAdapter;
import com.beldarel.noteapp.m02_main.widget.NoteDataSyncingView;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.skin.EditorSkinReader;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m13_feedback.FeedbackLauncher;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.util2.DelayHelper;
import fenlarex.DraftController;
import storage.SpUtils;
import app.list.RecordListItem;
import market.MarketHelper;
import app.upload.model.LabelEditState;
import app.upload.model.LoginEvent;
import app.upload.model.TextHolder;
import app.upload.model.TimeRange;
import app.upload.model.UploadStatus;
import app.upload.model.VipBuySuccessEvent;
import app.notice.NoticeCallback;
import app.notice.NoticeManager;
import order.OrderCache;
import app.permission.PermissionHelper;
import app.prefs.AppPrefs;
import app.schedule.ScheduleManager;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends Fragment {
    public static final String TAG = "NoteFragment";
    /**
     * Message code sent by SyncThread; handleMessage reloads only on this value.
     */
    public static final int MSG_RELOAD = 1000;
    /**
     * Sleep between periodic reloads: 60000 ms is one minute. Because setupAdapter restarts the
     * thread on every list update, the next reload comes one minute after the latest update, not
     * on a fixed clock.
     */
    public static final long RELOAD_INTERVAL_MS = 60000L;
    // views
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NoteRecyclerViewAdapter adapter;
    public DefaultPageView emptyPageView;
    public NoteDataSyncingView dataSyncingView;

    /**
     * Latest record and notice lists. Both start null and are created on first delivery, and the
     * order callback turns null into empty lists so setupAdapter can run before any data arrives.
     */
    public List<RecordInfoEntity> records;
    public List<NoticeResponseInfo> notices;
    /**
     * Kept so onDestroyView can remove the exact instances added in onViewCreated.
     */
    private NoticeCallback noticeListener;
    private ScheduleManager.ChangeListener scheduleListener;

    /**
     * Null until setupAdapter first runs; each restart cancels the previous thread and replaces
     * it.
     */
    public SyncThread syncThread = null;

    public static NoteFragment newInstance(TabConfig tab) {
        return new NoteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_note, container, false);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        // finishRefresh is called right after reloadAll returns, so the spinner closes when the
        // reload is requested; data delivered later through the callbacks updates the list on its
        // own.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadAll();
                refreshLayout.finishRefresh();
            }

        });
        // bind views
        recyclerView = v.findViewById(R.id.rclWorkOrders);

        // Built in code rather than taken from the layout. setupAdapter installs it as the
        // adapter's empty view, shown in EMPTY mode when the list has no rows, and its retry
        // button triggers a full reload.
        emptyPageView = new DefaultPageView(getContext());
        emptyPageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {
                reloadAll();
            }
        });
        emptyPageView.setMode(DefaultPageView.Mode.EMPTY);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        dataSyncingView = v.findViewById(R.id.viewDataSyncing);
        // The observer is bound to the activity, and each reported sync state is passed to
        // updateSyncingState to show or hide the banner.
        AccountStatus.observeNoteSync(requireActivity(), this::updateSyncingState);
        return v;
    }

    // 首次记录
    public final void addFirstUsageRecord() {
        // The same key is passed to SpUtils.setFlag at the end of this method. Both strings must stay
        // identical.
        if (SpUtils.getFlag(0, "ONCE_ADD_FIRST_USAGE_RECORD")) {
            // Any one guard ends the method: the sample note was already added, the user is logged
            // in, or at least one active record exists. Only a logged-out user with zero active
            // records gets the sample note.
            return;
        }
        if (AccountStatus.isLoggedIn()) {
            return;
        }
        final int count = RecordManager.getInstance().countActiveRecords();
        if (count >= 1) {
            return;
        }
        // Label set attached to the sample note; it is joined into one string and stored with the
        // record.
        List<LabelEntity> labels = LabelViewsController.getLabelListIn("日记", "感悟", "工作", "日程");
        List<RecordEditContentItem> contentItems = new ArrayList<>();
        contentItems.add(RecordEditContentItem.genTextItem(
                "·长按「+」按钮：语音识别"
                        + "\n·双击「+」按钮：拍照启动"
                        + "\n·点击「+」按钮：文字记录"
                        + "\n很高兴能与你相遇，我们通过这一篇笔记来告诉你如何使用轻语记。"
                        + "\n**这篇笔记可以随意修改，也可以删除，仅供您体验功能。不记入您的笔记数量中。**"
                        + "\n可以添加文字、图片、待办事项、语音识别、着重号、打印当前时间、设置笔记提醒、使用笔记皮肤、使用笔记模板库。"
                        + "\n1、首页的「+」按钮是多功能按钮，长按启动语音识别，双击启动快速拍照，短按打开文字编辑"
                        + "\n2、首页的日历页面可以记录日程和设置提醒！"
                        + "\n3、编辑页右上角可添加标签和收藏，方便日后搜索哦！"
                        + "\n4、编辑页右上角还有皮肤、模板库、笔记提醒三个功能，方便你的各种需求~"
                        + "\n5、待办事项可以点击底部功能区的√进行添加，像这样：")
        );
        contentItems.add(RecordEditContentItem.genCheckBoxItem(
                "早上7点起床运动", false));
        contentItems.add(RecordEditContentItem.genCheckBoxItem(
                "用轻语记写一篇日记", false));
        contentItems.add(RecordEditContentItem.genTextItem("如果你完成了某项事项，可以点击左侧框框把他完成，像这样："));
        contentItems.add(RecordEditContentItem.genCheckBoxItem("早上7点起床运动", true));
        contentItems.add(RecordEditContentItem.genTextItem("6、着重符号可以点击底部功能区进行添加，像这样："));
        contentItems.add(RecordEditContentItem.genSerialNoItem("今日复盘"));
        contentItems.add(RecordEditContentItem.genSerialNoItem("明日计划"));
        contentItems.add(RecordEditContentItem.genTextItem(
                "7、还可以添加图片，把相关的照片放在一起管理！快试试吧！"
        ));

        // init content
        final String contentString = GsonUtils.toJson(contentItems);
        String labelJoinString = EditorActivity.joinLabels(labels);
        final long draftId = DraftController.generateDraftId();
        // Fixed record id 100000000 for the sample note, paired with a freshly generated draft id.
        final long recordId = 1_0000_0000;
        RecordManager recordManager = RecordManager.getInstance();
        // 入队
        recordManager.enqueueSync(
                0, recordId,
                1, draftId,
                "笔记的使用示例，请查阅",
                contentString,
                true, labelJoinString,
                EditorSkinReader.getInstance().getDefaultSkinInfo().getSkinId(),
                0, 0
        );
        // The flag is written only after the note is queued, so if anything before this throws,
        // the next reload tries again; once it is set, the first guard stops every later call.
        SpUtils.setFlag("ONCE_ADD_FIRST_USAGE_RECORD");
    }

    /**
     * 更新「笔记同步中」状态提示
     */
    public final void updateSyncingState(boolean isSyncing) {
        if (isSyncing) {
            dataSyncingView.show();
        } else {
            dataSyncingView.hideAnimated();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the listeners registered in onViewCreated so the managers stop calling back into
        // a fragment whose views are gone; clearing the record callback does the same for
        // RecordManager.
        NoticeManager.getInstance().removeListener(noticeListener);
        ScheduleManager.getInstance().removeListener(scheduleListener);
        RecordManager.getInstance().setRecordCallback(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the periodic reload thread before the fragment goes away; EventBus unregisters
        // last, matching the register in onCreate.
        stopSync();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageUpload(UploadStatus event) {
        new StringBuilder().append("onImageUpload()==>event=").append(GsonUtils.toJson(event));
        // Events can arrive before the first list is built, and with no adapter there are no rows
        // to refresh.
        if (adapter == null) {
            return;
        }
        final List<RecordListItem> recordAdapterItems = adapter.getData();
        // Scans every row. Types 200 to 204 are note rows carrying a record, and a row matches on
        // either its record id or its temporary id. Setting the same item back at its index makes
        // the adapter redraw that row.
        for (int i = 0; i < recordAdapterItems.size(); i++) {
            final RecordListItem item = recordAdapterItems.get(i);
            switch (item.getItemType()) {
                case 200:
                case 201:
                case 202:
                case 203:
                case 204:
                    final RecordInfoEntity record = item.getItem().getRecord();
                    if (record.getRecordId() == event.getRecordId() || record.getTmpId() == event.getTmpId()) {
                        adapter.setData(i, item);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(LabelEditState event) {
        reloadAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(LoginEvent event) {
        reloadAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(TextHolder event) {
        reloadAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordSync(TimeRange event) {
        // 更新的是该条笔记，无需全部更新
        new StringBuilder().append("onRecordSync()==>event=").append(GsonUtils.toJson(event));
        // With no adapter there are no rows to redraw.
        if (adapter == null) {
            return;
        }
        final List<RecordListItem> recordAdapterItems = adapter.getData();
        for (int i = 0; i < recordAdapterItems.size(); i++) {
            final RecordListItem item = recordAdapterItems.get(i);
            switch (item.getItemType()) {
                case 200:
                case 201:
                case 202:
                case 203:
                case 204:
                    final RecordInfoEntity record = item.getItem().getRecord();
                    if (record.getRecordId() == event.getStartTime() || record.getTmpId() == event.getEndTime()) {
                        adapter.setData(i, item);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReload(VipBuySuccessEvent event) {
        reloadAll();
    }

    /**
     * 更新列表
     */
    public final void setupAdapter(List<RecordInfoEntity> records, List<NoticeResponseInfo> notices) {
        // The adapter and its listeners are created only on the first call; later calls only
        // replace the rows and restart the sync thread.
        if (adapter == null) {
            adapter = new NoteRecyclerViewAdapter(getActivity(), new ArrayList<RecordListItem>());
            adapter.setEmptyView(emptyPageView);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Note rows (200 to 204) open the editor with the record's id and temporary
                    // id. Notice rows (600) pass the notice to NoticeManager to act on.
                    final RecordListItem item = (RecordListItem) adapter.getItem(position);
                    switch (item.getItemType()) {
                        case 200:
                        case 201:
                        case 202:
                        case 203:
                        case 204:
                            final RecordInfoEntity record = item.getItem().getRecord();
                            final EditorOpenConfig config = EditorOpenConfig.createTypeTwo(
                                    record.getRecordId(), record.getTmpId()
                            );
                            EditorActivity.startEditor(getActivity(), config);
                            break;
                        case 600:
                            // 系统通知点击
                            final NoticeResponseInfo notice = item.getItem().getNotice();
                            NoticeManager.getInstance().handleAction(getActivity(), notice);
                            break;
                        default:
                            break;
                    }
                }
            });
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    final RecordListItem item = (RecordListItem) adapter.getItem(position);
                    switch (item.getItemType()) {
                        case 200:
                        case 201:
                        case 202:
                        case 203:
                        case 204:
                            final RecordInfoEntity record = item.getItem().getRecord();
                            // Asks for confirmation before deleting. The Runnable handed over
                            // shows a recycle-bin explanation the first time and a plain toast
                            // after that, then deletes any schedule tied to the note's alarm ids.
                            RecordManager.getInstance().showConfirmDialog(
                                    "noteFragment", getActivity(), record.getRecordId(), record.getTmpId(),
                                    null, new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the DELETE_RECORD_SUCCESS check passes, only a
                                            // toast is shown. Otherwise the recycle-bin dialog is
                                            // shown and the key is passed to SpUtils.setFlag.
                                            if (SpUtils.getFlag(0, "DELETE_RECORD_SUCCESS")) {
                                                ToastHelper.showToastText("删除笔记成功");
                                            } else {
                                                DialogHelper.showConfirmDialog(getActivity(),
                                                        "删除笔记成功",
                                                        "删除的笔记自动进入【回收站】，最多保存90天，超期后自动永久删除",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                            }
                                                        }
                                                );
                                                SpUtils.setFlag("DELETE_RECORD_SUCCESS");
                                            }

                                            // 删除提醒
                                            ScheduleInfoEntity scheduleInfo = ScheduleManager.getInstance().findByRecordOrTmpId(record.getAlarmRecordId(), record.getAlarmTmpId());
                                            if (scheduleInfo != null) {
                                                ScheduleManager.getInstance().deleteSchedule(scheduleInfo);
                                            }

                                        }
                                    });
                            // Returning true consumes the long press for note rows; other rows
                            // return false, so normal handling continues.
                            return true;
                        default:
                            break;
                    }
                    return false;
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    final RecordListItem item = (RecordListItem) adapter.getItem(position);

                    // Each card type reacts only to clicks on specific child views, checked by
                    // view id; other child clicks fall through and do nothing.
                    switch (item.getItemType()) {
                        case 101:
                        case 104: {
                            // 购买
                            if (view.getId() == R.id.btnBuy) {
                                MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.MAIN_REG_FLASH_SALE);
                            }
                            break;
                        }
                        case 600: {
                            // 关闭通知提醒
                            if (view.getId() == R.id.tvClose) {
                                final NoticeResponseInfo notice = item.getItem().getNotice();
                                NoticeManager.getInstance().hideNotice(notice);
                                adapter.removeAt(position);
                            }
                            break;
                        }
                        case 106: {
                            if (view.getId() == R.id.btnOpenSetting) {
                                PermissionHelper.openNotificationSettings(getActivity());
                                // Stores the time the settings were opened, then removes the card
                                // one second (1000 ms) later, using the position captured at click
                                // time.
                                AppPrefs.setLastOpenNotificationTime(System.currentTimeMillis());
                                // 准备删除提醒
                                DelayHelper.runOnMainDelayed(1000, new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.removeAt(position);
                                    }
                                });
                            } else if (view.getId() == R.id.flClose) {
                                // 关闭
                                AppPrefs.setLastOpenNotificationTime(System.currentTimeMillis());
                                adapter.removeAt(position);
                                ToastHelper.showToastRes(R.string.main_perm_notification_close_hint);
                            }

                            break;
                        }
                        case 103: {
                            if (view.getId() == R.id.btnRateUs) {
                                // The rate-us card is removed only if the market opened; on
                                // failure it stays and a toast explains why.
                                final boolean success = MarketHelper.openAppMarket(getActivity());
                                if (success) {
                                    AppPrefs.setLastRateUsTime(System.currentTimeMillis());
                                    EventTracker.trackRateUs("main");
                                    // 准备删除提醒
                                    DelayHelper.runOnMainDelayed(1000, new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.removeAt(position);
                                        }
                                    });
                                } else {
                                    ToastHelper.showToastText("打开应用市场失败，请确认应用商店已安装");
                                }
                            } else if (view.getId() == R.id.tvFeedback) {
                                FeedbackLauncher.startFeedbackActivity(getActivity());
                                // 准备删除提醒
                                DelayHelper.runOnMainDelayed(1000, new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.removeAt(position);
                                    }
                                });
                            } else if (view.getId() == R.id.tvClose) {
                                // "Later" and close both remove the card at once, but they store
                                // different timestamps: "later" stores the remind-later time,
                                // while close stores the rated time.
                                AppPrefs.setLastRateRemindLaterTime(System.currentTimeMillis());
                                EventTracker.trackRateRemindLater();
                                adapter.removeAt(position);
                                ToastHelper.showToastRes(R.string.main_rate_us_hint);
                            } else if (view.getId() == R.id.flClose) {
                                AppPrefs.setLastRateUsTime(System.currentTimeMillis());
                                adapter.removeAt(position);
                                ToastHelper.showToastRes(R.string.main_rate_us_hint);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
        // Rows are rebuilt from both lists on every call, and setList replaces the whole data set.
        final List<RecordListItem> items = NoteRecyclerViewAdapter.buildItems(records, notices);
        adapter.setList(items);

        // startSync cancels any running thread first, so only one sync thread is live at a time.
        startSync(); // 开始同步
    }

    public final void reloadAll() {
        // Neither call returns data here; lists reach this fragment only through the record
        // callback and the notice listener.
        RecordManager.getInstance().notifyRecords();
        NoticeManager.getInstance().fetchNotices();
        // Runs on every reload, after the data requests; its own guards make it do nothing once
        // the sample note has been added.
        addFirstUsageRecord();
    }

    /**
     * 开始同步
     */
    public final void startSync() {
        // Cancel, then replace: without stopSync each restart would leave another thread looping
        // and posting reloads.
        stopSync();
        syncThread = new SyncThread();
        syncThread.start();

    }

    /**
     * 停止同步
     */
    public final void stopSync() {
        // Cancelling only sets the flag and interrupts; the thread then ends by itself, and the
        // field keeps pointing at it until the next start.
        if (syncThread != null) {
            syncThread.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The initial load and later updates both go to the same method, which copies the list and
        // rebuilds the rows.
        RecordManager.getInstance().setRecordCallback(new RecordManager.RecordListCallback() {
            @Override
            public void onRecordsLoaded(List<RecordInfoEntity> records) {
                NoteFragment.this.onRecordsUpdated(records);
            }

            @Override
            public void onRecordsUpdated(List<RecordInfoEntity> records) {
                NoteFragment.this.onRecordsUpdated(records);
            }
        });
        noticeListener = new NoticeCallback() {
            @Override
            public void onNoticesLoaded(List<NoticeResponseInfo> notices) {
                NoteFragment.this.onNoticesUpdated(notices);
            }
        };
        NoticeManager.getInstance().addListener(noticeListener);
        // When the order list arrives, null lists become empty ones, so the adapter is built and
        // shown even before records or notices have loaded.
        OrderCache.getInstance().queryOrderList(true, new OrderCache.OrderListCallback() {
            @Override
            public void onLoaded(OrderListItem item) {
                if (notices == null) {
                    notices = new ArrayList<>();
                }
                if (records == null) {
                    records = new ArrayList<>();
                }

                setupAdapter(records, notices);
            }
        });
        // Any schedule change triggers a full reload.
        scheduleListener = new ScheduleManager.ChangeListener() {
            @Override
            public void onChanged() {
                reloadAll();
            }
        };
        ScheduleManager.getInstance().addListener(scheduleListener);

        // All callbacks are registered before this first reload, so its results already have
        // somewhere to go.
        reloadAll();
    }

    public final void onRecordsPreUpdate(List<RecordInfoEntity> records) {

    }

    public void onRecordsUpdated(List<RecordInfoEntity> records) {
        onRecordsPreUpdate(records);
        // The field list is cleared and refilled rather than replaced, so it never aliases the
        // list the caller passed in.
        if (this.records == null) {
            this.records = new ArrayList<>();
        } else {
            this.records.clear();
        }
        this.records.addAll(records);

        setupAdapter(records, this.notices);
    }

    public void onNoticesUpdated(List<NoticeResponseInfo> notices) {
        if (this.notices == null) {
            this.notices = new ArrayList<>();
        } else {
            this.notices.clear();
        }
        this.notices.addAll(notices);

        // Alternate notices are shown after every notice update, once the rows have been rebuilt.
        setupAdapter(this.records, notices);
        // 显示公告
        NoticeManager.getInstance().showAltNotices(getActivity());
    }

    /**
     * Posts a reload to the main thread once per interval until cancelled.
     */
    public class SyncThread extends Thread {
        /**
         * The loop runs while this is false, and cancel sets it to true; volatile makes that write
         * from another thread visible here.
         */
        public volatile boolean run = false;

        public void cancel() {
            // The flag is set before the interrupt, so when sleep throws and the loop checks
            // again, it exits instead of sleeping again.
            this.run = true;
            interrupt();
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            while (!run) {
                try {
                    Thread.sleep(RELOAD_INTERVAL_MS);
                    // The thread never touches views; it only sends MSG_RELOAD to the main-thread
                    // handler, which performs the reload.
                    Message msg = handler.obtainMessage(MSG_RELOAD);
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt lands here, and the loop then checks the flag again, which
                    // cancel has already set.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bound to the main looper, so reloadAll always runs on the UI thread, whichever thread sent
     * the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RELOAD) {
                reloadAll();
            }
        }
    };
}
