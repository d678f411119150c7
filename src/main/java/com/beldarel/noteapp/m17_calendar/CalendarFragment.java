/*
 * Shows a calendar of the user's schedules, with a list below it of the entries for the selected
 * day. In onViewCreated, setupCalendarView and setupScheduleAdapter wire up the calendar view and
 * the list. Selecting a day updates the header and the relative-day hint, then calls
 * loadSchedulesFor, which pulls that day's agenda from the ScheduleManager singleton into the
 * adapter. updateSchemes marks days that carry schedules across the previous, shown and next
 * months, and it runs again on each month change. EventBus events and a ScheduleManager change
 * listener trigger reloads, and two popups, each built on first use, show an entry's details and a
 * year view for jumping between months.
 */
package com.beldarel.noteapp.m17_calendar;

import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.databinding.FragmentCalendarBinding;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m02_main.TabConfig;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.schedule.ScheduleManager;
import app.schedule2.ScheduleTimeUtils;
import app.toast.ToastHelper;
import app.upload.model.LoginEvent;
import app.upload.model.TextHolder;
import app.upload.model.TimeSpan;

import calendar.CalendarUtils;

import time.TimeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Registers itself as every listener the calendar view offers, in setupCalendarView, so selection,
 * month, year, week and intercept callbacks all land in this class.
 */
