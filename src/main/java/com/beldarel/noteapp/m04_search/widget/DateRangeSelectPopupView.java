/*
 * A bottom popup that holds two single-date pickers and reports an ordered time span through a
 * listener. onCreate binds the views from the layout named by getImplLayoutId and wires the reset
 * and confirm buttons. beforeShow rewinds both pickers on every showing. Confirm reads each
 * picker's midnight time, orders the two values, and passes the start plus the following midnight
 * to the listener set by setOnDateRangeSelectedListener.
 */
package com.beldarel.noteapp.m04_search.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.toast.ToastHelper;

import com.beldarel.noteapp.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Calendar;

public class DateRangeSelectPopupView extends BottomPopupView {

    private DateSingleSelectView startView;
    private DateSingleSelectView endView;
    private Button resetButton;
    private Button confirmButton;

    public interface DateRangeSelectedListener {
        void onDateRangeSelected(long start, long end);
    }

    /**
     * Null until a caller registers one; confirm checks for null before calling it.
     */
    private DateRangeSelectedListener rangeListener;

    public DateRangeSelectPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startView = findViewById(R.id.dssvStart);
        endView = findViewById(R.id.dssvEnd);
        resetButton = findViewById(R.id.btnReset);
        confirmButton = findViewById(R.id.btnConfirm);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startView.resetSelection();
                endView.resetSelection();
                ToastHelper.showToastText("日期已重置到今天");
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // min and max make the result the same whichever picker holds the earlier day.
                long start = Math.min(startView.getSelectedDateTimeMs(), endView.getSelectedDateTimeMs());
                long end = Math.max(startView.getSelectedDateTimeMs(), endView.getSelectedDateTimeMs());
                Calendar endCalendar = Calendar.getInstance();
                // Adding one 24-hour day moves the end to the midnight after the later day, so the
                // whole of that day falls inside the span. For example, if the pickers give day 5
                // and day 2 of one month, the listener gets midnight of day 2 and midnight of day
                // 6.
                endCalendar.setTimeInMillis(end + 86400000L);
                // With no listener registered, confirm only reads the pickers.
                if (rangeListener != null) {
                    rangeListener.onDateRangeSelected(start, endCalendar.getTimeInMillis());
                }
            }
        });
    }

    @Override
    public void beforeShow() {
        super.beforeShow();
        // Both pickers are rewound through resetSelection before each showing, so an earlier
        // choice is not what the popup opens on.
        startView.resetSelection();
        endView.resetSelection();
    }

    public void setOnDateRangeSelectedListener(DateRangeSelectedListener listener) {
        rangeListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_date_range_select;
    }
}
