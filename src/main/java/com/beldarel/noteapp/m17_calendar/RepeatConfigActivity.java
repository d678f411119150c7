/*
 * A screen lets the user choose how a schedule alarm repeats: never, daily, weekly, monthly or
 * yearly, stored as codes 0, 10, 20, 30 and 40. It reads the alarm time in milliseconds and the
 * current rule as JSON from the launching intent. It then builds one selectable option per code,
 * preselects the option equal to the stored repeatType, and labels the weekly, monthly and yearly
 * options with the alarm's weekday, day of month or month and day. On confirm, only code 0 can be
 * saved without a valid VIP; any other choice opens the membership purchase screen instead. A
 * saved choice is written into the same config object and returned as JSON under
 * EXTRA_REPEAT_CONFIG_JSON_OUT.
 */
package com.beldarel.noteapp.m17_calendar;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.databinding.ActivityRepeatConfigBinding;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleRepeatConfig;

import app.account.AccountStatus;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import selection.SelectableItem;
import selection.SelectionHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 設置重復提醒
 */
public class RepeatConfigActivity extends BaseActivityViewBinding<ActivityRepeatConfigBinding> {


    /**
     * 接收闹钟日期数据key
     */
    public static final String EXTRA_ALARM_DATE_MS = "EXTRA_ALARM_DATE_MS";

    /**
     * 接收重复规则数据key
     */
    public static final String EXTRA_REPEAT_CONFIG_JSON_IN = "EXTRA_REPEAT_CONFIG_JSON_IN";

    /**
     * 返回重复规则数据key
     */
    public static final String EXTRA_REPEAT_CONFIG_JSON_OUT = "EXTRA_REPEAT_CONFIG_JSON_OUT";


    /**
     * 重复选项列表Adapter
     */
    public BaseQuickAdapter<SelectableItem<?>, BaseViewHolder> repeatAdapter;

    /**
     * 重复选项列表
     */
    public List<SelectableItem<?>> repeatOptions;

    /**
     * 闹钟日期
     */
    public Calendar alarmCalendar;

    /**
     * 重复规则配置
     */
    public ScheduleRepeatConfig repeatConfig;



    /***
     * 提醒选项
     */
    public class RepeatOption {

        /**
         * 选项值
         */
        public int repeatType;

        /**
         * 标题
         */
        public String title;


        /**
         * Inner class; each instance is wrapped in a SelectableItem, and its repeatType is the
         * code written to the config.
         */
        public RepeatOption(int repeatType, String title) {
            this.repeatType = repeatType;
            this.title = title;
        }
    }



