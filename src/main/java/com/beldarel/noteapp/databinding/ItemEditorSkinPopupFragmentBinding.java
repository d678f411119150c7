/*
 * Turns the item_editor_skin_popup_fragment layout into typed references to a RoundedImageView
 * preview, the ivVip image, a title, the llTextColor LinearLayout and four plain views,
 * viewTextColor1 to viewTextColor4. inflate builds the view tree and hands its root to bind. bind
 * casts the root to ConstraintLayout, checks each child id in declaration order and fails on the
 * first one it cannot find. The binding holds only final references, so callers read views
 * straight from its fields.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemEditorSkinPopupFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * The lookup result is cast to this type on assignment, so a child with this id but of another
   * view class fails in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivPreview;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llTextColor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTextColor1;

  @NonNull
  public final View viewTextColor2;

  @NonNull
  public final View viewTextColor3;

  @NonNull
  public final View viewTextColor4;

  /**
   * Assigns the views unchecked; bind is the path that guarantees none of them is missing.
   */
  public ItemEditorSkinPopupFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull RoundedImageView ivPreview,
      @NonNull ImageView ivVip, @NonNull LinearLayout llTextColor, @NonNull TextView tvTitle,
      @NonNull View viewTextColor1, @NonNull View viewTextColor2, @NonNull View viewTextColor3,
      @NonNull View viewTextColor4) {
    this.root = root;
    this.layout = layout;
    this.ivPreview = ivPreview;
    this.ivVip = ivVip;
    this.llTextColor = llTextColor;
    this.tvTitle = tvTitle;
    this.viewTextColor1 = viewTextColor1;
    this.viewTextColor2 = viewTextColor2;
    this.viewTextColor3 = viewTextColor3;
    this.viewTextColor4 = viewTextColor4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEditorSkinPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorSkinPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params to the inflated root, and the root is attached by hand;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_editor_skin_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorSkinPopupFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than a missing-id message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivPreview;
      RoundedImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llTextColor;
      LinearLayout llTextColor = ViewBindings.findChildViewById(rootView, id);
      if (llTextColor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTextColor1;
      View viewTextColor1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor1 == null) {
        break missingId;
      }

      id = R.id.viewTextColor2;
      View viewTextColor2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor2 == null) {
        break missingId;
      }

      id = R.id.viewTextColor3;
      View viewTextColor3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor3 == null) {
        break missingId;
      }

      id = R.id.viewTextColor4;
      View viewTextColor4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor4 == null) {
        break missingId;
      }

      return new ItemEditorSkinPopupFragmentBinding((ConstraintLayout) rootView, layout, ivPreview,
          ivVip, llTextColor, tvTitle, viewTextColor1, viewTextColor2, viewTextColor3,
          viewTextColor4);
    }
    // Reached only through a break, so id is the child that was just not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
