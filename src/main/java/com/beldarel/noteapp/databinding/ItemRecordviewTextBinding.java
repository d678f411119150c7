/*
 * Wraps the item_recordview_text layout so callers reach its ConstraintLayout root and its
 * RecordEditText through typed fields instead of looking views up by id. Both inflate overloads
 * build the view tree and then pass its root to bind. bind resolves the one child and throws if it
 * is absent, so every instance it returns holds non-null views.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.RecordEditText;

public final class ItemRecordviewTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecordEditText edtText;

  public ItemRecordviewTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecordEditText edtText) {
    this.rootView = rootView;
    this.edtText = edtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout parameters from that parent and
    // still returns the item root, which bind needs; when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_recordview_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edtText;
      RecordEditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      return new ItemRecordviewTextBinding((ConstraintLayout) rootView, edtText);
    }
    // getResourceName gives the package:type/entry form, so a missing child is reported with a
    // message ending in ":id/edtText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
