/*
 * Binds the item_recordview_serialno layout: its ConstraintLayout root, the clPointArea
 * ConstraintLayout, an edtText RecordEditText and the tvSerialNo TextView. The inflate overloads
 * create the tree and hand the root to bind. bind looks up clPointArea, edtText and tvSerialNo in
 * that order and constructs the binding only when all three are present. Otherwise it throws,
 * naming the first missing id.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.RecordEditText;

public final class ItemRecordviewSerialnoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPointArea;

  @NonNull
  public final RecordEditText edtText;

  @NonNull
  public final TextView tvSerialNo;

  /**
   * Assigns without checks; bind supplies the non-null guarantee.
   */
  public ItemRecordviewSerialnoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPointArea, @NonNull RecordEditText edtText,
      @NonNull TextView tvSerialNo) {
    this.rootView = rootView;
    this.clPointArea = clPointArea;
    this.edtText = edtText;
    this.tvSerialNo = tvSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewSerialnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewSerialnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself so that bind searches this layout and not parent.
    View root = inflater.inflate(R.layout.item_recordview_serialno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewSerialnoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // If clPointArea is found but edtText is not, id is R.id.edtText at the break, and
      // tvSerialNo is never searched.
      id = R.id.clPointArea;
      ConstraintLayout clPointArea = ViewBindings.findChildViewById(rootView, id);
      if (clPointArea == null) {
        break missingId;
      }

      // R.id.edtText is the same constant the checkbox binding uses, because an id name has one
      // value across layouts. bind checks only ids and types, so it cannot tell which of those
      // layouts a root came from.
      id = R.id.edtText;
      RecordEditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      id = R.id.tvSerialNo;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      // The root cast runs after all three lookups; a root of another type throws
      // ClassCastException.
      return new ItemRecordviewSerialnoBinding((ConstraintLayout) rootView, clPointArea, edtText,
          tvSerialNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
