/*
 * Turns the item_editor_skin_popup_horizontal layout into typed references to a RoundedImageView
 * preview, the ivVip image, a title, the llTextColor LinearLayout and four plain views,
 * viewTextColor1 to viewTextColor4. Its fields, lookups and lookup order match
 * ItemEditorSkinPopupFragmentBinding; only the layout resource differs. Both inflate overloads end
 * in bind. bind casts the root, checks each child id in turn and either returns the binding or
 * throws, naming the first missing id.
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

public final class ItemEditorSkinPopupHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as the makeramen RoundedImageView, so the view with this id in the layout must be that
   * class or a subclass, or bind throws ClassCastException.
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
   * No checks here; a caller that builds the binding directly takes over bind's job of making sure
   * every view is present.
   */
  public ItemEditorSkinPopupHorizontalBinding(@NonNull ConstraintLayout root,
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
  public static ItemEditorSkinPopupHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorSkinPopupHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; adding to it happens manually below, so
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_editor_skin_popup_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorSkinPopupHorizontalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // looked up.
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

      return new ItemEditorSkinPopupHorizontalBinding((ConstraintLayout) rootView, layout, ivPreview,
          ivVip, llTextColor, tvTitle, viewTextColor1, viewTextColor2, viewTextColor3,
          viewTextColor4);
    }
    // id was assigned just before the failed lookup, so the name it resolves to is always the
    // missing child's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
