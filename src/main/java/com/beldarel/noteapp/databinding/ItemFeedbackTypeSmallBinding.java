/*
 * Binds the small feedback type layout that ItemFeedbackListBinding embeds as its tag, using the
 * same field names and the same two ids, cardBg and ivTypeContent, as ItemFeedbackTypeBinding.
 * Inflation loads R.layout.item_feedback_type_small and passes the root to bind. bind checks both
 * views in order, and if one is absent it throws a NullPointerException carrying that view's
 * resource name, which also propagates out of ItemFeedbackListBinding.bind.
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

public final class ItemFeedbackTypeSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBg;

  /**
   * Looked up under R.id.ivTypeContent, not under an id named after the field.
   */
  @NonNull
  public final TextView typeContent;

  public ItemFeedbackTypeSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBg, @NonNull TextView typeContent) {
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
  public static ItemFeedbackTypeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind receives the inflated root, not parent; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_type_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeSmallBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure message names the first missing child; if cardBg
    // is present but ivTypeContent is not, the message carries the ivTypeContent resource name.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // have been found.
      return new ItemFeedbackTypeSmallBinding((ConstraintLayout) rootView, cardBg, typeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
