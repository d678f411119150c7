/*
 * Binds the label manager color swatch layout: a color card and a checked icon inside a
 * ConstraintLayout root. inflate loads R.layout.item_label_manager_color and passes the root to
 * bind. bind finds cardColor, reuses the root itself as the color container, then finds ivChecked.
 * A missing child ends bind with a NullPointerException naming it.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemLabelManagerColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.cardColor.
   */
  @NonNull
  public final CardView colorCard;

  /**
   * Same object as rootView: bind takes the root itself rather than looking up a child, so this is
   * not a separate view in the hierarchy.
   */
  @NonNull
  public final ConstraintLayout colorContainer;

  /**
   * Found under R.id.ivChecked.
   */
  @NonNull
  public final ImageView checkedIcon;

  public ItemLabelManagerColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView colorCard, @NonNull ConstraintLayout colorContainer,
      @NonNull ImageView checkedIcon) {
    this.rootView = rootView;
    this.colorCard = colorCard;
    this.colorContainer = colorContainer;
    this.checkedIcon = checkedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelManagerColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelManagerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the swatch root, not parent, reaches bind; attaching through addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_label_manager_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelManagerColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardColor;
      CardView colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before ivChecked is checked.
      ConstraintLayout colorContainer = (ConstraintLayout) rootView;

      id = R.id.ivChecked;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      return new ItemLabelManagerColorBinding((ConstraintLayout) rootView, colorCard,
          colorContainer, checkedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