public class CalendarFragment extends Fragment implements
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener {
    public static final String TAG = "CalendarFragment";
    /**
     * Assigned in onCreateView; every method that touches views reads it, so they may run only
     * after the view has been inflated.
     */
    public FragmentCalendarBinding binding;
    /**
     * Created in setupScheduleAdapter; loadSchedulesFor and the EventBus handlers read it, so they
     * need that setup to have run first.
     */
    public BaseQuickAdapter<ScheduleInfoEntity, BaseViewHolder> adapter;
    /**
     * Built on the first item click and then reused, because it is configured with
     * isDestroyOnDismiss(false).
     */
    public ScheduleInfoPopup scheduleInfoPopup;
    /**
     * Built on the first tap on the header date text and reused, like the schedule popup.
     */
    public CalendarYearViewPopup yearViewPopup;
    /**
     * Created once, on the first tap of the header date, and handed to the year-view popup so that
     * picking a month scrolls the main calendar.
     */
    public CalendarView.OnMonthChangeListener monthChangeListener;
    /**
     * Reused buffer for the selected day's entries; loadSchedulesFor creates it on first use and
     * clears it on every later call.
     */
    public List<ScheduleInfoEntity> scheduleList;
    /**
     * Added to ScheduleManager in onViewCreated and removed in onDestroyView, so it is registered
     * only while the view exists.
     */
    private ScheduleManager.ChangeListener scheduleListener;

    /**
     * Replaces the scheme map with an empty one and redraws, which removes every day marker until
     * updateSchemes runs again.
     */
    public final void clearSchemes() {
        Map<String, com.haibin.calendarview.Calendar> scheduleSchemeMap = new HashMap<>();
        binding.calendarView.setSchemeDate(scheduleSchemeMap);
        binding.calendarView.update();
    }

    /**
     * Passes CalendarUtils a Runnable that turns the toggle icon to 180 degrees and sets the label
     * to the week-view string; the toggle click calls this when CalendarUtils reports the week
     * view as shown.
     */
    public final void animateToWeekView() {
        CalendarUtils.showMonthView(binding.calendarView, true, new Runnable() {
            @Override
            public void run() {
                binding.switchMonthAndWeekIcon.setRotation(180);
                binding.switchMonthAndWeekText.setText(R.string.calendar_show_week_view);
            }
        });
    }

    /**
     * Builds the list adapter, its row binding and its click handling, then attaches an
     * empty-state view and installs the adapter on the RecyclerView.
     */
    public final void setupScheduleAdapter() {
        adapter = new BaseQuickAdapter<ScheduleInfoEntity, BaseViewHolder>(R.layout.item_schedule) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ScheduleInfoEntity item) {
                // Rows are recycled, so every branch below sets visibility and text explicitly;
                // otherwise a row would keep the state of whatever item it showed last.
                ConstraintLayout clRoot = (ConstraintLayout) helper.getView(R.id.clRoot);
                LinearLayout llTimeArea = (LinearLayout) helper.getView(R.id.llTimeArea);
                TextView tvStartTime = (TextView) helper.getView(R.id.tvStartTime);
                TextView tvEndTime = (TextView) helper.getView(R.id.tvEndTime);
                TextView tvFullDay = (TextView) helper.getView(R.id.tvFullDay);
                CardView cardScheduleType = (CardView) helper.getView(R.id.cardScheduleType);
                TextView tvContent = (TextView) helper.getView(R.id.tvContent);
                TextView tvLocation = (TextView) helper.getView(R.id.tvLocation);
                LinearLayout llSpecialDayInfo = (LinearLayout) helper.getView(R.id.llSpecialDayInfo);
                TextView tvScheduleType = (TextView) helper.getView(R.id.tvScheduleType);
                ImageView ivScheduleType = (ImageView) helper.getView(R.id.ivScheduleType);
                TextView tvScheduleDate = (TextView) helper.getView(R.id.tvScheduleDate);
                TextView tvDataSyncNo = (TextView) helper.getView(R.id.tvDataSyncNo);
                TextView tvDataSyncYes = (TextView) helper.getView(R.id.tvDataSyncYes);
                //region RootView
                int position = CalendarFragment.this.adapter.getItemPosition(item);
                int count = CalendarFragment.this.adapter.getItemCount();
                // Picks a background from the row's position so that the rows read as one grouped
                // card. With three items, position 0 gets the first-row drawable, 2 the last-row
                // drawable and 1 the middle one; a lone item gets the standalone card.
                if (count <= 1) {
                    clRoot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.common_card_item_background, null));
                } else {
                    if (position == 0) {
                        clRoot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rv_card_item_background_first, null));
                    } else if (position == count - 1) {
                        clRoot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rv_card_item_background_last, null));
                    } else {
                        clRoot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rv_card_item_background_middle, null));
                    }
                }
                //endregion
                //region Last Item Bottom Margin
                int itemCount = CalendarFragment.this.adapter.getItemCount();
                int itemPosition = CalendarFragment.this.adapter.getItemPosition(item);
                // Only the last row gets a 136 dp bottom margin. Every other row is reset to 0,
                // because a recycled view may still carry the margin from a time when it was last.
                if (itemPosition == itemCount - 1) {
                    // The cast assumes the row's root sits inside a FrameLayout; any other parent
                    // layout would make this throw.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) clRoot.getLayoutParams();
                    // extra space below the last item
                    lp.bottomMargin = ConvertUtils.dp2px(136.0F);
                } else {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) clRoot.getLayoutParams();
                    lp.bottomMargin = 0;
                }
                //endregion
                switch (item.getType()) {
                    case 1: // schedule
                        tvContent.setText(item.getContent());
                        //region Time
                        if (item.getIsTargetFullDay()) {
                            llTimeArea.setVisibility(View.INVISIBLE);
                            tvFullDay.setVisibility(View.VISIBLE);
                        } else {
                            llTimeArea.setVisibility(View.VISIBLE);
                            tvFullDay.setVisibility(View.INVISIBLE);
                        }
                        tvStartTime.setVisibility(View.VISIBLE);
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvStartTime.setText(ScheduleTimeUtils.formatTime(item.getTargetStartDate()));
                        tvEndTime.setText(ScheduleTimeUtils.formatTime(item.getTargetEndDate()));
                        //endregion
                        //region Schedule Type
                        cardScheduleType.setCardBackgroundColor(getResources().getColor(R.color.label_orange_foreground));
                        cardScheduleType.setVisibility(View.VISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_schedule_selected);
                        ivScheduleType.setVisibility(View.GONE);
                        //endregion
                        //region Address
                        if (TextUtils.isEmpty(item.getLocationName())) {
                            tvLocation.setVisibility(View.GONE);
                        } else {
                            tvLocation.setVisibility(View.VISIBLE);
                            tvLocation.setText(item.getLocationName());
                        }
                        //endregion
                        //region Special Day
                        llSpecialDayInfo.setVisibility(View.GONE);
                        //endregion
                        break;
                    case 2: // birthday
                        // Appends to the content an age text computed from the entry's start date
                        // and the day currently selected in the calendar, so the same entry reads
                        // differently on different days.
                        tvContent.setText(item.getContent() + ScheduleTimeUtils.describeAge(item.getTargetStartDate(), CalendarFragment.this.binding.calendarView.getSelectedCalendar()));
                        //region Time
                        llTimeArea.setVisibility(View.GONE);
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvFullDay.setVisibility(View.VISIBLE);
                        tvFullDay.setText("全天");
                        //endregion
                        //region Schedule Type
                        cardScheduleType.setCardBackgroundColor(getResources().getColor(R.color.label_red_foreground));
                        cardScheduleType.setVisibility(View.INVISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_birthday_selected);
                        ivScheduleType.setVisibility(View.VISIBLE);
                        //endregion
                        //region Address
                        tvLocation.setVisibility(View.GONE);
                        //endregion
                        //region Special Day
                        llSpecialDayInfo.setVisibility(View.VISIBLE);
                        tvScheduleType.setText("生日");
                        tvScheduleDate.setText(ScheduleTimeUtils.formatDate(item.getTargetStartDate()));
                        //endregion
                        break;
                    case 3: // memorial day
                        // As for birthdays, the appended days-since text is measured against the
                        // selected calendar day, not today.
                        tvContent.setText(item.getContent() + ScheduleTimeUtils.describeDaysSince(item.getTargetStartDate(), CalendarFragment.this.binding.calendarView.getSelectedCalendar()));
                        //region Time
                        llTimeArea.setVisibility(View.GONE);
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvFullDay.setVisibility(View.VISIBLE);
                        tvFullDay.setText("全天");
                        //endregion
                        //region Schedule Type
                        cardScheduleType.setCardBackgroundColor(getResources().getColor(R.color.label_blue_foreground));
                        cardScheduleType.setVisibility(View.INVISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_memorial_day_selected);
                        ivScheduleType.setVisibility(View.VISIBLE);
                        //endregion
                        //region Address
                        tvLocation.setVisibility(View.GONE);
                        //endregion
                        //region Special Day
                        llSpecialDayInfo.setVisibility(View.VISIBLE);
                        tvScheduleType.setText("纪念日");
                        tvScheduleDate.setText(ScheduleTimeUtils.formatDate(item.getTargetStartDate()));
                        //endregion
                        break;
                    case 4: // countdown day
                        // The days-left text also uses the selected calendar day as its reference
                        // point.
                        tvContent.setText(item.getContent() + ScheduleTimeUtils.describeDaysLeft(item.getTargetStartDate(), CalendarFragment.this.binding.calendarView.getSelectedCalendar()));
                        //region Time
                        llTimeArea.setVisibility(View.GONE);
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvFullDay.setVisibility(View.VISIBLE);
                        tvFullDay.setText("全天");
                        //endregion
                        //region Schedule Type
                        cardScheduleType.setCardBackgroundColor(getResources().getColor(R.color.label_yellow_foreground));
                        cardScheduleType.setVisibility(View.INVISIBLE);
                        ivScheduleType.setImageResource(R.mipmap.ic_schedule_tab_countdownday_selected);
                        ivScheduleType.setVisibility(View.VISIBLE);
                        //endregion
                        //region Address
                        tvLocation.setVisibility(View.GONE);
                        //endregion
                        //region Special Day
                        llSpecialDayInfo.setVisibility(View.VISIBLE);
                        tvScheduleType.setText("倒数日");
                        tvScheduleDate.setText(ScheduleTimeUtils.formatDate(item.getTargetStartDate()));
                        //endregion
                        break;
                    default:
                        break;
                }
                //region Auth
                if (AccountStatus.isLoggedIn()) {
                    if (ScheduleManager.getInstance().isNotQueued(item)) {
                        tvDataSyncNo.setVisibility(View.GONE);
                        tvDataSyncYes.setVisibility(View.VISIBLE);
                    } else {
                        tvDataSyncNo.setVisibility(View.VISIBLE);
                        tvDataSyncYes.setVisibility(View.GONE);
                    }
                } else {
                    tvDataSyncNo.setVisibility(View.VISIBLE);
                    tvDataSyncYes.setVisibility(View.GONE);
                }
                //endregion
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Gets the entry by the clicked position from this fragment's adapter field, not
                // from the callback parameter that shadows it.
                ScheduleInfoEntity scheduleInfoEntity = CalendarFragment.this.adapter.getItem(position);
                // If the popup already exists it is dismissed, then the bindAndShow below shows it
                // again; otherwise it is built once here.
                if (scheduleInfoPopup != null) {
                    scheduleInfoPopup.dismiss();
                } else {
                    scheduleInfoPopup = (ScheduleInfoPopup) new com.lxj.xpopup.XPopup.Builder(getActivity())
                            .isDestroyOnDismiss(false)
                            .isLightStatusBar(true)
                            .autoOpenSoftInput(false)
                            .isViewMode(true)
                            .asCustom(new ScheduleInfoPopup(getActivity(), new ScheduleInfoPopup.ActionListener() {
                                @Override
                                public void onEdit(ScheduleInfoEntity scheduleInfoEntity) {
                                    AddScheduleActivity.openEdit(getActivity(), scheduleInfoEntity);
                                }

                                @Override
                                public void onDelete(ScheduleInfoEntity scheduleInfoEntity) {
                                    // Returns without deleting when AccountStatus.allowAction
                                    // refuses for this caller tag. Only on success does it delete,
                                    // record the event and show the toast.
                                    if (!AccountStatus.allowAction(getActivity(), "SCHEDULE_FRAGMENT")) {
                                        return;
                                    }
                                    ScheduleManager.getInstance().deleteSchedule(scheduleInfoEntity);
                                    EventTracker.trackScheduleDelete();
                                    ToastHelper.showToastText("已删除日程");
                                }
                            }));
                    // Dragging is off and touching outside does not close the popup; only Back
                    // dismisses it.
                    scheduleInfoPopup.popupInfo.enableDrag = false;
                    scheduleInfoPopup.popupInfo.isDismissOnBackPressed = true;
                    scheduleInfoPopup.popupInfo.isDismissOnTouchOutside = false;
                    scheduleInfoPopup.popupInfo.shadowBgColor = getResources().getColor(android.R.color.white);
                }
                // Passes the selected calendar day along with the entry, so the popup describes
                // the entry relative to that day.
                scheduleInfoPopup.bindAndShow(scheduleInfoEntity, binding.calendarView.getSelectedCalendar());

            }
        });
        binding.scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Inflated without attaching to the root, so the adapter can show it in place of the rows
        // whenever the list is empty.
        View defaultView = LayoutInflater.from(getContext()).inflate(R.layout.view_default_page_text, binding.getRoot(), false);
        TextView tvHintDefault = defaultView.findViewById(R.id.tvHintDefault);
        tvHintDefault.setText(R.string.schedule_default_view_text);
        adapter.setEmptyView(defaultView);

        binding.scheduleRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the syncing indicator at once but hides it with an animation. Called from the
     * schedule-sync observer set up in onViewCreated.
     */
    public final void updateRefreshState(boolean isDataSyncing) {
        if (isDataSyncing) {
            binding.dataSyncingView.show();
        } else {
            binding.dataSyncingView.hideAnimated();
        }
    }

    /**
     * Runs on the main thread because it touches views. It reloads the selected day's list and
     * rebuilds the markers for the selected date's month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(LoginEvent event) {
        com.haibin.calendarview.Calendar calendarDate = binding.calendarView.getSelectedCalendar();
        loadSchedulesFor(calendarDate);
        updateSchemes(calendarDate.getYear(), calendarDate.getMonth());
    }

    /**
     * Reloads the selected day's list but clears every calendar marker, unlike the login handler,
     * which rebuilds them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextEvent(TextHolder textEvent) {
        com.haibin.calendarview.Calendar calendarDate = binding.calendarView.getSelectedCalendar();
        loadSchedulesFor(calendarDate);
        clearSchemes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleSync2(TimeSpan event) {
        new StringBuilder().append("onScheduleSync()==>event=").append(GsonUtils.toJson(event));
        List<ScheduleInfoEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ScheduleInfoEntity scheduleInfoEntity = data.get(i);
            if (scheduleInfoEntity.getRecordId() == event.getStartTime() || scheduleInfoEntity.getTmpId() == event.getEndTime()) {
                adapter.setData(i, scheduleInfoEntity);
            }
        }
    }

    /**
     * Loads the entries from the selected day's midnight up to the next midnight and hands the
     * reused list to the adapter.
     */
    public final void loadSchedulesFor(com.haibin.calendarview.Calendar calendarDate) {
        Calendar min = ScheduleTimeUtils.toStartOfDay(calendarDate);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(min.getTimeInMillis());
        // Setting hour 24 on a lenient Calendar normalizes to 00:00 of the following day, so the
        // query covers exactly one calendar day.
        max.set(Calendar.HOUR_OF_DAY, 24);
        if (scheduleList == null) {
            scheduleList = new ArrayList<>();
        }
        scheduleList.clear();
        List<ScheduleInfoEntity> dailyAgenda = ScheduleManager.getInstance().getAgendaBetween(min.getTimeInMillis(), max.getTimeInMillis());
        scheduleList.addAll(dailyAgenda);
        adapter.setList(scheduleList);
    }

    /**
     * Mirror of animateToWeekView: passes CalendarUtils a Runnable that turns the icon back to 0
     * degrees and sets the label to the month-view string.
     */
    public final void animateToMonthView() {
        CalendarUtils.showWeekView(binding.calendarView, true, new Runnable() {
            @Override
            public void run() {
                binding.switchMonthAndWeekIcon.setRotation(0);
                binding.switchMonthAndWeekText.setText(R.string.calendar_show_month_view);
            }
        });
    }

    /**
     * Takes a 1-based month, as the calendar view reports it, and converts it to Calendar's
     * 0-based MONTH below.
     */
    public final void updateSchemes(int year, int month) {
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, year);
        min.set(Calendar.MONTH, month - 1);
        min.set(Calendar.DAY_OF_MONTH, 1);
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        // The lower bound is one month before the first of the given month. For month 3 it is
        // 00:00 on the first of month 2. The upper bound below is two months on, less one day:
        // 00:00 on the last day of month 4. Together they cover the adjacent months' days that the
        // calendar view can show around the current one.
        Calendar max200ms = Calendar.getInstance();
        max200ms.setTimeInMillis(min.getTimeInMillis());
        max200ms.add(Calendar.MONTH, -1);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(min.getTimeInMillis());
        max.add(Calendar.MONTH, 2);
        max.add(Calendar.DAY_OF_MONTH, -1);
        //日程标记
        List<ScheduleInfoEntity> agendaBetween = ScheduleManager.getInstance().getAgendaBetween(max200ms.getTimeInMillis(), max.getTimeInMillis());
        Map<String, com.haibin.calendarview.Calendar> scheduleSchemeMap = new HashMap<>();
        int color = 0;
        String text = "";
        // Each entry becomes a marker on its start day only. Entries spanning several days mark
        // just their first day.
        for (ScheduleInfoEntity scheduleInfo : agendaBetween) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(scheduleInfo.getTargetStartDate());
            // color is 0 here, so createCalendar's colour-and-text condition is false and each
            // marker carries only a blank Scheme.
            com.haibin.calendarview.Calendar calendarScheme = createCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), color, text);
            // Keyed by the marker Calendar's string form, so an entry whose key is already present
            // replaces the earlier marker rather than adding a second one.
            scheduleSchemeMap.put(calendarScheme.toString(), calendarScheme);
        }
        binding.calendarView.setSchemeDate(scheduleSchemeMap);

        //更新scheme
        binding.calendarView.update();
    }

    /**
     * Builds a library Calendar for one day with an empty Scheme attached, which is enough for the
     * view to treat the day as marked. Colour and text are applied only when color is positive and
     * text is non-empty.
     */
    private com.haibin.calendarview.Calendar createCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        if (color > 0 && !TextUtils.isEmpty(text)) {
            calendar.setSchemeColor(color);
            calendar.setScheme(text);
        }
        return calendar;
    }

    /**
     * Week changes need no handling; the listener is registered only to satisfy the interface.
     */
    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> list) {

    }

    /**
     * Resets the view to today and registers this fragment for every calendar callback. The scroll
     * to today and the switch to month view are posted so that they run after the view has been
     * laid out.
     */
    private void setupCalendarView(CalendarView calendarView) {
        CalendarUtils.resetToToday(calendarView);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnWeekChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setYearViewScrollable(true);

        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.scrollToCurrent();
                animateToMonthView();
            }
        });
        //添加日程标记
        updateSchemes(calendarView.getCurYear(), calendarView.getCurMonth());

        calendarView.update();
    }

    /**
     * The tabConfig argument is not read; each call returns a new fragment with no arguments set.
     */
    public static CalendarFragment newInstance(TabConfig tabConfig) {
        return new CalendarFragment();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
        StringBuilder b = new StringBuilder().append("onCalendarOutOfRange()=>calendar=").append(calendar.toString());
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        StringBuilder b = new StringBuilder().append("onCalendarSelect()=>calendar=").append(calendar.toString()).append(", isClick=").append(String.valueOf(isClick));
        String text = String.format(Locale.getDefault(), "%d年%d月", calendar.getYear(), calendar.getMonth());
        binding.selectedDateText.setText(text);
        // The return-to-today card is hidden only while today itself is selected.
        if (calendar.isCurrentDay()) {
            binding.returnTodayCard.setVisibility(View.GONE);
        } else {
            binding.returnTodayCard.setVisibility(View.VISIBLE);
        }
        Calendar today = Calendar.getInstance();
        // Today is taken from TimeProvider's clock rather than the system time, so the
        // relative-day hint follows whatever clock that provider supplies.
        today.setTimeInMillis(TimeProvider.getInstance().getClock().currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar selected = ScheduleTimeUtils.toStartOfDay(calendar);
        // Caches both the selected day's midnight in milliseconds and the library Calendar object,
        // each with a lifetime argument of three days' worth of milliseconds.
        AccountStatus.putCache("KEY_SELECTED_CALENDAR_MS", selected.getTimeInMillis(), 3 * 24 * 60 * 60 * 1000L);
        AccountStatus.putCache("KEY_SELECTED_CALENDAR_VIEW_CALENDAR", calendar, 3 * 24 * 60 * 60 * 1000L);

        // Both ends sit at 00:00, so the difference is whole days give or take a clock shift, which
        // the division rounds away. Three days ahead gives 259,200,000 ms, shown as "3天后". A past date uses the absolute value with "天前", and zero
        // shows the weekday instead.
        long millisBetween = selected.getTimeInMillis() - today.getTimeInMillis();
        long daysBetween = (Math.abs(millisBetween) + 12 * 3600 * 1000L) / (24 * 3600 * 1000L);
        if (millisBetween > 0L) {
            binding.currentDateHintText.setText(daysBetween + "天后");
        } else if (millisBetween < 0L) {
            binding.currentDateHintText.setText(daysBetween + "天前");
        } else {
            // A zero difference shows the weekday. The string array is indexed by the Calendar's
            // week value, so it needs an entry for every value getWeek can return.
            String[] arrayWeek = getContext().getResources().getStringArray(R.array.year_view_week_string_array);
            binding.currentDateHintText.setText("周" + arrayWeek[calendar.getWeek()]);
        }
        // Reloading the list here keeps it in step with each new selection, including the one made
        // by the return-to-today card.
        loadSchedulesFor(calendar);

    }


    @Override
    public void onYearChange(int year) {
        StringBuilder b = new StringBuilder().append("onYearChange()=>year=").append(year);
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        StringBuilder b = new StringBuilder().append("onCalendarInterceptClick()=>calendar=").append(calendar.toString())
                .append(", isClick=").append(String.valueOf(isClick));
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        StringBuilder b = new StringBuilder().append("onCalendarIntercept()=>calendar=").append(calendar.toString());
        return false;
    }

    @Override
    public void onMonthChange(int year, int month) {
        StringBuilder b = new StringBuilder().append("onMonthChange()=>year=").append(year).append(", month=").append(month);
        updateSchemes(year, month);
    }


    /**
     * Registers with EventBus here and unregisters in onDestroy, so the subscription spans the
     * fragment's whole life, not just its view's.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned root itself.
        binding = FragmentCalendarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, paired with the addListener in onViewCreated, so a
        // change after this point does not reach loadSchedulesFor.
        ScheduleManager.getInstance().removeListener(scheduleListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The order of steps matters. The calendar view is set up first, then the adapter, and the
     * first list load is posted so that it runs after both are ready and the calendar has a
     * selected date.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        //region CalendarView
        setupCalendarView(binding.calendarView);
        //endregion
        //region List Adapter
        setupScheduleAdapter();
        binding.calendarView.post(new Runnable() {
            @Override
            public void run() {
                loadSchedulesFor(binding.calendarView.getSelectedCalendar());
            }
        });
        //endregion
        scheduleListener = new ScheduleManager.ChangeListener() {
            @Override
            public void onChanged() {
                loadSchedulesFor(binding.calendarView.getSelectedCalendar());
            }
        };
        ScheduleManager.getInstance().addListener(scheduleListener);
        // Tied to the activity's lifecycle, not the view's, and toggles the syncing indicator each
        // time the sync state changes.
        AccountStatus.observeScheduleSync(requireActivity(), isDataSyncing -> {
            updateRefreshState(isDataSyncing);
        });
        binding.returnTodayCard.setClickable(true);
        binding.returnTodayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any Throwable from the scroll is caught and its stack trace printed, so a failed
                // jump leaves the calendar where it was.
                try {
                    binding.calendarView.scrollToCurrent(true);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        //region Switch Year Month
        binding.selectedDateText.setClickable(true);
        binding.selectedDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthChangeListener == null) {
                    monthChangeListener = new CalendarView.OnMonthChangeListener() {
                        @Override
                        public void onMonthChange(int year, int month) {
                            // Ignores a pick that matches the selected date's year and month.
                            // Otherwise it scrolls to day 1 of the chosen month, which selects
                            // that day and triggers onCalendarSelect.
                            if (binding.calendarView.getSelectedCalendar().getYear() == year
                                    && binding.calendarView.getSelectedCalendar().getMonth() == month) {
                                return;
                            }
                            binding.calendarView.scrollToCalendar(year, month, 1);
                            new StringBuilder().append("PopupCallback.onMonthChange()=>year=").append(year).append(", month=").append(month);
                        }
                    };
                }
                // Same pattern as the schedule popup: an existing popup is dismissed before being
                // shown again, and a new one is built only the first time.
                if (yearViewPopup != null) {
                    yearViewPopup.dismiss();
                } else {
                    yearViewPopup = (CalendarYearViewPopup) new com.lxj.xpopup.XPopup.Builder(getActivity())
                            .isDestroyOnDismiss(false)
                            .isLightStatusBar(true)
                            .autoOpenSoftInput(false)
                            .asCustom(new CalendarYearViewPopup(getActivity(), monthChangeListener));
                    yearViewPopup.popupInfo.enableDrag = false;
                    yearViewPopup.popupInfo.isDismissOnBackPressed = true;
                    yearViewPopup.popupInfo.isDismissOnTouchOutside = false;
                }
                // Opens the year view positioned at the currently selected date.
                yearViewPopup.showWithCalendar(binding.calendarView.getSelectedCalendar());
            }
        });
        binding.switchMonthAndWeekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the two views. When CalendarUtils reports the week view as
                // shown, animateToWeekView runs; otherwise animateToMonthView runs.
                boolean showWeekView = CalendarUtils.isWeekViewShown(binding.calendarView);
                if (showWeekView) {
                    animateToWeekView();
                } else {
                    animateToMonthView();
                }
            }
        });
        //endregion
    }

}
