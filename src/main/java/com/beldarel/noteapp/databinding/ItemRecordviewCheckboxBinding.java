/*
 * Binds the item_recordview_checkbox layout, exposing its ConstraintLayout root, the chkText
 * AppCompatCheckBox and the edtText RecordEditText. inflate builds the tree and hands its root to
 * bind. bind looks up chkText, then edtText, and builds the binding only when both exist.
 * Otherwise it throws with the resource name of the first id not found.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.RecordEditText;

public final class ItemRecordviewCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkText;

  @NonNull
  public final RecordEditText edtText;

  /**
   * Accepts the views unchecked; only bind ensures they are non-null.
   */
  public ItemRecordviewCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkText, @NonNull RecordEditText edtText) {
    this.rootView = rootView;
    this.chkText = chkText;
    this.edtText = edtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent, so bind searches the card's own
    // tree.
    View root = inflater.inflate(R.layout.item_recordview_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // A missing chkText ends the search here, so edtText is not looked up and its absence goes
      // unreported.
      id = R.id.chkText;
      AppCompatCheckBox chkText = ViewBindings.findChildViewById(rootView, id);
      if (chkText == null) {
        break missingId;
      }

      id = R.id.edtText;
      // The view must be a RecordEditText or a subclass. A plain EditText with this id causes a
      // ClassCastException on assignment.
      RecordEditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      // Casts the root last; a root that is not a ConstraintLayout throws ClassCastException.
      return new ItemRecordviewCheckboxBinding((ConstraintLayout) rootView, chkText, edtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
