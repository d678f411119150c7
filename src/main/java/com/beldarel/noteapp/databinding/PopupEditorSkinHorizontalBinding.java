/*
 * Wraps the popup_editor_skin_horizontal layout in typed references. inflate builds the tree, and
 * bind looks up a RecyclerView and a title TextView. The root ConstraintLayout is stored twice, as
 * rootView and as contentRoot. If either looked-up id is absent, bind throws instead of returning.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class PopupEditorSkinHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, set by a cast in bind and not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView rvSkin;

  @NonNull
  public final TextView tvTitle;

  public PopupEditorSkinHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull RecyclerView rvSkin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.rvSkin = rvSkin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditorSkinHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditorSkinHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added separately so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.popup_editor_skin_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditorSkinHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taking contentRoot from the root itself means only rvSkin and tvTitle can be reported
      // missing; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // rvSkin is checked before tvTitle, so if both were absent the exception names rvSkin.
      id = R.id.rvSkin;
      RecyclerView rvSkin = ViewBindings.findChildViewById(rootView, id);
      if (rvSkin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupEditorSkinHorizontalBinding((ConstraintLayout) rootView, contentRoot, rvSkin,
          tvTitle);
    }
    // Turns the failing numeric id into its resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
