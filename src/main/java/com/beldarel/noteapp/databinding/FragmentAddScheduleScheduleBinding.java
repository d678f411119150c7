/*
 * Collects the views of the fragment_add_schedule_schedule layout into final fields: three
 * EditTexts for title, location and remark, seven CommonMenuItemView rows covering alarms, dates,
 * full day and repetition, and a SmartRefreshLayout with a FalsifyHeader. inflate creates the
 * layout and passes the root to bind. bind resolves the twelve child ids one after another beneath
 * the root, and the first missing one makes it throw with that id's name. If none is missing, the
 * constructor stores every view, and getRoot exposes the ConstraintLayout root.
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

public final class FragmentAddScheduleScheduleBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * locationEdit, remarkEdit and titleEdit are bound from edtLocation, edtRemark and edtTitle.
   */
  @NonNull
  public final EditText locationEdit;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final EditText titleEdit;

  /**
   * The seven menu fields map to menuAlarmClock, menuAlarmConfig, menuEndDate, menuFullDay,
   * menuRepeat, menuRepeatOver and menuStartDate.
   */
  @NonNull
  public final CommonMenuItemView alarmClockMenu;

  @NonNull
  public final CommonMenuItemView alarmConfigMenu;

  @NonNull
  public final CommonMenuItemView endDateMenu;

  @NonNull
  public final CommonMenuItemView fullDayMenu;

  @NonNull
  public final CommonMenuItemView repeatMenu;

  @NonNull
  public final CommonMenuItemView repeatOverMenu;

  @NonNull
  public final CommonMenuItemView startDateMenu;

  /**
   * Found by the refreshHeader id separately from refreshLayout, so both ids must exist under the
   * root.
   */
  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Thirteen positional arguments, with three EditTexts and seven menu views each sharing a type.
   * Reordering same-typed arguments compiles cleanly but binds, for example, remarkEdit to the
   * location field.
   */
  public FragmentAddScheduleScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText locationEdit, @NonNull EditText remarkEdit, @NonNull EditText titleEdit,
      @NonNull CommonMenuItemView alarmClockMenu, @NonNull CommonMenuItemView alarmConfigMenu,
      @NonNull CommonMenuItemView endDateMenu, @NonNull CommonMenuItemView fullDayMenu,
      @NonNull CommonMenuItemView repeatMenu, @NonNull CommonMenuItemView repeatOverMenu,
      @NonNull CommonMenuItemView startDateMenu, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.locationEdit = locationEdit;
    this.remarkEdit = remarkEdit;
    this.titleEdit = titleEdit;
    this.alarmClockMenu = alarmClockMenu;
    this.alarmConfigMenu = alarmConfigMenu;
    this.endDateMenu = endDateMenu;
    this.fullDayMenu = fullDayMenu;
    this.repeatMenu = repeatMenu;
    this.repeatOverMenu = repeatOverMenu;
    this.startDateMenu = startDateMenu;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddScheduleScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout_ params from the XML are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddScheduleScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the layout's own view. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_add_schedule_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddScheduleScheduleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, from edtLocation through
      // refreshLayout. If both edtTitle and menuStartDate are missing, the message names edtTitle,
      // because it is checked first.
      id = R.id.edtLocation;
      EditText locationEdit = ViewBindings.findChildViewById(rootView, id);
      if (locationEdit == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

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

      id = R.id.menuEndDate;
      CommonMenuItemView endDateMenu = ViewBindings.findChildViewById(rootView, id);
      if (endDateMenu == null) {
        break missingId;
      }

      // Each lookup searches the root's descendants, so the view may sit inside nested groups, as
      // long as it is not the root itself.
      id = R.id.menuFullDay;
      CommonMenuItemView fullDayMenu = ViewBindings.findChildViewById(rootView, id);
      if (fullDayMenu == null) {
        break missingId;
      }

      id = R.id.menuRepeat;
      CommonMenuItemView repeatMenu = ViewBindings.findChildViewById(rootView, id);
      if (repeatMenu == null) {
        break missingId;
      }

      id = R.id.menuRepeatOver;
      CommonMenuItemView repeatOverMenu = ViewBindings.findChildViewById(rootView, id);
      if (repeatOverMenu == null) {
        break missingId;
      }

      id = R.id.menuStartDate;
      CommonMenuItemView startDateMenu = ViewBindings.findChildViewById(rootView, id);
      if (startDateMenu == null) {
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

      // Only reached once every lookup has returned non-null, which is why all fields can be
      // annotated @NonNull.
      return new FragmentAddScheduleScheduleBinding((ConstraintLayout) rootView, locationEdit,
          remarkEdit, titleEdit, alarmClockMenu, alarmConfigMenu, endDateMenu, fullDayMenu,
          repeatMenu, repeatOverMenu, startDateMenu, refreshHeader, refreshLayout);
    }
    // Turns the last id assigned, which is the one that failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
