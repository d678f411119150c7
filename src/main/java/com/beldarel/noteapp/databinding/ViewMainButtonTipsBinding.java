/*
 * Binds the view_main_button_tips layout: a ConstraintLayout root containing a
 * MainButtonTipsBackgroundView, an ImageView and two TextViews. inflate creates the tree and hands
 * its root to bind. bind resolves the four children in the order ivBackground, ivTipsIcon,
 * tvTipsContent, tvTipsTitle, and builds the holder only if all of them are present.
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
import com.beldarel.noteapp.m02_main.widget.MainButtonTipsBackgroundView;

public final class ViewMainButtonTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as MainButtonTipsBackgroundView, so the view with this id in the layout must be of that
   * class or a subclass.
   */
  @NonNull
  public final MainButtonTipsBackgroundView ivBackground;

  @NonNull
  public final ImageView ivTipsIcon;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Keeps the references as passed; nothing here checks that they belong to one view tree. That
   * guarantee comes only from bind.
   */
  public ViewMainButtonTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonTipsBackgroundView ivBackground, @NonNull ImageView ivTipsIcon,
      @NonNull TextView tvTipsContent, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivTipsIcon = ivTipsIcon;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainButtonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainButtonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root is returned; a requested attach is done by addView
    // below and throws if parent is null.
    View root = inflater.inflate(R.layout.view_main_button_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainButtonTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivBackground;
      // The generic lookup result is cast on assignment, so a view under this id of another class
      // throws ClassCastException instead of breaking to the missing-id report.
      MainButtonTipsBackgroundView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      ImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      return new ViewMainButtonTipsBinding((ConstraintLayout) rootView, ivBackground, ivTipsIcon,
          tvTipsContent, tvTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
