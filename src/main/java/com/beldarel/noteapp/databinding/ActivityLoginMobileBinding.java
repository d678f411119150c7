/*
 * Binds R.layout.activity_login_mobile to typed references for a form with mobile and SMS code
 * inputs, several buttons, an agreement checkbox, a third-party login area and a pull-to-refresh
 * container. inflate builds the view tree, optionally attaches it to a parent, and passes it to
 * bind. bind looks up 29 children by ID in ascending order of ID name and constructs the immutable
 * holder only when every lookup succeeds. The first ID not found ends binding with a
 * NullPointerException naming it, so later views are never checked.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLoginMobileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field appBar is bound from ID appbar; the other bindings in this package store the same ID
   * as appBarLayout.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * backButton and backButtonArea come from separate IDs, btnBack and flButtonBackArea, so the
   * layout must carry both.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearMobileButton;

  @NonNull
  public final ImageButton clearSmsCodeButton;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageButton labelButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageButton loginWithWeixinButton;

  @NonNull
  public final Button sendSmsCodeButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final ConstraintLayout thirdPartyLoginArea;

  @NonNull
  public final ConstraintLayout mobileArea;

  @NonNull
  public final ConstraintLayout smsCodeArea;

  @NonNull
  public final FrameLayout backButtonArea;

  @NonNull
  public final LinearLayout agreementArea;

  @NonNull
  public final ConstraintLayout dividerLayout;

  @NonNull
  public final LinearLayout functionArea;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView thirdPartyLoginHint;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText smsCodeInput;

  @NonNull
  public final TextView smsCodeHint;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView weixinHint;

  /**
   * Typed as plain View, so any widget with this ID satisfies bind; only its presence is checked.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  /**
   * Takes all 30 views positionally in field order. Six parameters are ImageButton and six are
   * TextView, so swapping two of the same type compiles and silently mixes the fields up. bind is
   * the caller that guarantees none of them is null.
   */
  public ActivityLoginMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton backButton,
      @NonNull ImageButton clearMobileButton, @NonNull ImageButton clearSmsCodeButton,
      @NonNull ImageButton favoriteButton, @NonNull ImageButton labelButton,
      @NonNull Button loginButton, @NonNull ImageButton loginWithWeixinButton,
      @NonNull Button sendSmsCodeButton, @NonNull CheckBox agreementCheckBox,
      @NonNull ConstraintLayout thirdPartyLoginArea, @NonNull ConstraintLayout mobileArea,
      @NonNull ConstraintLayout smsCodeArea, @NonNull FrameLayout backButtonArea,
      @NonNull LinearLayout agreementArea, @NonNull ConstraintLayout dividerLayout,
      @NonNull LinearLayout functionArea, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView thirdPartyLoginHint,
      @NonNull TextView countryCodeText, @NonNull EditText mobileInput,
      @NonNull EditText smsCodeInput, @NonNull TextView smsCodeHint,
      @NonNull TextView userAgreementText, @NonNull TextView privacyPolicyText,
      @NonNull TextView weixinHint, @NonNull View dividerLeft, @NonNull View dividerRight) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.clearMobileButton = clearMobileButton;
    this.clearSmsCodeButton = clearSmsCodeButton;
    this.favoriteButton = favoriteButton;
    this.labelButton = labelButton;
    this.loginButton = loginButton;
    this.loginWithWeixinButton = loginWithWeixinButton;
    this.sendSmsCodeButton = sendSmsCodeButton;
    this.agreementCheckBox = agreementCheckBox;
    this.thirdPartyLoginArea = thirdPartyLoginArea;
    this.mobileArea = mobileArea;
    this.smsCodeArea = smsCodeArea;
    this.backButtonArea = backButtonArea;
    this.agreementArea = agreementArea;
    this.dividerLayout = dividerLayout;
    this.functionArea = functionArea;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.thirdPartyLoginHint = thirdPartyLoginHint;
    this.countryCodeText = countryCodeText;
    this.mobileInput = mobileInput;
    this.smsCodeInput = smsCodeInput;
    this.smsCodeHint = smsCodeHint;
    this.userAgreementText = userAgreementText;
    this.privacyPolicyText = privacyPolicyText;
    this.weixinHint = weixinHint;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and left for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so it returns the new root rather than the
    // parent, and attaching happens afterwards by hand. A true flag requires a non-null parent,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMobileBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. Any break jumps out of the labeled block
    // past the return and lands on the throw, which can then name the failing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnClearMobile;
      ImageButton clearMobileButton = ViewBindings.findChildViewById(rootView, id);
      if (clearMobileButton == null) {
        break missingId;
      }

      id = R.id.btnClearSmsCode;
      ImageButton clearSmsCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSmsCodeButton == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.btnLabel;
      ImageButton labelButton = ViewBindings.findChildViewById(rootView, id);
      if (labelButton == null) {
        break missingId;
      }

      // This lookup is declared as Button, not ImageButton, and the declared type decides the
      // cast. Changing the widget class in the layout therefore requires changing this type and
      // the field together.
      id = R.id.btnLogin;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btnLoginWithWeixin;
      ImageButton loginWithWeixinButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithWeixinButton == null) {
        break missingId;
      }

      id = R.id.btnSendSmsCode;
      Button sendSmsCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsCodeButton == null) {
        break missingId;
      }

      id = R.id.chkAgreement;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.cl3rdLoginArea;
      ConstraintLayout thirdPartyLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLoginArea == null) {
        break missingId;
      }

      id = R.id.clMobileArea;
      ConstraintLayout mobileArea = ViewBindings.findChildViewById(rootView, id);
      if (mobileArea == null) {
        break missingId;
      }

      id = R.id.clSmsCodeArea;
      ConstraintLayout smsCodeArea = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeArea == null) {
        break missingId;
      }

      id = R.id.flButtonBackArea;
      FrameLayout backButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (backButtonArea == null) {
        break missingId;
      }

      id = R.id.llAgreementArea;
      LinearLayout agreementArea = ViewBindings.findChildViewById(rootView, id);
      if (agreementArea == null) {
        break missingId;
      }

      // The view at R.id.llDivider must be a ConstraintLayout. A view of another class throws
      // ClassCastException from the typed assignment rather than the missing-view exception.
      id = R.id.llDivider;
      ConstraintLayout dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.llFunctionArea;
      LinearLayout functionArea = ViewBindings.findChildViewById(rootView, id);
      if (functionArea == null) {
        break missingId;
      }

      // refreshHeader and refreshLayout are matched independently by ID. Only their presence under
      // the root is checked here, not where the header sits relative to the layout.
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

      id = R.id.tv3rdLoginHint;
      TextView thirdPartyLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLoginHint == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      // The view at R.id.tvMobile must be an EditText or a subclass of it; the assignment type
      // enforces this with a ClassCastException.
      id = R.id.tvMobile;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.tvSmsCode;
      EditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      id = R.id.tvSmsCodeHint;
      TextView smsCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeHint == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tvUserPrivacyPolicy;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tvWeixinHint;
      TextView weixinHint = ViewBindings.findChildViewById(rootView, id);
      if (weixinHint == null) {
        break missingId;
      }

      // Assigned to View, which every widget is, so these last two lookups can fail only by
      // absence, never by type.
      id = R.id.vDividerLeft;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.vDividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      // Reached only when all 29 lookups found a view. The arguments follow the same order as the
      // lookups and the constructor parameters, and the cast requires a ConstraintLayout root.
      return new ActivityLoginMobileBinding((ConstraintLayout) rootView, appBar, backButton,
          clearMobileButton, clearSmsCodeButton, favoriteButton, labelButton, loginButton,
          loginWithWeixinButton, sendSmsCodeButton, agreementCheckBox, thirdPartyLoginArea,
          mobileArea, smsCodeArea, backButtonArea, agreementArea, dividerLayout, functionArea,
          refreshHeader, refreshLayout, thirdPartyLoginHint, countryCodeText, mobileInput,
          smsCodeInput, smsCodeHint, userAgreementText, privacyPolicyText, weixinHint, dividerLeft,
          dividerRight);
    }
    // With several views absent, only the first in lookup order is reported. If btnLogin and
    // tvMobile are both absent from the layout, the block exits at btnLogin, so id is
    // R.id.btnLogin and tvMobile is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
