/*
 * Binds the feedback type item layout, exposing its root ConstraintLayout, the card background and
 * a text view. The inflate overloads load R.layout.item_feedback_type and pass the root to bind.
 * bind looks up cardBg and then the text view, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBg;

  /**
   * Bound to the view with id ivTypeContent rather than an id matching the field name, so search
   * the layout for that id when editing it.
   */
  @NonNull
  public final TextView typeContent;

  public ItemFeedbackTypeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardBg,
      @NonNull TextView typeContent) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.typeContent = typeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the item root rather than parent; attaching
    // happens afterward through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break reports the first missing child; if cardBg exists but
    // ivTypeContent does not, the message names ivTypeContent.
    int id;
    missingId: {
      id = R.id.cardBg;
      CardView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.ivTypeContent;
      TextView typeContent = ViewBindings.findChildViewById(rootView, id);
      if (typeContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeedbackTypeBinding((ConstraintLayout) rootView, cardBg, typeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