    @Override
    public ActivityRepeatConfigBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityRepeatConfigBinding.inflate(layoutInflater);
    }


    @Override
    public void initView() {
        super.initView();

        binding.appBarView.setTitle("重复提醒");
        binding.appBarView.setTitleAlign(2);
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.appBarView.setRightIcon(R.mipmap.ic_editor_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VIP是否有效
                boolean isVip = AccountStatus.isVipValid();


                // Every item in repeatOptions wraps a RepeatOption, which is why the cast holds.
                RepeatOption selectedOption = (RepeatOption) SelectionHelper.getData(SelectionHelper.findSelected(repeatOptions));



                // Code 0 ("never") is saved for everyone. For other codes without VIP, no result
                // is set and the activity stays open behind the purchase screen.
                if (selectedOption.repeatType == 0
                    || isVip
                ) {
                    saveResult(selectedOption);
                    finish();
                } else {
                    // 跳转VIP会员开通
                    MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.REPEAT_CONFIRM);
                }
            }
        });




        // region【列表】

        // 重复选项列表Adapter
        repeatAdapter = new BaseQuickAdapter<SelectableItem<?>, BaseViewHolder>(R.layout.item_alarm_config) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, SelectableItem<?> item) {
                // SelectionHelper binds the shared selection state for the row; only the title
                // text comes from the wrapped RepeatOption.
                SelectionHelper.bindItem(getContext(), repeatAdapter, holder, item);
                RepeatOption option = (RepeatOption) SelectionHelper.getData(item);
                ((TextView) holder.getView(R.id.tvTitle)).setText(option.title);
            }
        };
        // 重复选项列表Adapter 点击事件监听
        repeatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection changes go through SelectionHelper on repeatOptions, the same list the
                // confirm button searches for the selected item.
                SelectionHelper.handleItemClick(repeatAdapter, view, position, repeatOptions, false, 1);
            }
        });

        // 重复选项列表
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(repeatAdapter);
        // endregion


        // region【非VIP提醒区域】
        binding.cardNoVipHintArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.REPEAT_NO_VIP_HINT_AREA);
            }
        });
        // endregion
    }


    @Override
    public void afterInitViews() {
        super.afterInitViews();

        // 接收参数
        final long alarmDateMs = getIntent().getLongExtra(EXTRA_ALARM_DATE_MS, 0);
        alarmCalendar = Calendar.getInstance();
        alarmCalendar.setTimeInMillis(alarmDateMs);
        // The incoming JSON has to parse to a config, because repeatType is read from it directly
        // when building the options.
        repeatConfig = GsonUtils.fromJson(getIntent().getStringExtra(EXTRA_REPEAT_CONFIG_JSON_IN), ScheduleRepeatConfig.class);


        String weekText = TimeUtils.getChineseWeek(alarmCalendar.getTime());


        // region【设置数据】

        repeatOptions = new ArrayList<>();

        // Each option starts selected only if its code equals the stored repeatType; a stored code
        // outside 0/10/20/30/40 leaves nothing preselected.
        repeatOptions.add(new SelectableItem<>(
            repeatConfig.repeatType == 0
            , new RepeatOption(
            0
            , getResources().getString(R.string.alarm_repeat_type_never)
        )
        ));
        repeatOptions.add(new SelectableItem<>(
            repeatConfig.repeatType == 10
            , new RepeatOption(
            10
            , getResources().getString(R.string.alarm_repeat_type_daily)
        )
        ));
        repeatOptions.add(new SelectableItem<>(
            repeatConfig.repeatType == 20
            , new RepeatOption(
            20
            , getResources().getString(R.string.alarm_repeat_type_weekly) + String.format("（每周的%s）", weekText)
        )
        ));
        // The label uses the alarm's day of month; for example, an alarm on the 15th gives
        // "（每月的15日）".
        repeatOptions.add(new SelectableItem<>(
            repeatConfig.repeatType == 30
            , new RepeatOption(
            30
            , getResources().getString(R.string.alarm_repeat_type_monthly) + String.format("（每月的%s日）", alarmCalendar.get(Calendar.DAY_OF_MONTH))
        )
        ));
        // The "M月d日" pattern drops leading zeros; for example, 3 March gives "3月3日".
        repeatOptions.add(new SelectableItem<>(
            repeatConfig.repeatType == 40
            , new RepeatOption(
            40
            , getResources().getString(R.string.alarm_repeat_type_yearly) + String.format("（每年的%s）", TimeUtils.date2String(alarmCalendar.getTime(), "M月d日"))
        )
        ));
        // repeatAdapter must already exist at this point; it is created in initView.
        repeatAdapter.setList(repeatOptions);
        // endregion
    }


    /**
     * 保存结果
     */
    public final void saveResult(RepeatOption selectedOption) {
        // Only repeatType is overwritten, so every other field parsed from the input JSON goes
        // back unchanged.
        repeatConfig.repeatType = selectedOption.repeatType;

        // Reuses the launching intent, so the input extras are returned alongside the output JSON.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_REPEAT_CONFIG_JSON_OUT, GsonUtils.toJson(repeatConfig));

        setResult(RESULT_OK, intent);
    }


    @Override
    public void onResume() {
        super.onResume();



        // VIP是否有效
        boolean isVip = AccountStatus.isVipValid();

        // region【VIP未购买提示区域】
        if (isVip) {
            binding.cardNoVipHintArea.setVisibility(View.GONE);
        } else {
            binding.cardNoVipHintArea.setVisibility(View.VISIBLE);
        }
        // endregion
    }


}
