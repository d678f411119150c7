/*
 * Hosts a two-tab search screen, notes first and schedules second, inside a ViewPager2 with a
 * MagicIndicator tab bar. The search arguments read from the launch bundle prefill the input and
 * are passed to both result fragments when they are created. Pressing the search button, or the
 * keyboard's search action, sends the typed text to every fragment in the list and records it with
 * EventTracker, so both tabs show results for the same query.
 */
package com.beldarel.noteapp.m04_search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.schedule3.EditorTransferArgs;
import app.analytics.EventTracker;
import app.toast.ToastHelper;
import app.util2.PagerIndicatorBinder;

import com.blankj.utilcode.util.SizeUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SearchActivity extends BaseActivityViewBinding<ActivitySearchBinding> {

    /**
     * Built in initView; the same instances back both the pager adapter and the search button, and
     * the tab titles assume index 0 is the note page.
     */
    public List<BaseSearchResultFragment> fragments;
    
    /**
     * Filled from the launch bundle in handleIntentExtras; initView dereferences it, so it must be
     * set before the view is initialized.
     */
    public EditorTransferArgs searchParams;

    @Override
    public void handleIntentExtras(Bundle bundle) {
        super.handleIntentExtras(bundle);

        searchParams = EditorTransferArgs.fromBundle(bundle);
    }

    @Override
    public ActivitySearchBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivitySearchBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        // 监听控件和按钮

        binding.backButton.setOnClickListener(view -> {
            finish();
        });

        // 类型 4 为关键字搜索，类型 3 为按标签查找
        if (searchParams.getTransferType() == 4) {
            binding.titleEdit.setText(searchParams.getContent());
        }

        if (searchParams.getTransferType() == 3) {
            binding.titleEdit.setText(searchParams.getLabel().getContent());
        }

        binding.titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The keyboard's search key goes through the button's click handler so the empty
                // check and tracking apply; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.searchButton.callOnClick();
                    return true;
                }
                return false;
            }
        });

        binding.searchButton.setOnClickListener((view) -> {
            String content = binding.titleEdit.getText().toString();
            // Empty text only shows a toast: no fragment is asked to search and nothing is
            // tracked.
            if (TextUtils.isEmpty(content)) {
                ToastHelper.showToastText("关键字不能为空");
            } else {
                for (int i = 0; i < fragments.size(); i++) {
                    BaseSearchResultFragment fragment = fragments.get(i);
                    fragment.search(content);
                }
                EventTracker.trackSearchKeyword(content);
            }
        });

        // The list is created after the button listener is attached, which works because the
        // listener only reads it when tapped.
        fragments = new ArrayList<>();
        fragments.add(new SearchNoteFragment(searchParams));
        fragments.add(new SearchScheduleFragment(searchParams));


        // 绑定页表控件和视图
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(SearchActivity.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands out the list's own instance for each position rather than creating a new
                // fragment, so the search button reaches the fragments the pager shows.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        // ViewPager2 keeps this many pages on each side of the current one; with two fragments the
        // limit is 2, so neither page is dropped while the other is showing.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(fragmentStateAdapter);
        binding.viewPager.setUserInputEnabled(true);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A rounded underline in the accent color, 16dp wide and 2dp high; the dp sizes
                // are converted to pixels with SizeUtils.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorAccent));
                indicator.setMode(1);
                indicator.setLineWidth(SizeUtils.dp2px(16.0F));
                indicator.setLineHeight(SizeUtils.dp2px(2.0F));
                indicator.setRoundRadius(SizeUtils.dp2px(2.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.common_hint_gray));
                titleView.setSelectedColor(getResources().getColor(R.color.common_title));
                titleView.setTextSize(18);
                // Any index other than 0 gets the schedule title, which matches only while the
                // list holds the note fragment first and the schedule fragment second.
                titleView.setText(index == 0 ? "笔记" : "日程");
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager to that page.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        PagerIndicatorBinder.bindPagerToIndicator(binding.magicIndicator, binding.viewPager);

    }
}
