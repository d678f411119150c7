/*
 * Hosts an admin screen with two swipeable tabs of feedback lists, built from
 * FeedbackAdminReplyListFragment with arguments 0 and 1 and titled unreplied and replied. initView
 * fills the fragments list, which the ViewPager2 adapter, the offscreen limit and the tab
 * navigator all read, so their counts always match. The app bar back button and the system back
 * key both go through showExitDialog, and the screen closes only after the user confirms.
 */
package com.beldarel.noteapp.m13_feedback.admin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.fragment.BaseTabFragment;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityFeedbackAdminBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.util2.PagerIndicatorBinder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FeedbackAdminActivity extends BaseActivityViewBinding<ActivityFeedbackAdminBinding> {

    /**
     * Built once in initView. The index equals the tab position, so 0 is the unreplied tab and 1
     * is the replied tab.
     */
    public List<BaseTabFragment> fragments;

    @Override
    public ActivityFeedbackAdminBinding inflateBinding(LayoutInflater inflater) {
        return ActivityFeedbackAdminBinding.inflate(inflater);
    }

    /**
     * Runs onExit only when the user confirms; cancelling keeps the screen open. The message warns
     * that the password must be entered again on the next visit.
     */
    public final void showExitDialog(Runnable onExit) {
        DialogHelper.showConfirmCancelDialog(getActivity(), null, "确定离开吗？下次进来还要输入密码哦", view -> {
            onExit.run();
        });
    }


    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("管理用户意见反馈");
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            // Wraps finish as a method so it can be passed to showExitDialog as a Runnable and run
            // only after confirmation.
            public final void exit() {
                finish();
            }

            @Override
            public void onClick(View view) {
                showExitDialog(this::exit);
            }
        });
        fragments = new ArrayList<>();
        // Argument 0 pairs with the unreplied title and 1 with the replied title that getTitleView
        // assigns by index.
        fragments.add(new FeedbackAdminReplyListFragment(0));
        fragments.add(new FeedbackAdminReplyListFragment(1));
        FragmentStateAdapter fragmentAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the stored instances instead of creating new ones, so each position maps
                // to the same fragment object as the fragments list.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        // The limit equals the page count of 2, so both pages stay created while the other one is
        // shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(fragmentAdapter);
        binding.viewPager.setUserInputEnabled(true);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorAccent));
                indicator.setMode(1);
                // Draws a 16dp by 2dp line with 2dp rounded corners under the selected title.
                indicator.setLineWidth(ConvertUtils.dp2px(16.0F));
                indicator.setLineHeight(ConvertUtils.dp2px(2.0F));
                indicator.setRoundRadius(ConvertUtils.dp2px(2.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.common_hint_gray));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.common_title));
                colorTransitionPagerTitleView.setTextSize(18);
                // Every index except 0 gets the replied title.
                colorTransitionPagerTitleView.setText(index == 0 ? "未回复" : "已回复");
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the matching page.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        PagerIndicatorBinder.bindPagerToIndicator(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public void onBackPressed() {
        // System back also asks for confirmation; the default back handling runs only after the
        // user confirms.
        showExitDialog(this::callSuperOnBackPressed);
    }

    /**
     * Exposes super.onBackPressed as a plain method so it can be passed to showExitDialog as a
     * Runnable.
     */
    public final void callSuperOnBackPressed(){
        super.onBackPressed();
    }
}
