/*
 * Binds the view_editor_label_select layout, whose root is a NestedScrollView containing buttons,
 * an EditText, an ImageView, a RecyclerView, two TextViews and a nested ConstraintLayout. inflate
 * builds the tree and passes its root to bind. bind resolves nine children by id in order, takes
 * the root itself for nestedRoot, and constructs the holder, throwing at the first missing child.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewEditorLabelSelectBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageButton btnClearLabelText;

  @NonNull
  public final Button btnDoAdd;

  @NonNull
  public final ConstraintLayout clAddLabelArea;

  @NonNull
  public final EditText edtLabel;

  @NonNull
  public final ImageView ivManagerLabelNext;

  @NonNull
  public final RecyclerView rvLabel;

  /**
   * Refers to the same NestedScrollView instance as rootView, because bind fills both from the
   * root view; it is not looked up as a child.
   */
  @NonNull
  public final NestedScrollView nestedRoot;

  @NonNull
  public final TextView tvManagerLabelGo;

  @NonNull
  public final TextView tvManagerLabelTitle;

  /**
   * Assigns each view as given; nothing here requires the two NestedScrollView arguments to match,
   * only bind makes them the same object.
   */
  public ViewEditorLabelSelectBinding(@NonNull NestedScrollView rootView, @NonNull Button btnAdd,
      @NonNull ImageButton btnClearLabelText, @NonNull Button btnDoAdd,
      @NonNull ConstraintLayout clAddLabelArea, @NonNull EditText edtLabel,
      @NonNull ImageView ivManagerLabelNext, @NonNull RecyclerView rvLabel,
      @NonNull NestedScrollView nestedRoot, @NonNull TextView tvManagerLabelGo,
      @NonNull TextView tvManagerLabelTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClearLabelText = btnClearLabelText;
    this.btnDoAdd = btnDoAdd;
    this.clAddLabelArea = clAddLabelArea;
    this.edtLabel = edtLabel;
    this.ivManagerLabelNext = ivManagerLabelNext;
    this.rvLabel = rvLabel;
    this.nestedRoot = nestedRoot;
    this.tvManagerLabelGo = tvManagerLabelGo;
    this.tvManagerLabelTitle = tvManagerLabelTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditorLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; attachment is done just
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_editor_label_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditorLabelSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClearLabelText;
      ImageButton btnClearLabelText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLabelText == null) {
        break missingId;
      }

      id = R.id.btnDoAdd;
      Button btnDoAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDoAdd == null) {
        break missingId;
      }

      id = R.id.clAddLabelArea;
      ConstraintLayout clAddLabelArea = ViewBindings.findChildViewById(rootView, id);
      if (clAddLabelArea == null) {
        break missingId;
      }

      id = R.id.edtLabel;
      // The lookup result is cast to the declared type on assignment, so a view with this id that
      // is not an EditText throws ClassCastException instead of taking the missing-id path.
      EditText edtLabel = ViewBindings.findChildViewById(rootView, id);
      if (edtLabel == null) {
        break missingId;
      }

      id = R.id.ivManagerLabelNext;
      ImageView ivManagerLabelNext = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerLabelNext == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      // The root doubles as nestedRoot without a lookup, so this step cannot break out. A root
      // that is not a NestedScrollView throws ClassCastException here, before the remaining
      // lookups run.
      NestedScrollView nestedRoot = (NestedScrollView) rootView;

      // Lookups resume after the cast, so a missing tvManagerLabelGo is reported only if all seven
      // earlier ids were found.
      id = R.id.tvManagerLabelGo;
      TextView tvManagerLabelGo = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerLabelGo == null) {
        break missingId;
      }

      id = R.id.tvManagerLabelTitle;
      TextView tvManagerLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerLabelTitle == null) {
        break missingId;
      }

      return new ViewEditorLabelSelectBinding((NestedScrollView) rootView, btnAdd, btnClearLabelText,
          btnDoAdd, clAddLabelArea, edtLabel, ivManagerLabelNext, rvLabel, nestedRoot,
          tvManagerLabelGo, tvManagerLabelTitle);
    }
    // id holds whichever lookup broke out. For example, if rvLabel is missing, the message names
    // R.id.rvLabel's resource, and the two later TextViews are not checked in that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
