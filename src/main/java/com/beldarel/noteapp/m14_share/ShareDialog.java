/*
 * Bottom sheet for sharing that inflates its own layout and, once created, looks up its title
 * view. A click listener can be stored through the setter.
 */
package com.beldarel.noteapp.m14_share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldarel.noteapp.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Bottom sheet that inflates dialog_share. Its height is capped at 85% of the value from
 * XPopupUtils.getScreenHeight.
 */
public class ShareDialog extends BottomPopupView {

    public Activity activity;

    public TextView titleView;
    public View.OnClickListener dismissListener;

    public ShareDialog(@NonNull Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_share;
    }


    @Override
    public int getMaxHeight() {
        // Example: on a 2000-pixel screen the cap is (int)(2000 * 0.85f) = 1700 pixels. The cast
        // drops any fractional pixel.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // titleView stays null until onCreate has run.
        titleView = findViewById(R.id.tvTitle);


    }

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
