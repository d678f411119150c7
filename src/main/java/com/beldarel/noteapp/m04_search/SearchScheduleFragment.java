/*
 * Shows schedule search results of four kinds: schedules, birthdays, anniversaries and countdown
 * days. initView sets up the empty page, fixes selectedDate to the current day, builds the adapter
 * and registers a ScheduleManager listener that calls loadSchedules on every change. It then
 * copies the search config into searchParams and runs the first load. loadSchedules turns
 * searchParams into a list through querySchedules or a time-range query and hands it to
 * showSchedules, which refills the shared scheduleList. search(keyword) swaps searchParams for a
 * keyword query, so later change-driven reloads repeat that keyword. onDestroyView removes the
 * listener.
 */
package com.beldarel.noteapp.m04_search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.databinding.FragmentSearchResultCommonBinding;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m17_calendar.AddScheduleActivity;
import com.beldarel.noteapp.m17_calendar.ScheduleInfoPopup;

import app.account.AccountStatus;
import app.schedule.ScheduleManager;
import app.schedule2.ScheduleTimeUtils;
import app.schedule3.EditorTransferArgs;
import app.toast.ToastHelper;


import time.TimeProvider;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Note: 处理搜索结果中的日程模块.
 */
public class SearchScheduleFragment extends BaseSearchResultFragment<FragmentSearchResultCommonBinding> {

    /**
     * Built once in initAdapter. Its convert callback reads its own position and count from this
     * field.
     */
    public BaseQuickAdapter<ScheduleInfoEntity, BaseViewHolder> adapter;
    public DefaultPageView pageView;
    /**
     * One list reused across loads: cleared and refilled for a result, replaced with a new empty
     * list when the result is null.
     */
    public List<ScheduleInfoEntity> scheduleList;
    /**
     * The day initView ran, not the day of each bind. Anniversary and countdown texts and the info
     * popup are computed against it.
     */
    public com.haibin.calendarview.Calendar selectedDate;
    /**
     * Created on the first item click and kept afterwards, because it is built with
     * isDestroyOnDismiss(false).
     */
    public ScheduleInfoPopup infoPopup;
    /**
     * Kept in a field so onDestroyView can remove the same instance that initView added.
     */
    private ScheduleManager.ChangeListener scheduleListener;

    /**
     * 当前的搜索条件.
     */
    public EditorTransferArgs searchParams;

    public SearchScheduleFragment(EditorTransferArgs searchConfig) {
        super(searchConfig);
    }

    @Override
    public FragmentSearchResultCommonBinding onSetViewBinding(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container) {
        return FragmentSearchResultCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops ScheduleManager changes from calling loadSchedules after this
        // fragment's view is gone.
        ScheduleManager.getInstance().removeListener(scheduleListener);
        super.onDestroyView();
    }

