/*
 * Turns the item_common_menu_partingline layout, a ConstraintLayout root with a tvTitle text view
 * and a viewEmptySpace view, into typed references. Both inflate overloads end in bind, which
 * finds the two children by id and throws, naming the first one that is absent.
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

public final class ItemCommonMenuPartinglineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewEmptySpace;

  /**
   * Keeps the views as given; only bind checks that they exist.
   */
  public ItemCommonMenuPartinglineBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvTitle, @NonNull View viewEmptySpace) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.viewEmptySpace = viewEmptySpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommonMenuPartinglineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonMenuPartinglineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true it must be
    // non-null, because the view is added to it just below.
    View root = inflater.inflate(R.layout.item_common_menu_partingline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonMenuPartinglineBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewEmptySpace;
      View viewEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptySpace == null) {
        break missingId;
      }

      return new ItemCommonMenuPartinglineBinding((ConstraintLayout) rootView, tvTitle,
          viewEmptySpace);
    }
    // Example: if tvTitle is found but viewEmptySpace is not, id is R.id.viewEmptySpace here and
    // the message ends in id/viewEmptySpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
