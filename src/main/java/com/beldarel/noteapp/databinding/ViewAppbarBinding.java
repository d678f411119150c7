/*
 * Holds the app bar layout's views under a ConstraintLayout root: back and share image buttons,
 * the function area container, the title, and the tvTextButton label. Callers either inflate
 * through one of the two overloads or bind an existing view. bind verifies all five children in
 * one pass and returns the object, which keeps only final references.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewAppbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final LinearLayout llFunctionArea;

  @NonNull
  public final TextView tvAppBarTitle;

  @NonNull
  public final TextView tvTextButton;

  /**
   * Does no lookup or null check; only bind confirms that each view exists.
   */
  public ViewAppbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnShare, @NonNull LinearLayout llFunctionArea,
      @NonNull TextView tvAppBarTitle, @NonNull TextView tvTextButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.llFunctionArea = llFunctionArea;
    this.tvAppBarTitle = tvAppBarTitle;
    this.tvTextButton = tvTextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true, addView below adds the root to
    // parent, and bind still gets the root, not parent.
    View root = inflater.inflate(R.layout.view_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // After a break, id is the last id searched. With btnShare absent, the llFunctionArea, title
    // and tvTextButton searches never happen and the message names btnShare.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.llFunctionArea;
      LinearLayout llFunctionArea = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionArea == null) {
        break missingId;
      }

      id = R.id.tvAppBarTitle;
      TextView tvAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarTitle == null) {
        break missingId;
      }

      id = R.id.tvTextButton;
      TextView tvTextButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTextButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ViewAppbarBinding((ConstraintLayout) rootView, btnBack, btnShare, llFunctionArea,
          tvAppBarTitle, tvTextButton);
    }
    // Resolves the numeric id to its package:id/name string so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
