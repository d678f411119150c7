/*
 * Binds the schedule-type tab layout to an object holding its icon and label, both found under a
 * ConstraintLayout root. inflate creates the tree and always hands it to bind, which checks both
 * children before building the binding.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewAddScheduleTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScheduleType;

  @NonNull
  public final TextView tvScheduleType;

  public ViewAddScheduleTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScheduleType, @NonNull TextView tvScheduleType) {
    this.rootView = rootView;
    this.ivScheduleType = ivScheduleType;
    this.tvScheduleType = tvScheduleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddScheduleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddScheduleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root layout params for that parent without attaching;
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.view_add_schedule_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddScheduleTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The icon is looked up first, so if both children are absent the error names ivScheduleType
    // and the label search never runs.
    missingId: {
      id = R.id.ivScheduleType;
      ImageView ivScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleType == null) {
        break missingId;
      }

      id = R.id.tvScheduleType;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException after both
      // lookups succeed.
      return new ViewAddScheduleTabBinding((ConstraintLayout) rootView, ivScheduleType,
          tvScheduleType);
    }
    // Only reached on a break, with id holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
