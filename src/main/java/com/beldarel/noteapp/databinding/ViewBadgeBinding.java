/*
 * Binds the badge layout: a ConstraintLayout root with a CardView child and a text view. Both
 * inflate overloads go through bind, which finds both children and, if one is missing, fails with
 * that view's name.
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

public final class ViewBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cardRoot is a child found under the root, not the root itself; getRoot returns the
   * ConstraintLayout.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final TextView tvText;

  public ViewBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardRoot,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout params; addView attaches only on
    // request.
    View root = inflater.inflate(R.layout.view_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // cardRoot is searched first, so if both views are absent the error names cardRoot and tvText
    // is never searched.
    missingId: {
      id = R.id.cardRoot;
      CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewBadgeBinding((ConstraintLayout) rootView, cardRoot, tvText);
    }
    // Only a break reaches here, leaving id on the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
