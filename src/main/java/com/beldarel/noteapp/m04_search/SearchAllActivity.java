/*
 * Runs a combined search that lists matching notes and schedules in one RecyclerView. initView
 * copies the launch arguments into currentSearch and calls loadResults, which fills
 * scheduleResults directly from ScheduleManager and requests notes from RecordManager through a
 * callback; each callback merges both halves into the adapter. Typing reruns a keyword search on
 * every change and, once the text has stayed unchanged for three seconds, stores it as a recent
 * search, while the search button runs one immediately without that timer. Tapping a row opens a
 * notice, the note editor or a reusable schedule popup, and resuming the activity reloads the
 * current query.
 */
package com.beldarel.noteapp.m04_search;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.list.RecordListItem;
import app.schedule.ScheduleManager;
import app.schedule2.ScheduleTimeUtils;
import app.schedule3.EditorTransferArgs;
import app.schedule3.ListItemWrapper;
import app.toast.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util2.DelayHelper;
import app.notice.NoticeManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.NoticeResponseInfo;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.databinding.ActivitySearchAllBinding;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m02_main.recyclerview.NoteRecyclerViewAdapter;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m17_calendar.AddScheduleActivity;
import com.beldarel.noteapp.m17_calendar.ScheduleInfoPopup;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAllActivity extends BaseActivityViewBinding<ActivitySearchAllBinding> {

    public SearchAllAdapter adapter;

    public EditorTransferArgs searchParams;

    /**
     * Pending three-second timer from the last text change; it is cancelled by a newer change, by
     * submitSearch and in onDestroy, so only text left alone that long reaches
     * RecordManager.addRecentSearch.
     */
    public CountDownTimer searchDelayTimer;

    /**
     * The query loadResults runs; it starts as a copy of searchParams and is replaced by a keyword
     * query on each typed or submitted search, leaving searchParams unchanged.
     */
    public EditorTransferArgs currentSearch;

    /**
     * The two halves that mergeResults combines; scheduleResults is assigned before the note
     * request, so each merge pairs the notes just delivered with the latest schedule query.
     */
    public List<RecordListItem> recordResults = null;
    public List<ScheduleInfoEntity> scheduleResults = null;

    /**
     * Registered with ScheduleManager in loadResults and unregistered in onDestroy.
     */
    private final ScheduleManager.ChangeListener scheduleChangeListener = new ScheduleManager.ChangeListener() {
        @Override
        public void onChanged() {

        }
    };

    /**
     * Builds a fresh keyword query (type 4) with the time range zeroed, an empty range name and no
     * label, so loadResults takes only the keyword branches; fromHistory is passed through to
     * RecordManager.search.
     */
    public final void startSearch(String content, boolean fromHistory) {
        currentSearch = new EditorTransferArgs();
        currentSearch.setTransferType(4);
        currentSearch.setContent(content);
        currentSearch.setTimeRangeStart(0L);
        currentSearch.setTimeRangeEnd(0L);
        currentSearch.setTimeRangeName("");
        currentSearch.setLabel(null);

        loadResults(fromHistory);
    }

    public final void submitSearch() {
        // Cancelling first stops a timer started by the last keystroke from also calling
        // addRecentSearch for this text.
        if (searchDelayTimer != null) {
            searchDelayTimer.cancel();
            searchDelayTimer = null;
        }

        String content = binding.titleEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastText("关键字不能为空");
        } else {
            // Runs with fromHistory false, unlike typed searches, and is the only path here that
            // reports the keyword to EventTracker.
            startSearch(content, false);
            EventTracker.trackSearchKeyword(content);
        }
    }

    // 事件触发延迟搜索定时器
    public final void scheduleDelayedSearch() {
        String content = binding.titleEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            // Clearing the input empties the list right away and runs no query; a timer started
            // for earlier text is left running.
            adapter.setList(null);
        } else {
            // Each change searches at once with fromHistory true; only the recent-search record
            // waits for the timer.
            startSearch(content, true);

            if (searchDelayTimer != null) {
                searchDelayTimer.cancel();
                searchDelayTimer = null;
            }
            // Example: typing a then ab a second later runs two searches, cancels the timer for a,
            // and stores ab three seconds after the last change; the 1s ticks do nothing.
            searchDelayTimer = new CountDownTimer(3000L, 1000L) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    RecordManager.addRecentSearch(content);
                }
            };

            searchDelayTimer.start();
        }
    }

    /**
     * Reruns currentSearch with fromHistory false; onResume calls it after a delay.
     */
    public final void reloadResults() {
        loadResults(false);
    }

    // 类型：2 收藏，3 标签，4 关键字，5 日期范围
    public final void loadResults(boolean fromHistory) {
        // 加载日程，并构造列表
        if (currentSearch.getTransferType() == 3) {
            // Label and keyword searches use the same text twice: parsed into a repeat type for
            // exact matches and used verbatim for content matches.
            this.scheduleResults = querySchedules(ScheduleTimeUtils.parseRepeatType(currentSearch.getLabel().getContent()), currentSearch.getLabel().getContent());
        } else if (currentSearch.getTransferType() == 4) {
            this.scheduleResults = querySchedules(ScheduleTimeUtils.parseRepeatType(currentSearch.getContent()), currentSearch.getContent());
        } else if (currentSearch.getTransferType() == 5) {
            // Type 5 is reached only through the arguments copied from searchParams in initView,
            // since startSearch always sets type 4, so the range read here equals currentSearch's.
            this.scheduleResults = ScheduleManager.getInstance().getSchedulesBetween(searchParams.getTimeRangeStart(), searchParams.getTimeRangeEnd());
        } else {
            // Favorites and any other type show no schedules.
            this.scheduleResults = null;
        }

        // 加载笔记，并构造列表
        RecordManager.RecordListCallback cb = new RecordManager.RecordListCallback() {

            @Override
            public void onRecordsLoaded(List<RecordInfoEntity> list) {
                recordResults = NoteRecyclerViewAdapter.buildItemsForType(list, new ArrayList<>(), 1);
                mergeResults();
            }

            @Override
            public void onRecordsUpdated(List<RecordInfoEntity> list) {
                // Updates take the same path, so the list is rebuilt from the full new record list
                // rather than patched.
                onRecordsLoaded(list);
            }
        };

        ScheduleManager.getInstance().addListener(scheduleChangeListener);

        if (currentSearch.getTransferType() == 2) {
            RecordManager.getInstance().loadFavorites(cb);
        } else if (currentSearch.getTransferType() == 3) {
            RecordManager.getInstance().loadByLabel(currentSearch.getLabel().getContent(), cb);
        } else if (currentSearch.getTransferType() == 4) {
            RecordManager.getInstance().search(currentSearch.getContent(), cb, fromHistory);
        } else if (currentSearch.getTransferType() == 5) {
            RecordManager.getInstance().loadByUpdateRange(currentSearch.getTimeRangeStart(), currentSearch.getTimeRangeEnd(), cb);
        } else {
            // Any other type still completes synchronously with null notes, so mergeResults runs
            // with both halves null.
            cb.onRecordsLoaded(null);
        }

    }

    // 合并笔记和日程数据
    public final void mergeResults() {

        // Replaces the whole list on every call; buildItems decides the order of notes and
        // schedules.
        List<ListItemWrapper> list = adapter.buildItems(recordResults, scheduleResults);
        adapter.setList(list);

    }

    // 查询日程数据
    public final List<ScheduleInfoEntity> querySchedules(int repeatType, String searchText) {
        List<ScheduleInfoEntity> exactResults = ScheduleManager.getInstance().getSchedulesByType(repeatType);
        List<ScheduleInfoEntity> fuzzyResults = ScheduleManager.getInstance().searchByContent(searchText);

        // Example: exact matches [A, B] and content matches [B, C] give [A, B, C] before sorting;
        // the contains check uses equals, so duplicate removal depends on ScheduleInfoEntity's
        // equality.
        List<ScheduleInfoEntity> results = new ArrayList<>();
        results.addAll(exactResults);
        // a schedule of the searched type whose text also matches is listed once
        for (ScheduleInfoEntity item : fuzzyResults) {
            if (!results.contains(item)) results.add(item);
        }

        // 根据日程日期进行排序
        Collections.sort(results, ScheduleManager.getInstance().getDateComparator());

        return results;
    }

    /**
     * Created on the first schedule tap and reused for every later one, rebound to the tapped
     * schedule each time.
     */
    public ScheduleInfoPopup scheduleInfoPopup;

    /**
     * Empty view for the list; its try-again button reruns currentSearch.
     */
    public DefaultPageView pageView;

    @Override
    public ActivitySearchAllBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivitySearchAllBinding.inflate(layoutInflater);
    }

    @Override
    public void handleIntentExtras(Bundle bundle) {
        super.handleIntentExtras(bundle);
        // initView reads this for the prefilled text and the initial query, so it must be set
        // before initView.
        searchParams = EditorTransferArgs.fromBundle(bundle);
    }

    @Override
    public void initView() {
        super.initView();

        binding.backButton.setOnClickListener(view -> {
            finish();
        });

        // The text is set before the TextWatcher is attached, so prefilling does not start a
        // search, a timer or a call to scheduleDelayedSearch before the adapter exists.
        if (searchParams.getTransferType() == 4) {
            binding.titleEdit.setText(searchParams.getContent());
        }

        if (searchParams.getTransferType() == 3) {
            binding.titleEdit.setText(searchParams.getLabel().getContent());
        }

        binding.titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Routes the keyboard search key through the button, and so through
                    // submitSearch; returning true consumes the action.
                    binding.searchButton.callOnClick();
                    return true;
                }
                return false;
            }
        });

        binding.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                scheduleDelayedSearch();
            }
        });

        binding.searchButton.setOnClickListener(v -> {
            submitSearch();
        });

        pageView = new DefaultPageView(getActivity());
        pageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {
                loadResults(false);
            }
        });
        pageView.setMode(DefaultPageView.Mode.EMPTY);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new SearchAllAdapter(getActivity());
        adapter.setEmptyView(pageView);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ListItemWrapper item = (ListItemWrapper) adapter.getItem(i);

                // A wrapper is checked for a record list item and for a schedule entity
                // independently, so one holding both would run both branches.
                if (item.hasSchedule()) {
                    RecordListItem recordListItem = item.getSchedule();
                    int type = item.getItemType();

                    // Type 600 hands the item's notice to NoticeManager; types 200 to 204 open the
                    // editor for the record by record id and tmp id; other types do nothing.
                    if (type == 600) {
                        NoticeResponseInfo noticeResponseInfo = recordListItem.getItem().getNotice();
                        NoticeManager.getInstance().handleAction(getActivity(), noticeResponseInfo);
                    } else if (type == 200 || type == 201 || type == 202 || type == 203 || type == 204) {
                        RecordInfoEntity recordInfoEntity = recordListItem.getItem().getRecord();
                        EditorOpenConfig config = EditorOpenConfig.createTypeTwo(recordInfoEntity.getRecordId(), recordInfoEntity.getTmpId());
                        EditorActivity.startEditor(getActivity(), config);
                    }
                }

                if (item.hasEntity()) {
                    ScheduleInfoEntity entity = item.getEntity();

                    // 已有弹窗时先关闭，否则创建弹窗
                    if (scheduleInfoPopup != null) {
                        scheduleInfoPopup.dismiss();
                    } else {
                        scheduleInfoPopup = (ScheduleInfoPopup) new XPopup.Builder(getActivity())
                                .dismissOnBackPressed(false)
                                .hasShadowBg(true)
                                .isDarkTheme(false)
                                .hasBlurBg(true)
                                .asCustom(new ScheduleInfoPopup(getActivity(), new ScheduleInfoPopup.ActionListener() {
                                    @Override
                                    public void onEdit(ScheduleInfoEntity scheduleInfo) {
                                        AddScheduleActivity.openEdit(getActivity(), scheduleInfo);
                                    }

                                    @Override
                                    public void onDelete(ScheduleInfoEntity scheduleInfo) {
                                        // Deletion runs only when AccountStatus.allowAction
                                        // permits it for this key; otherwise nothing is deleted
                                        // and no toast shows.
                                        if (AccountStatus.allowAction(getActivity(), "SCHEDULE_FRAGMENT")) {
                                            ScheduleManager.getInstance().deleteSchedule(scheduleInfo);
                                            ToastHelper.showToastText("已删除日程");
                                        }
                                    }
                                }));
                        // Overrides after building: autoDismiss off, dismissed by an outside touch
                        // but not by back, white navigation bar.
                        scheduleInfoPopup.popupInfo.autoDismiss = false;
                        scheduleInfoPopup.popupInfo.isDismissOnTouchOutside = true;
                        scheduleInfoPopup.popupInfo.isDismissOnBackPressed = false;
                        scheduleInfoPopup.popupInfo.navigationBarColor = getResources().getColor(android.R.color.white);
                    }
                    // Runs on both paths, so an open popup is dismissed and then shown again with
                    // the tapped schedule and the adapter's today value.
                    scheduleInfoPopup.bindAndShow(entity, SearchAllActivity.this.adapter.getToday());
                }
            }
        });

        // Copied field by field into a separate object so later keyword searches replace
        // currentSearch without changing searchParams.
        currentSearch = new EditorTransferArgs();
        currentSearch.setTransferType(searchParams.getTransferType());
        currentSearch.setContent(searchParams.getContent());
        currentSearch.setTimeRangeStart(searchParams.getTimeRangeStart());
        currentSearch.setTimeRangeEnd(searchParams.getTimeRangeEnd());
        currentSearch.setTimeRangeName(searchParams.getTimeRangeName());
        currentSearch.setLabel(searchParams.getLabel());

        loadResults(false);

    }

    @Override
    public void onDestroy() {
        // Cancelled so a pending timer cannot add a recent search after the activity is destroyed.
        if (searchDelayTimer != null) {
            searchDelayTimer.cancel();
            searchDelayTimer = null;
        }
        ScheduleManager.getInstance().removeListener(scheduleChangeListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resumes other than the first, reloads currentSearch 2000 ms later on the main thread,
        // picking up changes made in screens opened from a result.
        if (!isFirstStart()) {
            DelayHelper.runOnMainDelayed(2000L, this::reloadResults);
        }
    }
}
