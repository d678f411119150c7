/*
 * Binds the views of the fragment_add_schedule_countdown_day layout to final fields: a title
 * EditText, four CommonMenuItemView rows including a repeat row, and a SmartRefreshLayout with its
 * FalsifyHeader. Both inflate overloads end in bind. bind walks a fixed list of ids under the
 * root, breaks out on the first one that is not found, and otherwise passes every view to the
 * constructor. A caller therefore either receives a binding with every field set, or gets an
 * exception naming the first absent id.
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

public final class FragmentAddScheduleCountdownDayBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind obtains it by casting the inflated root to ConstraintLayout,
   * which throws ClassCastException for any other root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from edtTitle. The menus below are taken from menuAlarmClock, menuAlarmConfig,
   * menuRepeat and menuTime.
   */
  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final CommonMenuItemView alarmClockMenu;

  @NonNull
  public final CommonMenuItemView alarmConfigMenu;

  @NonNull
  public final CommonMenuItemView repeatMenu;

  @NonNull
  public final CommonMenuItemView timeMenu;

  /**
   * Located by the refreshHeader id, separately from refreshLayout, which is found by its own id.
   */
  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments are positional, and the four menu parameters share one type. Passing them in a
   * different order still compiles but binds the wrong rows.
   */
  public FragmentAddScheduleCountdownDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText titleEdit, @NonNull CommonMenuItemView alarmClockMenu,
      @NonNull CommonMenuItemView alarmConfigMenu, @NonNull CommonMenuItemView repeatMenu,
      @NonNull CommonMenuItemView timeMenu, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleEdit = titleEdit;
    this.alarmClockMenu = alarmClockMenu;
    this.alarmConfigMenu = alarmConfigMenu;
    this.repeatMenu = repeatMenu;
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
  public static FragmentAddScheduleCountdownDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddScheduleCountdownDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built. Attaching happens manually
    // afterwards, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_schedule_countdown_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddScheduleCountdownDayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The first failed lookup ends the block. If only menuRepeat is missing, menuTime and the
      // refresh views are never searched for.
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

      id = R.id.menuRepeat;
      CommonMenuItemView repeatMenu = ViewBindings.findChildViewById(rootView, id);
      if (repeatMenu == null) {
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

      return new FragmentAddScheduleCountdownDayBinding((ConstraintLayout) rootView, titleEdit,
          alarmClockMenu, alarmConfigMenu, repeatMenu, timeMenu, refreshHeader, refreshLayout);
    }
    // Resolves the id to its resource name for the message; the exception is raised whichever view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
