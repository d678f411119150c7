// Stand-in for haibin CalendarView's WeekViewPager (id vp_week): one page per week (Sunday first) of the range.
package com.haibin.calendarview;

import android.content.Context;

public final class WeekViewPager extends CalendarPager {

    public WeekViewPager(Context context) {
        super(context);
    }

    @Override
    int count() {
        return mDelegate.weekCount();
    }

    @Override
    int rows() {
        return 1;
    }

    @Override
    BaseView createPage(int position) throws Exception {
        BaseView view = newView(mDelegate.mWeekViewClass);
        view.setupWeek(mDelegate, mDelegate.weekStart(position));
        return view;
    }
}
