/*
 * Binds R.layout.activity_label_manager to typed view references. inflate creates the tree,
 * optionally adds it to a parent, and hands it to bind. bind looks up seven children by ID in
 * order and, if all are present, builds an immutable holder around them and the root
 * ConstraintLayout. A child that is not found stops binding with a NullPointerException that names
 * its ID.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLabelManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final LinearLayout addButtonContainer;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView labelList;

  /**
   * Takes eight views positionally. rootView and bottomArea share the ConstraintLayout type, so
   * swapping them compiles without error.
   */
  public ActivityLabelManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout bottomArea, @NonNull LinearLayout addButtonContainer,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView labelList) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBarLayout = appBarLayout;
    this.bottomArea = bottomArea;
    this.addButtonContainer = addButtonContainer;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.labelList = labelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root itself. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_label_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelManagerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the first view that was not
    // found. Each lookup only runs if every earlier one succeeded.
    int id;
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The search runs over the root's descendants, not the root itself. The root cannot satisfy
      // this lookup even though it is also a ConstraintLayout.
      id = R.id.clBottomArea;
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.llBtnAdd;
      LinearLayout addButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addButtonContainer == null) {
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

      id = R.id.rv;
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast then requires the root to be
      // a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityLabelManagerBinding((ConstraintLayout) rootView, appBarView, appBarLayout,
          bottomArea, addButtonContainer, refreshHeader, refreshLayout, labelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
