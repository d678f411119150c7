/*
 * Holds the views of the popup_count_picker layout: a FrameLayout root, a title, cancel and
 * confirm buttons, two LinearLayout areas and a single WheelView. Both inflate overloads end in
 * bind. bind finds the six children by id in alphabetical order, throws on the first absent one,
 * and otherwise returns an instance whose fields never change. The holder does not read or set the
 * wheel's value; it only exposes the views.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.beldarel.noteapp.R;

public final class PopupCountPickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  @NonNull
  public final LinearLayout llPickerArea;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelCount;

  /**
   * btnCancel and btnConfirm share a type, as do llMutiButtonArea and llPickerArea. Swapping
   * either pair compiles silently but binds the fields to the wrong views.
   */
  public PopupCountPickerBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout llMutiButtonArea,
      @NonNull LinearLayout llPickerArea, @NonNull TextView tvTitle,
      @NonNull WheelView wheelCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llMutiButtonArea = llMutiButtonArea;
    this.llPickerArea = llPickerArea;
    this.tvTitle = tvTitle;
    this.wheelCount = wheelCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCountPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters stay unresolved until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. The explicit
    // addView does the attaching, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_count_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCountPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Checks btnCancel, btnConfirm, llMutiButtonArea, llPickerArea, tvTitle, then wheelCount. If
    // both tvTitle and wheelCount were absent, the error names tvTitle.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.llMutiButtonArea;
      LinearLayout llMutiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llMutiButtonArea == null) {
        break missingId;
      }

      id = R.id.llPickerArea;
      LinearLayout llPickerArea = ViewBindings.findChildViewById(rootView, id);
      if (llPickerArea == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelCount;
      WheelView wheelCount = ViewBindings.findChildViewById(rootView, id);
      if (wheelCount == null) {
        break missingId;
      }

      // Only runs after all six lookups succeed. The cast requires a FrameLayout root, and any
      // other root type throws a ClassCastException.
      return new PopupCountPickerBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          llMutiButtonArea, llPickerArea, tvTitle, wheelCount);
    }
    // Resolves the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
