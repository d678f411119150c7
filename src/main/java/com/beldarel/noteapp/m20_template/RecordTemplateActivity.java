/*
 * Hosts the template library as two swipeable pages, diary at index 0 and to-do at index 1, with a
 * tab strip above them. Each page gets a callback that puts the template type and the chosen
 * template into the result intent, sets RESULT_OK and finishes. The back button finishes with
 * RESULT_CANCELED instead. The pager adapter and the tab strip both take their count and order
 * from the same fragments list, and tapping a title moves the pager.
 */
package com.beldarel.noteapp.m20_template;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.databinding.ActivityRecordTemplateBinding;

import notes.model.NoteEntry;
import notes.model.NoteListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.util2.PagerIndicatorBinder;

public class RecordTemplateActivity extends BaseActivityViewBinding<ActivityRecordTemplateBinding> {
    /**
     * Pages in tab order; each page's index must equal its getTemplateType value, because the
     * restore loop below uses that value as an index.
     */
    public List<BaseRecordTemplateFragment> fragments;

    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("模板库");
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        fragments = new ArrayList<>();
        fragments.add(new DailyTemplateFragment(new NoteListener() {
            @Override
            public void onNoteSelected(NoteEntry details) {
                Intent intent = new Intent();
                // Type 0 marks a diary template in the result; the second page sends 1.
                intent.putExtra("recordTemplate.Intent.extras.type", 0);
                intent.putExtra("recordTemplate.Intent.extras.info", details);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
        fragments.add(new TodoTemplateFragment(new NoteListener() {
            @Override
            public void onNoteSelected(NoteEntry details) {
                Intent intent = new Intent();
                intent.putExtra("recordTemplate.Intent.extras.type", 1);
                intent.putExtra("recordTemplate.Intent.extras.info", details);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
        // Pages that the system restored after a recreation get the callbacks built above.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BaseRecordTemplateFragment) {
                BaseRecordTemplateFragment page = (BaseRecordTemplateFragment) restored;
                // Only the callback is copied; the restored instance stays in use, because
                // FragmentStateAdapter keeps the fragments it restored instead of calling
                // createFragment again for them.
                page.selectCallback = fragments.get(page.getTemplateType()).selectCallback;
            }
        }

        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instances, so each position maps to one fragment object and
                // its callback.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        // A limit equal to the page count keeps both pages created, so each starts loading in its
        // initView without being visited first.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setUserInputEnabled(true);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        CommonNavigator navigator = new CommonNavigator(this);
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
                indicator.setLineWidth(ConvertUtils.dp2px(16));
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                indicator.setRoundRadius(ConvertUtils.dp2px(2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.common_hint_gray));
                titleView.setSelectedColor(getResources().getColor(R.color.common_title));
                titleView.setTextSize(18);
                // Index 0 gets the diary title and any other index the to-do title, matching the
                // list order.
                titleView.setText(index == 0 ? "日记模板" : "清单模板");
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that page.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        PagerIndicatorBinder.bindPagerToIndicator(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public ActivityRecordTemplateBinding inflateBinding(LayoutInflater inflater) {
        return ActivityRecordTemplateBinding.inflate(inflater);
    }
}
