/*
 * Turns the item_common_menu_normal layout into one object with typed references to three images,
 * a Switch, three text views and the viewLineBottom and viewLineTop views. Both inflate overloads
 * end in bind, and bind also accepts a view inflated elsewhere. bind casts the root to
 * ConstraintLayout and looks up each child by id in a fixed order. It then either builds the
 * binding from all of them or throws, naming the first id it could not find.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemCommonMenuNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, because bind casts rootView once for this field and passes rootView again
   * for root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSubIcon;

  @NonNull
  public final Switch swt;

  @NonNull
  public final TextView tvContentBottom;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  public ItemCommonMenuNormalBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivIcon, @NonNull ImageView ivNext,
      @NonNull ImageView ivSubIcon, @NonNull Switch swt, @NonNull TextView tvContentBottom,
      @NonNull TextView tvContentRight, @NonNull TextView tvTitle, @NonNull View viewLineBottom,
      @NonNull View viewLineTop) {
    this.root = root;
    this.layout = layout;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.ivSubIcon = ivSubIcon;
    this.swt = swt;
    this.tvContentBottom = tvContentBottom;
    this.tvContentRight = tvContentRight;
    this.tvTitle = tvTitle;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has no container to create layout params from, so the root's
   * layout_ attributes from XML are not applied.
   */
  @NonNull
  public static ItemCommonMenuNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonMenuNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attachment is left false and done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_common_menu_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonMenuNormalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // layout is the root itself rather than a looked-up child, so it can never take the
      // missing-id path.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivSubIcon;
      ImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      id = R.id.swt;
      Switch swt = ViewBindings.findChildViewById(rootView, id);
      if (swt == null) {
        break missingId;
      }

      id = R.id.tvContentBottom;
      TextView tvContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvContentBottom == null) {
        break missingId;
      }

      id = R.id.tvContentRight;
      TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      return new ItemCommonMenuNormalBinding((ConstraintLayout) rootView, layout, ivIcon, ivNext,
          ivSubIcon, swt, tvContentBottom, tvContentRight, tvTitle, viewLineBottom, viewLineTop);
    }
    // getResourceName turns the last assigned id into a package:type/entry name, which reads more
    // clearly in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
