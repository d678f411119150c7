/*
 * Holds references to the views of the dialog_login layout: a close image button, two text buttons
 * and a second image button, a check box, several text views, two layouts, and plain View dividers
 * and a spacer. Both inflate overloads end in bind, which searches the seventeen child views in a
 * fixed order and hands them with the root to the constructor. bind throws at the first view it
 * cannot find, so a returned binding has all eighteen fields set. The root must be a FrameLayout.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnLoginWithCurrentMobile;

  @NonNull
  public final Button btnLoginWithOtherMobile;

  @NonNull
  public final ImageButton btnLoginWithWeixin;

  @NonNull
  public final CheckBox chkAgreement;

  @NonNull
  public final LinearLayout llAgreementArea;

  /**
   * Typed ConstraintLayout, so the view with id llDivider must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llDivider;

  @NonNull
  public final TextView tv3rdLoginHint;

  @NonNull
  public final TextView tvCurrentMobile;

  @NonNull
  public final TextView tvOneKeyLoginSponsor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  @NonNull
  public final TextView tvWeixinHint;

  /**
   * vDividerLeft, vDividerRight and vTitleBottomMargin are typed as plain View, so a view of any
   * class with those ids passes the lookup.
   */
  @NonNull
  public final View vDividerLeft;

  @NonNull
  public final View vDividerRight;

  @NonNull
  public final View vTitleBottomMargin;

  /**
   * Stores all eighteen references unchanged and checks none of them; bind finds and validates
   * them before calling here.
   */
  public DialogLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnLoginWithCurrentMobile, @NonNull Button btnLoginWithOtherMobile,
      @NonNull ImageButton btnLoginWithWeixin, @NonNull CheckBox chkAgreement,
      @NonNull LinearLayout llAgreementArea, @NonNull ConstraintLayout llDivider,
      @NonNull TextView tv3rdLoginHint, @NonNull TextView tvCurrentMobile,
      @NonNull TextView tvOneKeyLoginSponsor, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacyPolicy,
      @NonNull TextView tvWeixinHint, @NonNull View vDividerLeft, @NonNull View vDividerRight,
      @NonNull View vTitleBottomMargin) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLoginWithCurrentMobile = btnLoginWithCurrentMobile;
    this.btnLoginWithOtherMobile = btnLoginWithOtherMobile;
    this.btnLoginWithWeixin = btnLoginWithWeixin;
    this.chkAgreement = chkAgreement;
    this.llAgreementArea = llAgreementArea;
    this.llDivider = llDivider;
    this.tv3rdLoginHint = tv3rdLoginHint;
    this.tvCurrentMobile = tvCurrentMobile;
    this.tvOneKeyLoginSponsor = tvOneKeyLoginSponsor;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
    this.tvWeixinHint = tvWeixinHint;
    this.vDividerLeft = vDividerLeft;
    this.vDividerRight = vDividerRight;
    this.vTitleBottomMargin = vTitleBottomMargin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root, not the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each search, so a break leaves it naming the view that was not found,
    // and the throw below runs only after a break. For example, with chkAgreement and tvTitle both
    // absent, the break at chkAgreement keeps R.id.chkAgreement and only that name is reported,
    // since tvTitle is searched later.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById is generic, so each result is cast to its declared type on assignment; a
      // view of the wrong class throws ClassCastException instead of reaching the missing-view
      // error.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLoginWithCurrentMobile;
      Button btnLoginWithCurrentMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithCurrentMobile == null) {
        break missingId;
      }

      id = R.id.btnLoginWithOtherMobile;
      Button btnLoginWithOtherMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithOtherMobile == null) {
        break missingId;
      }

      id = R.id.btnLoginWithWeixin;
      ImageButton btnLoginWithWeixin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithWeixin == null) {
        break missingId;
      }

      id = R.id.chkAgreement;
      CheckBox chkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (chkAgreement == null) {
        break missingId;
      }

      id = R.id.llAgreementArea;
      LinearLayout llAgreementArea = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementArea == null) {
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

      id = R.id.tvCurrentMobile;
      TextView tvCurrentMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMobile == null) {
        break missingId;
      }

      id = R.id.tvOneKeyLoginSponsor;
      TextView tvOneKeyLoginSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyLoginSponsor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserPrivacyPolicy;
      TextView tvUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacyPolicy == null) {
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

      id = R.id.vTitleBottomMargin;
      View vTitleBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBottomMargin == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all seventeen
      // lookups have passed.
      return new DialogLoginBinding((FrameLayout) rootView, btnClose, btnLoginWithCurrentMobile,
          btnLoginWithOtherMobile, btnLoginWithWeixin, chkAgreement, llAgreementArea, llDivider,
          tv3rdLoginHint, tvCurrentMobile, tvOneKeyLoginSponsor, tvTitle, tvUserAgreement,
          tvUserPrivacyPolicy, tvWeixinHint, vDividerLeft, vDividerRight, vTitleBottomMargin);
    }
    // getResourceName turns the id into its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
