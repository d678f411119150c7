/*
 * Holds a typed reference to the one text view of the item_note_empty_placeholder layout,
 * alongside its ConstraintLayout root. Inflation passes the root to bind, which finds tvTitle
 * under it or throws. A returned instance therefore holds both views.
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

public final class ItemNoteEmptyPlaceholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 占位文本View
   */
  @NonNull
  public final TextView titleText;

  /**
   * Stores both references unchecked. Passing a titleText from another tree would not be detected.
   */
  public ItemNoteEmptyPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_empty_placeholder, parent, false);
    // A true attachToParent requires a non-null parent. The add runs before bind, so a missing
    // tvTitle leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteEmptyPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so tvTitle is the only ID the error can name.
    missingId: {
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs after tvTitle is found. A root of another type gives
      // ClassCastException, not the missing-view message.
      return new ItemNoteEmptyPlaceholderBinding((ConstraintLayout) rootView, titleText);
    }
    // For example: "Missing required view with ID: com.beldarel.noteapp:id/tvTitle". The search
    // covers only this root, so the same ID in another layout does not satisfy it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
