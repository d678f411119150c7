/*
 * Binds the label item layout to an icon and a text view under its ConstraintLayout root. inflate
 * loads R.layout.item_label and defers to bind. bind finds ivLabel and then tvLabel, and throws a
 * NullPointerException with the resource name of whichever is missing first. ItemLabelSmallBinding
 * uses the same two ids and field names against a different layout.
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

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.ivLabel.
   */
  @NonNull
  public final ImageView labelIcon;

  /**
   * Found under R.id.tvLabel.
   */
  @NonNull
  public final TextView labelText;

  public ItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView labelIcon,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root, not parent, reaches bind; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception names the first absent view; with both views
    // missing, only ivLabel is reported.
    int id;
    missingId: {
      id = R.id.ivLabel;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemLabelBinding((ConstraintLayout) rootView, labelIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
