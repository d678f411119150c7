/*
 * Binds the view_editor_input_floating_tools layout, a ConstraintLayout root holding three
 * LinearLayouts and a TextView, and exposes them as final fields. The inflate overloads build the
 * view tree and hand its root to bind. bind checks the four children in the fixed order
 * llInsertAlarm, llInsertLocation, llInsertTime, tvHideButton, and constructs the holder only once
 * all four are found.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewEditorInputFloatingToolsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llInsertAlarm;

  @NonNull
  public final LinearLayout llInsertLocation;

  @NonNull
  public final LinearLayout llInsertTime;

  @NonNull
  public final TextView tvHideButton;

  /**
   * Stores the given views without checking them, so code that calls this constructor directly
   * skips the lookups and null checks done in bind.
   */
  public ViewEditorInputFloatingToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llInsertAlarm, @NonNull LinearLayout llInsertLocation,
      @NonNull LinearLayout llInsertTime, @NonNull TextView tvHideButton) {
    this.rootView = rootView;
    this.llInsertAlarm = llInsertAlarm;
    this.llInsertLocation = llInsertLocation;
    this.llInsertTime = llInsertTime;
    this.tvHideButton = tvHideButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorInputFloatingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to produce LayoutParams, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorInputFloatingToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs; with true
    // the inflater would return parent instead. A requested attach is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_editor_input_floating_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorInputFloatingToolsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.llInsertAlarm;
      LinearLayout llInsertAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llInsertAlarm == null) {
        break missingId;
      }

      id = R.id.llInsertLocation;
      LinearLayout llInsertLocation = ViewBindings.findChildViewById(rootView, id);
      if (llInsertLocation == null) {
        break missingId;
      }

      id = R.id.llInsertTime;
      LinearLayout llInsertTime = ViewBindings.findChildViewById(rootView, id);
      if (llInsertTime == null) {
        break missingId;
      }

      id = R.id.tvHideButton;
      TextView tvHideButton = ViewBindings.findChildViewById(rootView, id);
      if (tvHideButton == null) {
        break missingId;
      }

      return new ViewEditorInputFloatingToolsBinding((ConstraintLayout) rootView, llInsertAlarm,
          llInsertLocation, llInsertTime, tvHideButton);
    }
    // If llInsertAlarm and tvHideButton are both missing, the first failure breaks out, so id is
    // R.id.llInsertAlarm and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
