/*
 * Gives typed access to the views of the fragment_add_schedule_birthday layout: a title EditText,
 * a set of CommonMenuItemView rows, and a SmartRefreshLayout with its FalsifyHeader. inflate
 * creates the view tree and delegates to bind. bind finds each child by id beneath the root, stops
 * at the first one missing, and otherwise builds the binding through the constructor. After that,
 * all fields are final and non-null, and getRoot hands back the ConstraintLayout that should be
 * placed on screen.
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

public final class FragmentAddScheduleBirthdayBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout file's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from edtTitle. The three menu rows below come from menuAlarmClock, menuAlarmConfig and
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
   * refreshHeader and refreshLayout are each found directly from the root by their own ids. The
   * header is not taken from the layout object, so both ids must be present.
   */
  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentAddScheduleBirthdayBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAddScheduleBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which means the XML root's layout_ params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddScheduleBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's own root.
    // When attachToParent is true, addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_schedule_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddScheduleBirthdayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order sets which id is reported. With menuTime and refreshLayout both missing, the
      // message names menuTime.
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

      return new FragmentAddScheduleBirthdayBinding((ConstraintLayout) rootView, titleEdit,
          alarmClockMenu, alarmConfigMenu, timeMenu, refreshHeader, refreshLayout);
    }
    // getResourceName turns the id into a readable name such as the id entry edtTitle with its
    // package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
