/*
 * Binds the label manager row: a card, a card area, edit and delete icons, a count text, the label
 * text and a divider, all beneath a ConstraintLayout root. inflate loads
 * R.layout.item_label_manager and hands the root to bind. bind resolves seven children in a fixed
 * order and throws a NullPointerException naming the first absent one, so callers get either every
 * field set or no binding at all.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemLabelManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.cardLabel.
   */
  @NonNull
  public final CardView cardLabel;

  /**
   * Found under R.id.flCardArea.
   */
  @NonNull
  public final FrameLayout cardArea;

  /**
   * Found under R.id.ivDelete.
   */
  @NonNull
  public final ImageView deleteIcon;

  /**
   * Found under R.id.ivEdit.
   */
  @NonNull
  public final ImageView editIcon;

  /**
   * Found under R.id.tvCountHint.
   */
  @NonNull
  public final TextView notesCountText;

  /**
   * Found under R.id.tvLabel, the same id name that ItemLabelBinding and ItemLabelSmallBinding use
   * for their text.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Typed as plain View, so any view class in the layout under R.id.viewDivider is accepted.
   */
  @NonNull
  public final View viewDivider;

  public ItemLabelManagerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLabel,
      @NonNull FrameLayout cardArea, @NonNull ImageView deleteIcon,
      @NonNull ImageView editIcon, @NonNull TextView notesCountText, @NonNull TextView labelText,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.cardArea = cardArea;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.notesCountText = notesCountText;
    this.labelText = labelText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the row root rather than parent; addView attaches it
    // afterward and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_label_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelManagerBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; since the lookups stop at the first break, if both
    // ivEdit and tvCountHint are absent only ivEdit is named in the exception.
    int id;
    missingId: {
      id = R.id.cardLabel;
      CardView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.flCardArea;
      FrameLayout cardArea = ViewBindings.findChildViewById(rootView, id);
      if (cardArea == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.tvCountHint;
      TextView notesCountText = ViewBindings.findChildViewById(rootView, id);
      if (notesCountText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemLabelManagerBinding((ConstraintLayout) rootView, cardLabel, cardArea,
          deleteIcon, editIcon, notesCountText, labelText, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
