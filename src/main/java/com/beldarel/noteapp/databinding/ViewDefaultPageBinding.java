/*
 * Binds the default page layout: a ConstraintLayout root with a retry button, a logo image, a
 * ContentLoadingProgressBar, and message and title labels. bind finds all five children before
 * creating the object, and both inflate overloads lead to it. The object only keeps final
 * references.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewDefaultPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView ivLogo;

  /**
   * ContentLoadingProgressBar is the androidx class; this binding holds it but never shows or
   * hides it.
   */
  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the six views without any lookup or null check.
   */
  public ViewDefaultPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTryAgain,
      @NonNull ImageView ivLogo, @NonNull ContentLoadingProgressBar pbLoading,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.ivLogo = ivLogo;
    this.pbLoading = pbLoading;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below handles attaching, so bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.view_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id changes before each search. With pbLoading absent, the tvMessage and tvTitle searches are
    // skipped and the message names pbLoading.
    missingId: {
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root class throws ClassCastException here.
      return new ViewDefaultPageBinding((ConstraintLayout) rootView, btnTryAgain, ivLogo, pbLoading,
          tvMessage, tvTitle);
    }
    // Only reached through a break; getResourceName formats the id as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
