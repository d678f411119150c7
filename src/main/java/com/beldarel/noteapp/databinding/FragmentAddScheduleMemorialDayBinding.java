/*
 * Wraps the fragment_add_schedule_memorial_day layout in an object whose final fields point at its
 * title EditText, its alarm clock, alarm setting and time CommonMenuItemView rows, and its
 * SmartRefreshLayout with a FalsifyHeader. inflate builds the view tree and calls bind. bind looks
 * each child up by id under the root, aborts at the first one absent, and otherwise calls the
 * constructor with every view it found. The result is either fully populated or not created at
 * all.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.commonmenu.CommonMenuItemView;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAddScheduleMemorialDayBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so this field and getRoot share that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Taken from edtTitle. The menu fields below map to menuAlarmClock, menuAlarmConfig and
   * menuTime.
   */
  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final CommonMenuItemView alarmClockMenu;

  @NonNull
  public final CommonMenuItemView alarmConfigMenu;

  @NonNull
  public final CommonMenuItemView timeMenu;

  /**
   * refreshHeader and refreshLayout are resolved independently by their ids from the root. A
   * layout that lacks either one fails in bind.
   */
  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentAddScheduleMemorialDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText titleEdit, @NonNull CommonMenuItemView alarmClockMenu,
      @NonNull CommonMenuItemView alarmConfigMenu, @NonNull CommonMenuItemView timeMenu,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleEdit = titleEdit;
    this.alarmClockMenu = alarmClockMenu;
    this.alarmConfigMenu = alarmConfigMenu;
    this.timeMenu = timeMenu;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddScheduleMemorialDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so root layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddScheduleMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only provides layout params. Setting attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_add_schedule_memorial_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddScheduleMemorialDayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each assignment to id happens before its lookup, so on a break, id still holds the key
      // that failed. With menuAlarmConfig absent, the message names menuAlarmConfig.
      id = R.id.edtTitle;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.menuAlarmClock;
      CommonMenuItemView alarmClockMenu = ViewBindings.findChildViewById(rootView, id);
      if (alarmClockMenu == null) {
        break missingId;
      }

      id = R.id.menuAlarmConfig;
      CommonMenuItemView alarmConfigMenu = ViewBindings.findChildViewById(rootView, id);
      if (alarmConfigMenu == null) {
        break missingId;
      }

      id = R.id.menuTime;
      CommonMenuItemView timeMenu = ViewBindings.findChildViewById(rootView, id);
      if (timeMenu == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      FalsifyHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentAddScheduleMemorialDayBinding((ConstraintLayout) rootView, titleEdit,
          alarmClockMenu, alarmConfigMenu, timeMenu, refreshHeader, refreshLayout);
    }
    // Maps the failed id to its resource name. The thrown NullPointerException carries that name
    // in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
