// Stand-in for haibin CalendarView's MonthViewPager (id vp_month): one page per month of the calendar's range.
package com.haibin.calendarview;

import android.content.Context;

public final class MonthViewPager extends CalendarPager {

    public MonthViewPager(Context context) {
        super(context);
    }

    @Override
    int count() {
        return mDelegate.monthCount();
    }

    @Override
    int rows() {
        // This stub always lays out six rows, whereas the library can fit the rows to the month
        // according to its show mode.
        return 6;
    }

    @Override
    BaseView createPage(int position) throws Exception {
        int month = mDelegate.mMinYearMonth - 1 + position;
        BaseView view = newView(mDelegate.mMonthViewClass);
        view.setupMonth(mDelegate, mDelegate.mMinYear + month / 12, month % 12 + 1);
        return view;
    }
}
