/*
 * Builds the search entry screen: a search bar and three chip lists, one each for labels, saved
 * search history and preset time ranges, each driven by a LabelViewsController. onCreateView finds
 * the views and creates the three controllers with their click listeners. onResume refills all
 * three lists, reading history from AppPrefs each time so changes made elsewhere show on return.
 * Every click ends in startSearchActivity with a type code: 1 for the search bar, 2 for favorites,
 * 3 for a label, 4 for a history entry and 5 for a time range. That method logs an event and opens
 * SearchAllActivity.
 */
package com.beldarel.noteapp.m04_search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.common.CommonUtils;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import time.TimeProvider;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.m02_main.TabConfig;
import com.beldarel.noteapp.m04_search.widget.DateRangeSelectPopupView;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.beldarel.noteapp.m18_settings.LabelManagerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lxj.xpopup.XPopup;

public class SearchFragment extends Fragment {

    public ConstraintLayout searchArea;
    public RecyclerView labelList;
    public TextView emptyLabelView;
    public RecyclerView historyList;
    public TextView emptyHistoryView;
    public RecyclerView timeList;
    public TextView emptyTimeView;
    public ImageView labelManagerIcon;
    public ImageView deleteHistoryIcon;

    /**
     * Built lazily on the first time-chip click that has no preset range, then reused for later
     * ones.
     */
    public DateRangeSelectPopupView dateRangePopup;

    /**
     * Created in initNavigationView during onCreateView; onResume relies on all three already
     * existing.
     */
    public LabelViewsController labelController;
    public LabelViewsController historyController;
    public LabelViewsController timeController;

    public static SearchFragment newInstance(TabConfig tabConfig) {
        return new SearchFragment();
    }

