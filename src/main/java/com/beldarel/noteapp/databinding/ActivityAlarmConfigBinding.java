/*
 * Binds the activity_alarm_config layout to typed fields: app-bar views, two CommonMenuItemView
 * rows, a SmartRefreshLayout with its FalsifyHeader, a RecyclerView and a plain view. inflate
 * builds the tree from R.layout.activity_alarm_config and always passes it through bind. bind
 * finds all 8 children by id in order and constructs the binding only when each is found,
 * otherwise throwing with the first missing id's resource name.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.commonmenu.CommonMenuItemView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAlarmConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * menuAlarmEnable and menuHHmm share the same project widget type and differ only by id;
   * swapping the ids in the layout would swap which field each one fills.
   */
  @NonNull
  public final CommonMenuItemView menuAlarmEnable;

  @NonNull
  public final CommonMenuItemView menuHHmm;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAlarm;

  /**
   * Declared as plain View, so bind accepts any view class for the viewHHmm id.
   */
  @NonNull
  public final View viewHHmm;

  /**
   * Only stores the arguments; a direct caller, unlike bind, gets no check that they are non-null.
   */
  public ActivityAlarmConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBar,
      @NonNull CommonMenuItemView menuAlarmEnable, @NonNull CommonMenuItemView menuHHmm,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvAlarm, @NonNull View viewHHmm) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBar = appBar;
    this.menuAlarmEnable = menuAlarmEnable;
    this.menuHHmm = menuHHmm;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvAlarm = rvAlarm;
    this.viewHHmm = viewHHmm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout root;
    // the root is then added to parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alarm_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaking out leaves id at the failed lookup, so the code after the block names it. Example:
    // if rvAlarm is missing, id equals R.id.rvAlarm and viewHHmm is never looked up.
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.menuAlarmEnable;
      CommonMenuItemView menuAlarmEnable = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarmEnable == null) {
        break missingId;
      }

      id = R.id.menuHHmm;
      CommonMenuItemView menuHHmm = ViewBindings.findChildViewById(rootView, id);
      if (menuHHmm == null) {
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

      id = R.id.rvAlarm;
      RecyclerView rvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarm == null) {
        break missingId;
      }

      id = R.id.viewHHmm;
      View viewHHmm = ViewBindings.findChildViewById(rootView, id);
      if (viewHHmm == null) {
        break missingId;
      }

      // Runs only when all 8 views were found; the root must be a ConstraintLayout or this cast
      // throws.
      return new ActivityAlarmConfigBinding((ConstraintLayout) rootView, appBarView, appBar,
          menuAlarmEnable, menuHHmm, refreshHeader, refreshLayout, rvAlarm, viewHHmm);
    }
    // Turns the int id into its package:id/name form for the message, for example one ending in
    // id/rvAlarm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
