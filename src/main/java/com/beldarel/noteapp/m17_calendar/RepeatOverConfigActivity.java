/*
 * Lets the user choose how a repeating schedule stops: never, on a chosen date, or after a chosen
 * number of times. The caller passes the alarm time and the current repeat config as JSON extras.
 * afterInitViews turns that config into three selectable rows that initView's adapter shows.
 * Clicking a row clears the value held by the other row that has one and opens a date or count
 * popup for the clicked row. Confirm checks that the chosen row has a value, writes it back into
 * the same config object, and returns the config as JSON with RESULT_OK.
 */
package com.beldarel.noteapp.m17_calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountStatus;
import selection.SelectionHelper;
import selection.SelectableItem;
import picker.OnDatePickedListener;
import app.toast.ToastHelper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.databinding.ActivityRepeatOverConfigBinding;
import com.beldarel.noteapp.m17_calendar.add.CalendarPickerPopup;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepeatOverConfigActivity extends BaseActivityViewBinding<ActivityRepeatOverConfigBinding> {
    /**
     * Intent contract: the alarm time in epoch milliseconds and the repeat config JSON come in,
     * and the updated config JSON goes out under extraRepeatConfigOut on the same intent.
     */
    public static final String extraAlarmDateMs = "EXTRA_ALARM_DATE_MS";
    public static final String extraRepeatConfigIn = "EXTRA_REPEAT_CONFIG_JSON_IN";
    public static final String extraRepeatConfigOut = "EXTRA_REPEAT_CONFIG_JSON_OUT";
    /**
     * Holds the caller's alarm time; the date popup starts from it when the date row has no date
     * yet.
     */
    private Calendar alarmCalendar;
    private BaseQuickAdapter<SelectableItem<?>, BaseViewHolder> adapter;
    /**
     * Always holds three rows in type order 0, 1, 2, each wrapping an OverOption; findOption and
     * the click handler depend on every type being present.
     */
    private List<SelectableItem<?>> options;
    /**
     * Parsed from the incoming JSON and changed in place by applyOption, so fields this screen
     * does not edit pass through unchanged to the result.
     */
    private ScheduleRepeatConfig repeatConfig;
    /**
     * Each popup field keeps the last popup shown so it can be dismissed before a new one opens.
     */
    private CalendarPickerPopup datePopup;
    private CountPickerPopup countPopup;

    @Override
    public ActivityRepeatOverConfigBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityRepeatOverConfigBinding.inflate(layoutInflater);
    }

    /**
     * One row's state: type 0 means never, 1 means end on date, 2 means end after count. Only the
     * date row uses date and only the count row uses count; the other field stays null or 0.
     */
    private static class OverOption {
        //0==从不，1=日期，2=次数
        private int type;
        private String label;
        private Date date;
        private int count;

        public OverOption(int type, String label, Date date, int count) {
            this.type = type;
            this.label = label;
            this.date = date;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public Date getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        /**
         * Builds the row text from the label plus the current value. A date row with a date
         * appends the formatted date and the weekday; a count row with count 3 appends 3 and the
         * count suffix. A row with no value, or an unknown type, shows the bare label.
         */
        public String getDisplayText() {
            if (type == 0) {
                return label;
            } else if (type == 1) {
                if (date == null) {
                    return label;
                }
                String dateText = TimeUtils.date2String(date, "yyyy年M月d日");
                String timeText = TimeUtils.getChineseWeek(date);
                return label + dateText + timeText;
            } else if (type == 2) {
                if (count > 0) {
                    return label + count + "次";
                } else {
                    return label;
                }
            }
            return label;
        }

        public String getLabel() {
            return label;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("结束重复");
        binding.appBarView.setTitleAlign(2);
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.appBarView.setRightIcon(R.mipmap.ic_editor_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value of this call is not used, so it does not block confirming.
                AccountStatus.isVipValid();
                // The confirm button reads whichever row SelectionHelper marks as selected; the
                // row values are already in the OverOption objects.
                SelectableItem<?> choiceItem = SelectionHelper.findSelected(options);
                OverOption option = (OverOption) SelectionHelper.getData(choiceItem);
                // A date row needs a positive time and a count row needs a count above 0;
                // otherwise a toast is shown and the screen stays open without setting a result.
                if (option.type == 1) {
                    if (option.date == null || option.date.getTime() <= 0L) {
                        ToastHelper.showToastText("您还未设置结束日期");
                        return;
                    }
                } else if (option.type == 2) {
                    if (option.count <= 0) {
                        ToastHelper.showToastText("您还未设置次数");
                        return;
                    }
                }
                applyOption(option);
                finish();
            }
        });
        // Each row is bound by SelectionHelper for its selected look, then its title is set from
        // getDisplayText, so a refresh shows the current values.
        adapter = new BaseQuickAdapter<SelectableItem<?>, BaseViewHolder>(R.layout.item_alarm_config) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, SelectableItem<?> item) {
                SelectionHelper.bindItem(getContext(), adapter, holder, item);
                OverOption option = (OverOption) SelectionHelper.getData(item);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                tvTitle.setText(option.getDisplayText());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Updates the selection first, so the clicked row is the selected one before its
                // picker opens.
                SelectionHelper.handleItemClick(RepeatOverConfigActivity.this.adapter, view, position, options, false, 1);
                SelectableItem<?> item = (SelectableItem<?>) adapter.getItem(position);
                OverOption option = (OverOption) SelectionHelper.getData(item);

                // Choosing never clears both the count and the date, then refreshes the whole list
                // so the other rows go back to bare labels.
                if (option.type == 0) {
                    OverOption optionCount = findOption(options, 2);
                    if (optionCount != null) {
                        optionCount.setCount(0);
                    }
                    OverOption optionDate = findOption(options, 1);
                    if (optionDate != null) {
                        optionDate.setDate(null);
                    }
                    RepeatOverConfigActivity.this.adapter.setList(options);
                } else if (option.type == 1) {//日期
                    // Only one end value may be set at a time, so choosing the date row resets the
                    // count row's count to 0 before the date picker opens.
                    OverOption optionCount = findOption(options, 2);
                    if (optionCount != null) {
                        optionCount.setCount(0);
                        RepeatOverConfigActivity.this.adapter.setList(options);
                    }
                    // Opens the picker at the row's current date, or at the alarm time if it has
                    // none; cancelling leaves the row unchanged.
                    showDatePicker(option.date, new OnDatePickedListener() {
                        @Override
                        public void onTimeSelect(Date date, View popupView) {
                            option.setDate(date);
                            // Re-sets the same item at its position so only this row rebinds and
                            // shows the new date.
                            RepeatOverConfigActivity.this.adapter.setData(position, item);
                        }

                        @Override
                        public void onTimeChanged(Date date) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (option.type == 2) {//次数
                    // Mirrors the date branch: the date row is cleared before the count picker
                    // opens, so at most one of date and count is non-empty.
                    OverOption optionDate = findOption(options, 1);
                    if (optionDate != null) {
                        optionDate.setDate(null);
                        RepeatOverConfigActivity.this.adapter.setList(options);
                    }
                    showCountPicker(option.count, new CountPickerPopup.OnCountPickedListener() {
                        @Override
                        public void onCountPicked(int count) {
                            option.setCount(count);
                            RepeatOverConfigActivity.this.adapter.setData(position, item);
                        }
                    });
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void afterInitViews() {
        super.afterInitViews();
        // A missing extra gives 0, so alarmCalendar then holds the epoch start.
        long alarmDateMs = getIntent().getLongExtra(extraAlarmDateMs, 0L);
        alarmCalendar = Calendar.getInstance();
        alarmCalendar.setTimeInMillis(alarmDateMs);
        String defaultConfigJson = getIntent().getStringExtra(extraRepeatConfigIn);
        repeatConfig = GsonUtils.fromJson(defaultConfigJson, ScheduleRepeatConfig.class);
        options = new ArrayList<>();
        // The row matching repeatConfig.overType starts selected. An overType other than 0, 1 or 2
        // leaves no row selected.
        boolean selected = repeatConfig.overType == 0;
        OverOption option = new OverOption(0, "永不", null, 0);
        SelectableItem<?> choiceItem = new SelectableItem<>(selected, option);
        options.add(choiceItem);//0==从不，1=日期，2=次数

        selected = repeatConfig.overType == 1;
        // An overDate of 0 or less means no end date, so the date row starts with null and shows
        // only its label.
        option = new OverOption(1, "时间", repeatConfig.overDate > 0 ? new Date(repeatConfig.overDate) : null, 0);
        choiceItem = new SelectableItem<>(selected, option);
        options.add(choiceItem);//0==从不，1=日期，2=次数

        selected = repeatConfig.overType == 2;
        option = new OverOption(2, "次数", null, repeatConfig.overCount);
        choiceItem = new SelectableItem<>(selected, option);
        options.add(choiceItem);//0==从不，1=日期，2=次数

        // The adapter was created in initView, so that must run before this step fills it.
        adapter.setList(options);
    }

    /**
     * Linear scan that returns the first row whose type matches, or null when none does; with the
     * fixed three-row list a match always exists.
     */
    private OverOption findOption(List<SelectableItem<?>> options, int type) {
        for (SelectableItem<?> choiceItem : options) {
            OverOption option = (OverOption) SelectionHelper.getData(choiceItem);
            if (option.type == type) {
                return option;
            }
        }
        return null;
    }

    /**
     * Copies the confirmed row into the shared config. Because the other row's value was cleared
     * on click, picking the date row writes overCount 0, and picking the count row writes overDate
     * 0.
     */
    private void applyOption(OverOption option) {
        repeatConfig.overType = option.getType();
        repeatConfig.overDate = option.getDate() != null ? option.getDate().getTime() : 0;
        repeatConfig.overCount = option.getCount();

        // Reuses the launching intent, so the incoming extras travel back to the caller along with
        // the result JSON.
        Intent intent = getIntent();
        intent.putExtra(extraRepeatConfigOut, GsonUtils.toJson(repeatConfig));
        setResult(Activity.RESULT_OK, intent);
    }

    private void showCountPicker(int defaultCount, CountPickerPopup.OnCountPickedListener onCountPickedListener) {
        // Dismisses any popup still open from an earlier tap, so two pickers are never stacked.
        if (countPopup != null) {
            countPopup.dismiss();
            countPopup = null;
        }
        CountPickerPopup popup = new CountPickerPopup(getActivity())
                .setSelectedCount(defaultCount)
                .setVisibleCount(5)
                .setTextSize(20)
                .setLineSpace(2.8f);
        popup.centerTextColor = getResources().getColor(R.color.colorAccent);
        popup.dividerColor = getResources().getColor(R.color.common_divider_gray);
        popup.outerTextColor = getResources().getColor(R.color.common_hint_gray);
        popup.setOnOnCountPickedListener(onCountPickedListener);
        // isDestroyOnDismiss(true) frees the popup when it closes, which is why a fresh one is
        // built on each call.
        countPopup = (CountPickerPopup) new XPopup.Builder(getActivity()).isDestroyOnDismiss(true).asCustom(popup);
        countPopup.show();
    }

    private void showDatePicker(Date date, OnDatePickedListener onDatedPickedListener) {
        if (datePopup != null) {
            datePopup.dismiss();
            datePopup = null;
        }
        Calendar defaultCalendar = Calendar.getInstance();
        // A null date or a time of 0 or less falls back to the alarm time, so the picker opens
        // near the schedule instead of at the epoch.
        if (date != null && date.getTime() > 0) {
            defaultCalendar.setTimeInMillis(date.getTime());
        } else {
            defaultCalendar.setTimeInMillis(alarmCalendar.getTimeInMillis());
        }
        CalendarPickerPopup popup = new CalendarPickerPopup(getActivity())
                .setSelectedCalendar(defaultCalendar)
                .setMode(CalendarPickerPopup.Mode.YMD)
                .setItemsVisibleCount(5)
                .setTextSize(20)
                .setLineSpace(2.8f)
                .setCyclic(false);
        popup.textColorCenter = getResources().getColor(R.color.colorAccent);
        popup.dividerColor = getResources().getColor(R.color.common_divider_gray);
        popup.textColorOut = getResources().getColor(R.color.common_hint_gray);
        popup.setOnDatePickedListener(onDatedPickedListener);
        popup.setTitle("指定结束重复的日期");
        // Year-month-day mode without cyclic wheels; the chosen date goes to the listener passed
        // in from the click handler.
        datePopup = (CalendarPickerPopup) new XPopup.Builder(getActivity()).isDestroyOnDismiss(true).asCustom(popup);
        datePopup.show();
    }
}
