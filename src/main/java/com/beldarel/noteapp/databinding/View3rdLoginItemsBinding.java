/*
 * Collects the views of the login items layout into one object: the login image button, the
 * divider container with its left and right lines, and two hint labels. Inflation always goes
 * through bind, which checks the six children in a fixed order and fails on the first absent one.
 * Once built, the object only holds final references.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class View3rdLoginItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLoginWithWeixin;

  @NonNull
  public final ConstraintLayout llDivider;

  @NonNull
  public final TextView tv3rdLoginHint;

  @NonNull
  public final TextView tvWeixinHint;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDividerLeft;

  @NonNull
  public final View vDividerRight;

  public View3rdLoginItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnLoginWithWeixin, @NonNull ConstraintLayout llDivider,
      @NonNull TextView tv3rdLoginHint, @NonNull TextView tvWeixinHint,
      @NonNull View vDividerLeft, @NonNull View vDividerRight) {
    this.rootView = rootView;
    this.btnLoginWithWeixin = btnLoginWithWeixin;
    this.llDivider = llDivider;
    this.tv3rdLoginHint = tv3rdLoginHint;
    this.tvWeixinHint = tvWeixinHint;
    this.vDividerLeft = vDividerLeft;
    this.vDividerRight = vDividerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3rdLoginItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3rdLoginItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; the separate addView below puts the root
    // into parent, so the same root is bound either way.
    View root = inflater.inflate(R.layout.view_3rd_login_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3rdLoginItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id is set before each search, so a break leaves it on the absent view. With tv3rdLoginHint
    // absent, the remaining three lookups are skipped and the error names tv3rdLoginHint.
    missingId: {
      id = R.id.btnLoginWithWeixin;
      // findChildViewById is generic, so a view with this id but another class fails here with
      // ClassCastException instead of the missing-view error.
      ImageButton btnLoginWithWeixin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithWeixin == null) {
        break missingId;
      }

      id = R.id.llDivider;
      ConstraintLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.tv3rdLoginHint;
      TextView tv3rdLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tv3rdLoginHint == null) {
        break missingId;
      }

      id = R.id.tvWeixinHint;
      TextView tvWeixinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixinHint == null) {
        break missingId;
      }

      id = R.id.vDividerLeft;
      View vDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLeft == null) {
        break missingId;
      }

      id = R.id.vDividerRight;
      View vDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (vDividerRight == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; llDivider is a separate ConstraintLayout
      // found below it.
      return new View3rdLoginItemsBinding((ConstraintLayout) rootView, btnLoginWithWeixin,
          llDivider, tv3rdLoginHint, tvWeixinHint, vDividerLeft, vDividerRight);
    }
    // getResourceName gives the package:id/name form of the id, so the NullPointerException
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