    public SearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; initNavigationView must run here so the controllers exist
        // before onResume fills them.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        initNavigationView(view);
        return view;
    }

    private void initViews() {

    }

    private void initNavigationView(View view) {
        searchArea = view.findViewById(R.id.clSearchArea);
        // The search bar opens the results screen with type 1 and no label, text or time range.
        searchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchActivity(1, null, null,0,0);
            }
        });
        labelList = view.findViewById(R.id.rvLabel);
        emptyLabelView = view.findViewById(R.id.tvEmptyViewRvLabel);
        historyList = view.findViewById(R.id.rvHistory);
        emptyHistoryView = view.findViewById(R.id.tvEmptyViewRvHistory);
        timeList = view.findViewById(R.id.rvTime);
        emptyTimeView = view.findViewById(R.id.tvEmptyViewRvTime);
        labelManagerIcon = view.findViewById(R.id.ivLabelManager);
        deleteHistoryIcon = view.findViewById(R.id.ivDeleteHistory);
        labelManagerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LabelManagerActivity.class);
                startActivity(intent);
            }
        });
        // After confirmation, empties both the visible history list and the saved history, so the
        // next onResume also shows none.
        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmCancelDialog(getActivity(), null, "是否清空搜索历史？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        historyController.clearData();
                        AppPrefs.setContentSearchHistory(new ArrayList<>());
                    }
                });
            }
        });

        // Label chips: the favorite entry searches with type 2, and any other label with type 3,
        // passing the label so its content is sent too.
        labelController = new LabelViewsController(getContext(), labelList, emptyLabelView, false, new LabelViewsController.OnLabelClickListener() {
            @Override
            public void onFavoriteClick() {
                startSearchActivity(2, null, null,0,0);
            }

            @Override
            public void onLabelClick(int position, boolean isSelected, LabelEntity entity) {
                startSearchActivity(3, entity, null,0,0);
            }
        });
        // History chips search their text with type 4; a long press offers to delete that entry.
        historyController = new LabelViewsController(getContext(), historyList, emptyHistoryView, false, new LabelViewsController.OnLabelClickListener() {
            @Override
            public void onFavoriteClick() {

            }

            @Override
            public void onLabelClick(int position, boolean isSelected, LabelEntity entity) {
                startSearchActivity(4, entity, null,0,0);
            }

            @Override
            public boolean onLabelLongClick(int position, boolean isSelected, LabelEntity entity) {
                DialogHelper.showConfirmCancelDialog(getActivity(), "", String.format("是否删除搜索历史【%s】", entity.getContent()), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilds the history without every entry equal to the pressed text
                        // ignoring case, keeping the rest in order. It then writes the same list
                        // to the view and to AppPrefs so the two stay in step. Example: with
                        // history Work, work, home and Work pressed, only home is left.
                        List<LabelEntity> entities = new ArrayList<>();
                        List<String> history = AppPrefs.getContentSearchHistory();
                        List<String> newHistory = new ArrayList<>();
                        for (String h : history) {
                            if (h.equalsIgnoreCase(entity.getContent())) {
                                continue;
                            }
                            entities.add(new LabelEntity(h, new int[2], new int[2], System.currentTimeMillis()));
                            newHistory.add(h);
                        }
                        historyController.showCustomLabels(false, entities);
                        AppPrefs.setContentSearchHistory(newHistory);
                    }
                });
                return true;
            }
        });
        // Time chips turn the chip text into a millisecond range via labelToRange. Each preset
        // starts at local midnight on some day and ends at midnight tomorrow, so today is always
        // fully covered.
        timeController = new LabelViewsController(getContext(), timeList, emptyTimeView, false, new LabelViewsController.OnLabelClickListener() {
            @Override
            public void onFavoriteClick() {

            }

            @Override
            public void onLabelClick(int position, boolean isSelected, LabelEntity entity) {
                Calendar nowCalendar = Calendar.getInstance();
                // Uses TimeProvider's clock, the same source the results adapter reads, and not
                // the system time.
                nowCalendar.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());
                Calendar tomorrowCalendar = Calendar.getInstance();
                // Adds 24 hours to now; the midnight truncation below then turns that day into the
                // exclusive end shared by every preset.
                tomorrowCalendar.setTimeInMillis(nowCalendar.getTimeInMillis() + TimeUnit.DAYS.toMillis(1));
                Calendar todayCalendar = Calendar.getInstance();
                // Midnight at the start of today, built from year, month and day with hour, minute
                // and second set to zero.
                todayCalendar.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                Calendar tomorrowCalendar2 = Calendar.getInstance();
                tomorrowCalendar2.set(tomorrowCalendar.get(Calendar.YEAR), tomorrowCalendar.get(Calendar.MONTH), tomorrowCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

                long start;
                long end;
                int range = CommonUtils.CalendarRangeHelper.labelToRange(entity.getContent());
                switch (range) {
                    case 1: {
                        start = todayCalendar.getTimeInMillis();
                        end = tomorrowCalendar2.getTimeInMillis();
                        break;
                    }
                    case 2: {
                        // DAY_OF_WEEK is 1 on Sunday, so the week starts on Sunday: on a Wednesday
                        // (4) the start moves back 3 days to Sunday 00:00. The int offset is
                        // multiplied by a long, so the product cannot overflow.
                        int dayOfWeek = nowCalendar.get(Calendar.DAY_OF_WEEK);
                        int offsetCount = dayOfWeek - 1;
                        Calendar thisWeekCalendar = Calendar.getInstance();
                        thisWeekCalendar.setTimeInMillis(nowCalendar.getTimeInMillis() - offsetCount * TimeUnit.DAYS.toMillis(1));
                        thisWeekCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        thisWeekCalendar.set(Calendar.MINUTE, 0);
                        thisWeekCalendar.set(Calendar.SECOND, 0);
                        thisWeekCalendar.set(Calendar.MILLISECOND, 0);
                        start = thisWeekCalendar.getTimeInMillis();
                        end = tomorrowCalendar2.getTimeInMillis();
                        break;
                    }
                    case 3: {
                        // Steps back one day fewer than the day of the month to reach the 1st: on
                        // the 15th it goes 14 days back, then the time is cleared to midnight.
                        int dayOfMonth = nowCalendar.get(Calendar.DAY_OF_MONTH);
                        int offsetCount = dayOfMonth - 1;
                        Calendar thisMonthCalendar = Calendar.getInstance();
                        thisMonthCalendar.setTimeInMillis(nowCalendar.getTimeInMillis() - offsetCount * TimeUnit.DAYS.toMillis(1));
                        thisMonthCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        thisMonthCalendar.set(Calendar.MINUTE, 0);
                        thisMonthCalendar.set(Calendar.SECOND, 0);
                        thisMonthCalendar.set(Calendar.MILLISECOND, 0);
                        start = thisMonthCalendar.getTimeInMillis();
                        end = tomorrowCalendar2.getTimeInMillis();
                        break;
                    }
                    case 4: {
                        Calendar thisYearCalendar = Calendar.getInstance();
                        // January 1 at 00:00 of the current year.
                        thisYearCalendar.set(nowCalendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
                        start = thisYearCalendar.getTimeInMillis();
                        end = tomorrowCalendar2.getTimeInMillis();
                        break;
                    }
                    default:
                        // Any other range value leaves both bounds at 0, which the check below
                        // routes to the date picker.
                        start = 0;
                        end = 0;
                        break;
                }

                // Both bounds must be positive for a preset search; otherwise the picker dialog
                // supplies them.
                if (start > 0 && end > 0) {
                    startSearchActivity(5, null, entity.getContent(), start, end);
                } else {
                    // no preset range: let the user pick one
                    if (dateRangePopup == null) {
                        // XPopup builds the dialog without a dimmed background and without
                        // dragging, and closes it on an outside touch.
                        dateRangePopup = (DateRangeSelectPopupView) new XPopup.Builder(getActivity())
                                .hasShadowBg(false)
                                .dismissOnTouchOutside(true)
                                .enableDrag(false)
                                .autoOpenSoftInput(false)
                                .asCustom(new DateRangeSelectPopupView(getActivity()));
                        dateRangePopup.setOnDateRangeSelectedListener(new DateRangeSelectPopupView.DateRangeSelectedListener() {
                            @Override
                            public void onDateRangeSelected(long start, long end) {
                                // A picked range with either bound not positive shows an
                                // invalid-date toast instead of searching; the popup closes in
                                // both cases.
                                if (start > 0 && end > 0) {
                                    startSearchActivity(5, null, entity.getContent(), start, end);
                                } else {
                                    ToastHelper.showToastText("日期选择不合法");
                                }
                                dateRangePopup.dismiss();
                            }
                        });
                    }
                    dateRangePopup.show();
                }
            }
        });
    }

    private void applyFont(TextView... views) {
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "font/Compacta Light BT.ttf");
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(typeface);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the labels and selects them all each time the screen comes back.
        labelController.showAllLabels(true, new ArrayList<>());
        labelController.selectAll();
        // Every saved history string becomes a chip, in stored order.
        List<LabelEntity> searchHistoryEntities = new ArrayList<>();
        for (String s : AppPrefs.getContentSearchHistory()) {
            searchHistoryEntities.add(new LabelEntity(s, new int[2], new int[2], System.currentTimeMillis()));
        }
        historyController.showCustomLabels(false, searchHistoryEntities);

        // Five fixed time chips: today, this week, this month, this year and calendar selection;
        // their text is what labelToRange reads on click.
        List<LabelEntity> timeRankLabels = new ArrayList<>();
        timeRankLabels.add(new LabelEntity("今天", new int[2], new int[2], System.currentTimeMillis()));
        timeRankLabels.add(new LabelEntity("本周", new int[2], new int[2], System.currentTimeMillis()));
        timeRankLabels.add(new LabelEntity("本月", new int[2], new int[2], System.currentTimeMillis()));
        timeRankLabels.add(new LabelEntity("今年", new int[2], new int[2], System.currentTimeMillis()));
        timeRankLabels.add(new LabelEntity("日历选择", new int[2], new int[2], System.currentTimeMillis()));
        timeController.showCustomLabels(false, timeRankLabels);
    }

    /**
     * Only types 3, 4 and 5 log an event. Types 3 and 4 read the entity's content and need a
     * non-null entity; type 5 logs the range name.
     */
    public final void startSearchActivity(int type, LabelEntity entity, String timeRangeName, long startTime, long endTime) {
        // 跟踪事件
        if (type == 3) {
            EventTracker.trackSearchLabel(entity.getContent());
        } else if (type == 4) {
            EventTracker.trackSearchKeyword(entity.getContent());
        } else if (type == 5) {
            EventTracker.trackSearchDate(timeRangeName);
        }

        // Every extra is written even when empty, so content is null whenever no entity is given,
        // and the times are 0 unless a range was chosen. getActivity must be non-null here, so the
        // fragment has to be attached.
        Intent intent = new Intent(getActivity(), SearchAllActivity.class);
        intent.putExtra("EXTRA_TRANSFER_TYPE", type);
        intent.putExtra("EXTRA_LABEL", entity);
        intent.putExtra("EXTRA_CONTENT", entity != null ? entity.getContent() : null);
        intent.putExtra("EXTRA_TIME_RANGE_NAME", timeRangeName);
        intent.putExtra("EXTRA_TIME_RANGE_START", startTime);
        intent.putExtra("EXTRA_TIME_RANGE_END", endTime);
        getActivity().startActivity(intent);
    }
}
