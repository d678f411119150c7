/*
 * Holds typed references to the views of R.layout.activity_feedback_list. Both inflate overloads
 * build the view tree, attach it to a parent only when asked, and pass it to bind. bind looks up
 * five required children by ID and, only when every one is found, wraps them with the root in an
 * immutable instance. Otherwise it throws a NullPointerException naming the first absent ID, so no
 * partial binding is ever returned.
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
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView feedbackList;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one was
   * actually found in the layout.
   */
  public ActivityFeedbackListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarView appBarView,
      @NonNull AppBarLayout appBarLayout, @NonNull ClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView feedbackList) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBarLayout = appBarLayout;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.feedbackList = feedbackList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the new root is left for the caller to place in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent, and attaching is done by hand. If attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break out of the labeled block leaves it holding the ID
    // that failed. A fully successful run returns from inside the block and never reaches the
    // throw.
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

      id = R.id.refreshHeader;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvFeedback;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ActivityFeedbackListBinding((ConstraintLayout) rootView, appBarView, appBarLayout,
          refreshHeader, refreshLayout, feedbackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException naming the resource, e.g.
    // "com.beldarel.noteapp:id/rvFeedback".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
