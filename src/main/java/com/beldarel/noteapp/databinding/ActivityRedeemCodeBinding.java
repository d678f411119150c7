/*
 * Binds the activity_redeem_code layout to typed fields. inflate builds the view tree, optionally
 * adds it to a parent, and passes the root to bind. bind resolves seven child ids in a fixed order
 * and builds the binding only if all of them are found. Otherwise it throws a NullPointerException
 * naming the first absent id. The root itself is not looked up; it is cast to ConstraintLayout and
 * kept as rootView, which getRoot returns.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRedeemCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from id btnClearRedeemCode; like confirmButton (btnConfirm) and redeemCodeEdit
   * (edtRedeemCode), the field name differs from the layout id.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText redeemCodeEdit;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityRedeemCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton clearButton, @NonNull Button confirmButton,
      @NonNull EditText redeemCodeEdit, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBar = appBar;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.redeemCodeEdit = redeemCodeEdit;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is given. The parent only supplies layout params,
    // and the addView below attaches the root, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_redeem_code, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemCodeBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so that, after a break, the error below reports the exact
    // view that was missing.
    int id;
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnClearRedeemCode;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edtRedeemCode;
      EditText redeemCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeEdit == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      FalsifyHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root of another type therefore
      // throws ClassCastException only when every child is present.
      return new ActivityRedeemCodeBinding((ConstraintLayout) rootView, appBarView, appBar,
          clearButton, confirmButton, redeemCodeEdit, refreshHeader, refreshLayout);
    }
    // Example: if edtRedeemCode is absent, the first four lookups pass, id is left at
    // R.id.edtRedeemCode, and the message ends with package:id/edtRedeemCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
