/*
 * Connects a ViewPager2 to a MagicIndicator by forwarding the pager's scroll-state, scroll-offset
 * and selection events, so the indicator follows swipes and page changes.
 */
package app.util2;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PagerIndicatorBinder {

    public static void bindPagerToIndicator(MagicIndicator indicator, ViewPager2 pager) {
        // Each call registers another callback, so binding the same pair twice makes the indicator
        // get every event twice.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicator.onPageSelected(position);
            }
        });
    }
}