    @Override
    public void initView() {
        super.initView();

        pageView = new DefaultPageView(getContext());
        pageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {

            }
        });
        pageView.setMode(DefaultPageView.Mode.EMPTY);

        Calendar calendar = Calendar.getInstance();
        // Takes the time from the TimeProvider clock, so selectedDate follows that clock.
        calendar.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());
        selectedDate = new com.haibin.calendarview.Calendar();
        selectedDate.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based while this calendar type takes months from 1. For example,
        // March is 2 in Calendar and is stored as 3.
        selectedDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        selectedDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        initAdapter();

        scheduleListener = new ScheduleManager.ChangeListener() {
            @Override
            public void onChanged() {
                loadSchedules();
            }
        };
        // Registered before searchParams is assigned below. loadSchedules dereferences
        // searchParams, so it must be set before any load runs.
        ScheduleManager.getInstance().addListener(scheduleListener);

        searchParams = getSearchConfig();
        loadSchedules();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<ScheduleInfoEntity, BaseViewHolder>(R.layout.item_schedule) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, ScheduleInfoEntity scheduleInfo) {
                // 内容(txt), 时间(llTimeArea/tvStartTime/tvEndTime/tvFullDay), 日程类型(cardScheduleType)
                // 地点(tvLocation), 生日、纪念日或倒数日(llSpecialDayInfo/tvScheduleType/ivScheduleType/tvScheduleDate)
                // 是否同步成功(tvDataSyncNo/tvDataSyncYes, 后者表示成功, 前者表示失败), 某一日(tvTargetDate)
                ConstraintLayout clRoot = holder.getView(R.id.clRoot);
                LinearLayout llTimeArea = holder.getView(R.id.llTimeArea);// 时间
                TextView tvStartTime = holder.getView(R.id.tvStartTime);// 开始时间
                TextView tvEndTime = holder.getView(R.id.tvEndTime);// 结束时间
                TextView tvFullDay = holder.getView(R.id.tvFullDay);// 全天
                CardView cardScheduleType = holder.getView(R.id.cardScheduleType);
                TextView tvContent = holder.getView(R.id.tvContent);// 日程内容
                TextView tvLocation = holder.getView(R.id.tvLocation);// 地点
                LinearLayout llSpecialDayInfo = holder.getView(R.id.llSpecialDayInfo);// 生日或者纪念日或倒数日
                TextView tvScheduleType = holder.getView(R.id.tvScheduleType);// label文本
                ImageView ivScheduleType = holder.getView(R.id.ivScheduleType);// 类型图标, 日程不显示
                TextView tvScheduleDate = holder.getView(R.id.tvScheduleDate);// 生日、纪念日或倒数日的日期
                TextView tvDataNoSync = holder.getView(R.id.tvDataSyncNo);//数据未同步的标识
                TextView tvDataSyncYes = holder.getView(R.id.tvDataSyncYes);//数据已经同步的标识


                ConstraintLayout clTargetDate = holder.getView(R.id.clTargetDate); // 对应日期（仅日程显示）
                TextView tvTargetDate = holder.getView(R.id.tvTargetDate);

                // Only type 1 shows its target date, formatted as yyyy-MM-dd from the
                // getTargetStartDate millis. Other types hide it and clear the text, so a recycled
                // row does not keep an old date.
                if (scheduleInfo.getType() == 1) {
                    clTargetDate.setVisibility(View.VISIBLE);
                    tvTargetDate.setText(TimeUtils.date2String(new Date(scheduleInfo.getTargetStartDate()), "yyyy-MM-dd"));
                } else {
                    clTargetDate.setVisibility(View.GONE);
                    tvTargetDate.setText("");
                }

                ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).leftMargin = ConvertUtils.dp2px(16.0F);
                ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).rightMargin = ConvertUtils.dp2px(16.0F);

                // Only the last row gets a 136dp bottom margin, the rest get 16dp. For example,
                // with 3 items the row at position 2 equals 3 - 1 and gets 136dp.
                int itemPosition = SearchScheduleFragment.this.adapter.getItemPosition(scheduleInfo);
                int itemCount = SearchScheduleFragment.this.adapter.getItemCount();


                // The background is set again on every bind, because rows are recycled.
                clRoot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.common_card_item_background, null));
                if (itemPosition == itemCount - 1) {
                    ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).bottomMargin = ConvertUtils.dp2px(136.0F);
                } else {
                    ((FrameLayout.LayoutParams) clRoot.getLayoutParams()).bottomMargin = ConvertUtils.dp2px(16.0F);
                }

                // Each case sets visibility for the time, type, location and special-day views
                // itself. A type outside 1 to 4 matches no case, so those views keep whatever the
                // recycled row last showed.
                switch (scheduleInfo.getType()) {
                    case 1://日程
                        tvContent.setText(scheduleInfo.getContent());

                        llTimeArea.setVisibility(View.VISIBLE);
                        tvStartTime.setVisibility(View.VISIBLE);
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvFullDay.setVisibility(View.GONE);
                        // Start and end times are both formatted by ScheduleTimeUtils from the
                        // entity's target dates.
                        tvStartTime.setText(ScheduleTimeUtils.formatTime(scheduleInfo.getTargetStartDate()));
                        tvEndTime.setText(ScheduleTimeUtils.formatTime(scheduleInfo.getTargetEndDate()));

                        int cardBackgroundColor = getResources().getColor(R.color.label_orange_foreground);
                        cardScheduleType.setCardBackgroundColor(cardBackgroundColor);
                        cardScheduleType.setVisibility(View.VISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_schedule_selected);
                        // For type 1 the icon is hidden and the orange card marks the row. Types 2
                        // to 4 do the reverse: the card is INVISIBLE, so it still takes its space,
                        // and the icon is shown.
                        ivScheduleType.setVisibility(View.GONE);

                        // The location line appears only when a location name is present, empty or
                        // null hides it.
                        if (TextUtils.isEmpty(scheduleInfo.getLocationName())) {
                            tvLocation.setVisibility(View.GONE);
                        } else {
                            tvLocation.setVisibility(View.VISIBLE);
                            tvLocation.setText(scheduleInfo.getLocationName());
                        }

                        llSpecialDayInfo.setVisibility(View.GONE);
                        break;
                    case 2://生日
                        tvContent.setText(scheduleInfo.getContent());
                        llTimeArea.setVisibility(View.GONE);
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvFullDay.setVisibility(View.VISIBLE);
                        tvFullDay.setText("全天");

                        int cardColor = getResources().getColor(R.color.label_red_foreground);
                        cardScheduleType.setCardBackgroundColor(cardColor);
                        cardScheduleType.setVisibility(View.INVISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_birthday_selected);
                        ivScheduleType.setVisibility(View.VISIBLE);

                        tvLocation.setVisibility(View.GONE);

                        llSpecialDayInfo.setVisibility(View.VISIBLE);
                        tvScheduleType.setText("生日");
                        tvScheduleDate.setText(ScheduleTimeUtils.formatDate(scheduleInfo.getTargetStartDate()));
                        break;
                    case 3://纪念日
                        // The days-since suffix is measured to selectedDate, not to the time of
                        // this bind.
                        tvContent.setText(scheduleInfo.getContent()
                                + ScheduleTimeUtils.describeDaysSince(scheduleInfo.getTargetStartDate(),
                                selectedDate));
                        llTimeArea.setVisibility(View.GONE);
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvFullDay.setVisibility(View.VISIBLE);
                        tvFullDay.setText("全天");

                        int backgroundColor = getResources().getColor(R.color.label_blue_foreground);
                        cardScheduleType.setCardBackgroundColor(backgroundColor);
                        cardScheduleType.setVisibility(View.INVISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_memorial_day_selected);
                        ivScheduleType.setVisibility(View.VISIBLE);

                        tvLocation.setVisibility(View.GONE);

                        llSpecialDayInfo.setVisibility(View.VISIBLE);
                        tvScheduleType.setText("纪念日");
                        tvScheduleDate.setText(ScheduleTimeUtils.formatDate(scheduleInfo.getTargetStartDate()));
                        break;
                    case 4://倒数日
                        // The days-left suffix is also measured to selectedDate.
                        tvContent.setText(scheduleInfo.getContent()
                                + ScheduleTimeUtils.describeDaysLeft(scheduleInfo.getTargetStartDate(),
                                selectedDate));
                        llTimeArea.setVisibility(View.GONE);
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvFullDay.setVisibility(View.VISIBLE);
                        tvFullDay.setText("全天");

                        int cardBackColor = getResources().getColor(R.color.label_yellow_foreground);
                        cardScheduleType.setCardBackgroundColor(cardBackColor);
                        cardScheduleType.setVisibility(View.INVISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_countdownday_selected);
                        ivScheduleType.setVisibility(View.VISIBLE);

                        tvLocation.setVisibility(View.GONE);

                        llSpecialDayInfo.setVisibility(View.VISIBLE);
                        tvScheduleType.setText("倒数日");
                        tvScheduleDate.setText(ScheduleTimeUtils.formatDate(scheduleInfo.getTargetStartDate()));
                        break;
                }

                // Only a logged-in user whose schedule is not queued in ScheduleManager sees the
                // synced mark. A logged-out user always sees the not-synced mark.
                if (AccountStatus.isLoggedIn()) {//已经登录
                    if (ScheduleManager.getInstance().isNotQueued(scheduleInfo)) {//队列里无数据
                        tvDataNoSync.setVisibility(View.GONE);
                        tvDataSyncYes.setVisibility(View.VISIBLE);
                    } else {
                        tvDataNoSync.setVisibility(View.VISIBLE);
                        tvDataSyncYes.setVisibility(View.GONE);
                    }
                } else {
                    tvDataNoSync.setVisibility(View.VISIBLE);
                    tvDataSyncYes.setVisibility(View.GONE);
                }
            }
        };
        // Shown when the list is empty, including after showSchedules(null).
        adapter.setEmptyView(pageView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                // Reads through the fragment's adapter field, because the listener parameter of
                // the same name hides it.
                ScheduleInfoEntity scheduleInfoEntity = SearchScheduleFragment.this.adapter.getItem(position);
                // A popup from an earlier click is dismissed and then rebound below. The first
                // click builds it once.
                if (infoPopup != null) {
                    infoPopup.dismiss();
                } else {
                    infoPopup = (ScheduleInfoPopup) new XPopup.Builder(getActivity())
                            .hasShadowBg(false)
                            .isDestroyOnDismiss(false)
                            .dismissOnTouchOutside(false)
                            .enableDrag(true)
                            .asCustom(new ScheduleInfoPopup(getActivity(), new ScheduleInfoPopup.ActionListener() {
                                @Override
                                public void onEdit(ScheduleInfoEntity scheduleInfo) {
                                    AddScheduleActivity.openEdit(getActivity(), scheduleInfo);
                                }

                                @Override
                                public void onDelete(ScheduleInfoEntity scheduleInfo) {
                                    // Deletion and its toast happen only when allowAction lets the
                                    // action through.
                                    if (AccountStatus.allowAction(getActivity(), "SCHEDULE_FRAGMENT")) {
                                        ScheduleManager.getInstance().deleteSchedule(scheduleInfo);
                                        ToastHelper.showToastText("已删除日程");
                                    }
                                }
                            }));
                    // These popupInfo fields are set once after building and before the first
                    // show, and are kept for later reuse.
                    infoPopup.popupInfo.hasBlurBg = false;
                    infoPopup.popupInfo.isDismissOnBackPressed = true;
                    infoPopup.popupInfo.autoOpenSoftInput = false;
                    infoPopup.popupInfo.navigationBarColor = getResources().getColor(android.R.color.white);
                }
                // Binds the tapped entity with selectedDate each time, so one popup instance
                // serves every row.
                infoPopup.bindAndShow(scheduleInfoEntity, selectedDate);
            }
        });


        // The layout manager and adapter are attached here, at the end of initAdapter, which
        // initView calls before the first load.
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rv.setAdapter(adapter);
    }

    public final void loadSchedules() {
        // Type 3 uses the label content both as the keyword and as the source of the repeat type.
        // Type 4 does the same with the typed content. Type 5 takes its range from the original
        // search config, not from searchParams. Any other type shows the empty page.
        switch (searchParams.getTransferType()) {
            case 3:
                showSchedules(
                        querySchedules(ScheduleTimeUtils.parseRepeatType(searchParams.getLabel().getContent()), searchParams.getLabel().getContent()));
                break;
            case 4:
                showSchedules(
                        querySchedules(ScheduleTimeUtils.parseRepeatType(searchParams.getContent()), searchParams.getContent()));
                break;
            case 5:
                showSchedules(ScheduleManager.getInstance().getSchedulesBetween(
                        getSearchConfig().getTimeRangeStart(),
                        getSearchConfig().getTimeRangeEnd()));
                break;
            default:
                showSchedules(null);
        }
    }

    private void showSchedules(List<ScheduleInfoEntity> res) {
        // A null result replaces scheduleList with a new empty list instead of clearing the old
        // one.
        if (res == null) {
            scheduleList = new ArrayList<>();
            adapter.setList(scheduleList);
        } else {
            // The list is created lazily on the first non-null result.
            if (scheduleList == null) {
                scheduleList = new ArrayList<>();
            }
            // Clear then addAll keeps the same list instance, which is then handed to the adapter
            // again.
            scheduleList.clear();
            scheduleList.addAll(res);
            adapter.setList(scheduleList);
        }
    }

    /**
     * Joins the schedules of the given type with those searchByContent returns for keyword that are
     * not already present, then
     * sorts them with ScheduleManager's date comparator. Collections.sort is stable, so among
     * equal dates the type matches stay ahead of the content matches.
     */
    public final List<ScheduleInfoEntity> querySchedules(int scheduleInfoType, String keyword) {
        // scheduleInfoType comes from ScheduleTimeUtils.parseRepeatType applied to the keyword in
        // loadSchedules.
        List<ScheduleInfoEntity> scheduleInfoEntities = ScheduleManager.getInstance().getSchedulesByType(scheduleInfoType);
        List<ScheduleInfoEntity> searchResult = ScheduleManager.getInstance().searchByContent(keyword);
        List<ScheduleInfoEntity> result = new ArrayList<>();
        result.addAll(scheduleInfoEntities);
        for (ScheduleInfoEntity entity : searchResult) {
            // contains relies on ScheduleInfoEntity equality, and each check scans the whole list.
            // For example, type matches [A, B] and content matches [B, C] give [A, B, C] before
            // sorting.
            if (!result.contains(entity)) {
                result.add(entity);
            }
        }
        Collections.sort(result, ScheduleManager.getInstance().getDateComparator());
        return result;
    }

    @Override
    public void search(String keyword) {
        // A new args object replaces searchParams. It holds only type 4 and the keyword; the time
        // range is zeroed and the label nulled, and the case 4 branch of loadSchedules reads
        // neither.
        searchParams = new EditorTransferArgs();
        searchParams.setTransferType(4);
        searchParams.setContent(keyword);
        searchParams.setTimeRangeStart(0L);
        searchParams.setTimeRangeEnd(0L);
        searchParams.setTimeRangeName("");
        searchParams.setLabel(null);
        // Reloads right away, and later ScheduleManager changes repeat this keyword query.
        loadSchedules();
    }
}
