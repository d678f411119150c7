/*
 * Wraps the view_default_page_text layout, keeping its ConstraintLayout root and the tvHintDefault
 * TextView as final fields so callers skip repeated id lookups. Both inflate overloads end in
 * bind, which finds the child by id, casts the root and builds the holder, or throws a
 * NullPointerException if the child is absent.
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

public final class ViewDefaultPageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHintDefault;

  public ViewDefaultPageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHintDefault) {
    this.rootView = rootView;
    this.tvHintDefault = tvHintDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultPageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultPageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach set to false, and attaching
    // happens just below. A true attachToParent therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_default_page_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultPageTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tvHintDefault;
      TextView tvHintDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDefault == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ViewDefaultPageTextBinding((ConstraintLayout) rootView, tvHintDefault);
    }
    // Reached only through break, so id still holds the lookup that failed; its full resource
    // name, such as com.beldarel.noteapp:id/tvHintDefault, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
