/*
 * Gives typed access to the views of the activity_delete_account layout. These include two app bar
 * views, containers for the mobile, SMS-code and comment areas, send, clear and delete buttons,
 * two EditTexts, several labels and a SmartRefreshLayout wrapper. inflate inflates the layout and
 * calls bind, which looks up all seventeen child views in declaration order and throws on the
 * first missing one. The constructor only stores the views it is given, so every field is final
 * and non-null once bind returns.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * AppBarView comes from the app's own widget package and is held alongside a separate
   * AppBarLayout; they are distinct views found by different IDs, appBarView and appbar.
   */
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnClearSmsCode;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnSendSmsCode;

  @NonNull
  public final ConstraintLayout clCommentArea;

  @NonNull
  public final ConstraintLayout clMobileArea;

  @NonNull
  public final ConstraintLayout clSmsCodeArea;

  @NonNull
  public final EditText edtReason;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileTitle;

  /**
   * Although it carries the tv prefix, this field is an EditText, and the typed lookup in bind
   * throws a ClassCastException if the layout declares a plain TextView at this ID.
   */
  @NonNull
  public final EditText tvSmsCode;

  @NonNull
  public final TextView tvSmsCodeHint;

  /**
   * Takes eighteen views by position, and several share a type (three ConstraintLayout areas, two
   * Buttons, two EditTexts and five TextViews). Swapping two arguments of the same type would
   * still compile, so bind must pass them in field order.
   */
  public ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton btnClearSmsCode, @NonNull Button btnDeleteAccount,
      @NonNull Button btnSendSmsCode, @NonNull ConstraintLayout clCommentArea,
      @NonNull ConstraintLayout clMobileArea, @NonNull ConstraintLayout clSmsCodeArea,
      @NonNull EditText edtReason, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvMobile, @NonNull TextView tvMobileTitle,
      @NonNull EditText tvSmsCode, @NonNull TextView tvSmsCodeHint) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBar = appBar;
    this.btnClearSmsCode = btnClearSmsCode;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSendSmsCode = btnSendSmsCode;
    this.clCommentArea = clCommentArea;
    this.clMobileArea = clMobileArea;
    this.clSmsCodeArea = clSmsCodeArea;
    this.edtReason = edtReason;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentTitle = tvCommentTitle;
    this.tvMobile = tvMobile;
    this.tvMobileTitle = tvMobileTitle;
    this.tvSmsCode = tvSmsCode;
    this.tvSmsCodeHint = tvSmsCodeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root; when attachToParent
    // is true, the view is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching, so breaking out leaves id at the first absent
    // view; the order runs from appBarView to tvSmsCodeHint, matching the constructor's
    // parameters.
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      // The field appBar is resolved from the lowercase ID appbar.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnClearSmsCode;
      ImageButton btnClearSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSmsCode == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnSendSmsCode;
      Button btnSendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSmsCode == null) {
        break missingId;
      }

      id = R.id.clCommentArea;
      ConstraintLayout clCommentArea = ViewBindings.findChildViewById(rootView, id);
      if (clCommentArea == null) {
        break missingId;
      }

      id = R.id.clMobileArea;
      ConstraintLayout clMobileArea = ViewBindings.findChildViewById(rootView, id);
      if (clMobileArea == null) {
        break missingId;
      }

      id = R.id.clSmsCodeArea;
      ConstraintLayout clSmsCodeArea = ViewBindings.findChildViewById(rootView, id);
      if (clSmsCodeArea == null) {
        break missingId;
      }

      id = R.id.edtReason;
      EditText edtReason = ViewBindings.findChildViewById(rootView, id);
      if (edtReason == null) {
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

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvMobileTitle;
      TextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      id = R.id.tvSmsCode;
      EditText tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.tvSmsCodeHint;
      TextView tvSmsCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeHint == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root itself must be a
      // ConstraintLayout for this cast.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, appBarView, appBar,
          btnClearSmsCode, btnDeleteAccount, btnSendSmsCode, clCommentArea, clMobileArea,
          clSmsCodeArea, edtReason, refreshHeader, refreshLayout, tvCommentCount, tvCommentTitle,
          tvMobile, tvMobileTitle, tvSmsCode, tvSmsCodeHint);
    }
    // For example, if only clSmsCodeArea is missing, the seven lookups before it pass and the
    // message names clSmsCodeArea's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
