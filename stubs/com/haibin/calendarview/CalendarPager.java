// Part of the haibin CalendarView stand-in: the pager behind MonthViewPager (one page a month) and WeekViewPager
// (one page a week), whose pages are the delegate's month or week view class.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

abstract class CalendarPager extends ViewPager {
    CalendarViewDelegate mDelegate;

    CalendarPager(Context context) {
        super(context);
    }

    abstract int count();

    abstract int rows();

    abstract BaseView createPage(int position) throws Exception;

    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                try {
                    BaseView view = createPage(position);
                    container.addView(view);
                    return view;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                ((BaseView) object).update();
                return POSITION_UNCHANGED;
            }
        });
    }

    BaseView newView(Class<?> cls) throws Exception {
        return (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
    }

    void update() {
        for (int i = 0; i < getChildCount(); i++) ((BaseView) getChildAt(i)).update();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mDelegate == null ? 0 : mDelegate.mItemHeight * rows();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
