/*
 * Wraps the membership purchase screen's layout as typed view references. Inflating through either
 * inflate overload, or passing an existing root to bind, ends in bind. bind resolves thirty-five
 * required views by ID in a fixed sequence and hands them, together with the root, to the
 * constructor. A missing view aborts the sequence with a NullPointerException naming that ID, so
 * bind never returns a binding with a null field. Nothing is cached or shared between instances;
 * each call builds a fresh object over whatever view tree it was given.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, whose only contract is getRoot. The class is final, so instances come
 * only from the public constructor or the static factories.
 */
public final class ActivityMemberBuyBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts its argument to ConstraintLayout, so the layout must keep a
   * ConstraintLayout at its top or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * appBarView and appbar are two distinct views, each found by its own ID: this one is the
   * project's AppBarView, the next is the Material AppBarLayout.
   */
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The only CheckBox in the binding. Its checked state lives on the view itself and is not
   * mirrored by any field here.
   */
  @NonNull
  public final CheckBox chkMemberAgreement;

  /**
   * Eight ConstraintLayout fields follow the root and share its type, so their positional
   * constructor parameters could be swapped without a compile error.
   */
  @NonNull
  public final ConstraintLayout clBuyButtonArea;

  @NonNull
  public final ConstraintLayout clContentArea;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clMemberFlashSaleArea;

  @NonNull
  public final ConstraintLayout clRealBuyButtonArea;

  @NonNull
  public final ConstraintLayout clUserInfoArea;

  @NonNull
  public final ConstraintLayout clWeixinArea;

  /**
   * The project's DefaultPageView, bound like any other required view; bind checks only that it
   * exists, not its visibility or state.
   */
  @NonNull
  public final DefaultPageView defaultPageView;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivBuyWeixin;

  @NonNull
  public final ImageView ivBuyWeixinChecked;

  @NonNull
  public final LinearLayout llExpirationArea;

  @NonNull
  public final LinearLayout llPayButton;

  /**
   * refreshHeader and refreshLayout come from the SmartRefreshLayout library. The header is found
   * by its ID under the root, not by asking the refresh layout for its header.
   */
  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only the RecyclerView itself is bound; the caller must supply an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvGoods;

  /**
   * The remaining fields are all TextViews, in the same order as the constructor parameters and
   * the lookups in bind. With sixteen same-typed neighbours, a misplaced argument would compile
   * and put text in the wrong view.
   */
  @NonNull
  public final TextView tvAlreadySaveMoney;

  @NonNull
  public final TextView tvAlreadySaveSymbol;

  @NonNull
  public final TextView tvAlreadySaveTitle;

  @NonNull
  public final TextView tvBuyWeixin;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvExpirationRemainDays;

  @NonNull
  public final TextView tvExpirationTitle;

  @NonNull
  public final TextView tvMemberAgreement;

  @NonNull
  public final TextView tvMemberAgreementAuto;

  @NonNull
  public final TextView tvMemberFlashSaleDetail;

  @NonNull
  public final TextView tvMemberFlashSaleTitle;

  @NonNull
  public final TextView tvMemberRightsDetail;

  @NonNull
  public final TextView tvMemberRightsTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPayButtonAmount;

  @NonNull
  public final TextView tvSayHiUserName;

  public ActivityMemberBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appbar,
      @NonNull CheckBox chkMemberAgreement, @NonNull ConstraintLayout clBuyButtonArea,
      @NonNull ConstraintLayout clContentArea, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clMemberFlashSaleArea,
      @NonNull ConstraintLayout clRealBuyButtonArea, @NonNull ConstraintLayout clUserInfoArea,
      @NonNull ConstraintLayout clWeixinArea, @NonNull DefaultPageView defaultPageView,
      @NonNull FrameLayout flRight, @NonNull ImageView ivBuyWeixin,
      @NonNull ImageView ivBuyWeixinChecked, @NonNull LinearLayout llExpirationArea,
      @NonNull LinearLayout llPayButton, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvAlreadySaveMoney, @NonNull TextView tvAlreadySaveSymbol,
      @NonNull TextView tvAlreadySaveTitle, @NonNull TextView tvBuyWeixin,
      @NonNull TextView tvExpiration, @NonNull TextView tvExpirationRemainDays,
      @NonNull TextView tvExpirationTitle, @NonNull TextView tvMemberAgreement,
      @NonNull TextView tvMemberAgreementAuto, @NonNull TextView tvMemberFlashSaleDetail,
      @NonNull TextView tvMemberFlashSaleTitle, @NonNull TextView tvMemberRightsDetail,
      @NonNull TextView tvMemberRightsTitle, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPayButtonAmount, @NonNull TextView tvSayHiUserName) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appbar = appbar;
    this.chkMemberAgreement = chkMemberAgreement;
    this.clBuyButtonArea = clBuyButtonArea;
    this.clContentArea = clContentArea;
    this.clLeft = clLeft;
    this.clMemberFlashSaleArea = clMemberFlashSaleArea;
    this.clRealBuyButtonArea = clRealBuyButtonArea;
    this.clUserInfoArea = clUserInfoArea;
    this.clWeixinArea = clWeixinArea;
    this.defaultPageView = defaultPageView;
    this.flRight = flRight;
    this.ivBuyWeixin = ivBuyWeixin;
    this.ivBuyWeixinChecked = ivBuyWeixinChecked;
    this.llExpirationArea = llExpirationArea;
    this.llPayButton = llPayButton;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvGoods = rvGoods;
    this.tvAlreadySaveMoney = tvAlreadySaveMoney;
    this.tvAlreadySaveSymbol = tvAlreadySaveSymbol;
    this.tvAlreadySaveTitle = tvAlreadySaveTitle;
    this.tvBuyWeixin = tvBuyWeixin;
    this.tvExpiration = tvExpiration;
    this.tvExpirationRemainDays = tvExpirationRemainDays;
    this.tvExpirationTitle = tvExpirationTitle;
    this.tvMemberAgreement = tvMemberAgreement;
    this.tvMemberAgreementAuto = tvMemberAgreementAuto;
    this.tvMemberFlashSaleDetail = tvMemberFlashSaleDetail;
    this.tvMemberFlashSaleTitle = tvMemberFlashSaleTitle;
    this.tvMemberRightsDetail = tvMemberRightsDetail;
    this.tvMemberRightsTitle = tvMemberRightsTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayButtonAmount = tvPayButtonAmount;
    this.tvSayHiUserName = tvSayHiUserName;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, typically passed to setContentView
   * or returned from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller places getRoot() into the
   * window or view hierarchy afterwards.
   */
  @NonNull
  public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, because LayoutInflater would otherwise return the
    // parent and bind needs the layout's own top view. parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_member_buy, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBuyBinding bind(@NonNull View rootView) {
    // Set before each search, so when a break occurs it still holds the ID that failed.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks past the return to the error
    // path below, while success returns from inside the block.
    missingId: {
      id = R.id.appBarView;
      // findChildViewById returns null if no view with the ID is found under the root. Its generic
      // return type means a view of an unexpected class would fail with ClassCastException at this
      // assignment rather than returning null.
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, R.id.appBarView);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chkMemberAgreement;
      CheckBox chkMemberAgreement = ViewBindings.findChildViewById(rootView, R.id.chkMemberAgreement);
      if (chkMemberAgreement == null) {
        break missingId;
      }

      id = R.id.clBuyButtonArea;
      ConstraintLayout clBuyButtonArea = ViewBindings.findChildViewById(rootView, R.id.clBuyButtonArea);
      if (clBuyButtonArea == null) {
        break missingId;
      }

      id = R.id.clContentArea;
      ConstraintLayout clContentArea = ViewBindings.findChildViewById(rootView, R.id.clContentArea);
      if (clContentArea == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, R.id.clLeft);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clMemberFlashSaleArea;
      ConstraintLayout clMemberFlashSaleArea = ViewBindings.findChildViewById(rootView, R.id.clMemberFlashSaleArea);
      if (clMemberFlashSaleArea == null) {
        break missingId;
      }

      id = R.id.clRealBuyButtonArea;
      ConstraintLayout clRealBuyButtonArea = ViewBindings.findChildViewById(rootView, R.id.clRealBuyButtonArea);
      if (clRealBuyButtonArea == null) {
        break missingId;
      }

      id = R.id.clUserInfoArea;
      ConstraintLayout clUserInfoArea = ViewBindings.findChildViewById(rootView, R.id.clUserInfoArea);
      if (clUserInfoArea == null) {
        break missingId;
      }

      id = R.id.clWeixinArea;
      ConstraintLayout clWeixinArea = ViewBindings.findChildViewById(rootView, R.id.clWeixinArea);
      if (clWeixinArea == null) {
        break missingId;
      }

      id = R.id.defaultPageView;
      DefaultPageView defaultPageView = ViewBindings.findChildViewById(rootView, R.id.defaultPageView);
      if (defaultPageView == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, R.id.flRight);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivBuyWeixin;
      ImageView ivBuyWeixin = ViewBindings.findChildViewById(rootView, R.id.ivBuyWeixin);
      if (ivBuyWeixin == null) {
        break missingId;
      }

      id = R.id.ivBuyWeixinChecked;
      ImageView ivBuyWeixinChecked = ViewBindings.findChildViewById(rootView, R.id.ivBuyWeixinChecked);
      if (ivBuyWeixinChecked == null) {
        break missingId;
      }

      id = R.id.llExpirationArea;
      LinearLayout llExpirationArea = ViewBindings.findChildViewById(rootView, R.id.llExpirationArea);
      if (llExpirationArea == null) {
        break missingId;
      }

      id = R.id.llPayButton;
      LinearLayout llPayButton = ViewBindings.findChildViewById(rootView, R.id.llPayButton);
      if (llPayButton == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      FalsifyHeader refreshHeader = ViewBindings.findChildViewById(rootView, R.id.refreshHeader);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, R.id.rvGoods);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvAlreadySaveMoney;
      TextView tvAlreadySaveMoney = ViewBindings.findChildViewById(rootView, R.id.tvAlreadySaveMoney);
      if (tvAlreadySaveMoney == null) {
        break missingId;
      }

      id = R.id.tvAlreadySaveSymbol;
      TextView tvAlreadySaveSymbol = ViewBindings.findChildViewById(rootView, R.id.tvAlreadySaveSymbol);
      if (tvAlreadySaveSymbol == null) {
        break missingId;
      }

      id = R.id.tvAlreadySaveTitle;
      TextView tvAlreadySaveTitle = ViewBindings.findChildViewById(rootView, R.id.tvAlreadySaveTitle);
      if (tvAlreadySaveTitle == null) {
        break missingId;
      }

      id = R.id.tvBuyWeixin;
      TextView tvBuyWeixin = ViewBindings.findChildViewById(rootView, R.id.tvBuyWeixin);
      if (tvBuyWeixin == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, R.id.tvExpiration);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tvExpirationRemainDays;
      TextView tvExpirationRemainDays = ViewBindings.findChildViewById(rootView, R.id.tvExpirationRemainDays);
      if (tvExpirationRemainDays == null) {
        break missingId;
      }

      id = R.id.tvExpirationTitle;
      TextView tvExpirationTitle = ViewBindings.findChildViewById(rootView, R.id.tvExpirationTitle);
      if (tvExpirationTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberAgreement;
      TextView tvMemberAgreement = ViewBindings.findChildViewById(rootView, R.id.tvMemberAgreement);
      if (tvMemberAgreement == null) {
        break missingId;
      }

      id = R.id.tvMemberAgreementAuto;
      TextView tvMemberAgreementAuto = ViewBindings.findChildViewById(rootView, R.id.tvMemberAgreementAuto);
      if (tvMemberAgreementAuto == null) {
        break missingId;
      }

      id = R.id.tvMemberFlashSaleDetail;
      TextView tvMemberFlashSaleDetail = ViewBindings.findChildViewById(rootView, R.id.tvMemberFlashSaleDetail);
      if (tvMemberFlashSaleDetail == null) {
        break missingId;
      }

      id = R.id.tvMemberFlashSaleTitle;
      TextView tvMemberFlashSaleTitle = ViewBindings.findChildViewById(rootView, R.id.tvMemberFlashSaleTitle);
      if (tvMemberFlashSaleTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberRightsDetail;
      TextView tvMemberRightsDetail = ViewBindings.findChildViewById(rootView, R.id.tvMemberRightsDetail);
      if (tvMemberRightsDetail == null) {
        break missingId;
      }

      id = R.id.tvMemberRightsTitle;
      TextView tvMemberRightsTitle = ViewBindings.findChildViewById(rootView, R.id.tvMemberRightsTitle);
      if (tvMemberRightsTitle == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.tvOriginalPrice);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPayButtonAmount;
      TextView tvPayButtonAmount = ViewBindings.findChildViewById(rootView, R.id.tvPayButtonAmount);
      if (tvPayButtonAmount == null) {
        break missingId;
      }

      id = R.id.tvSayHiUserName;
      TextView tvSayHiUserName = ViewBindings.findChildViewById(rootView, R.id.tvSayHiUserName);
      if (tvSayHiUserName == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups succeed. The rootView cast is evaluated after
      // them, so a missing child is reported before a wrong root type would be.
      return new ActivityMemberBuyBinding((ConstraintLayout) rootView, appBarView, appbar,
          chkMemberAgreement, clBuyButtonArea, clContentArea, clLeft, clMemberFlashSaleArea,
          clRealBuyButtonArea, clUserInfoArea, clWeixinArea, defaultPageView, flRight, ivBuyWeixin,
          ivBuyWeixinChecked, llExpirationArea, llPayButton, refreshHeader, refreshLayout, rvGoods,
          tvAlreadySaveMoney, tvAlreadySaveSymbol, tvAlreadySaveTitle, tvBuyWeixin, tvExpiration,
          tvExpirationRemainDays, tvExpirationTitle, tvMemberAgreement, tvMemberAgreementAuto,
          tvMemberFlashSaleDetail, tvMemberFlashSaleTitle, tvMemberRightsDetail, tvMemberRightsTitle,
          tvOriginalPrice, tvPayButtonAmount, tvSayHiUserName);
    }
    // Converts the numeric ID to its resource name for the message. For example, if both
    // tvExpiration and tvSayHiUserName were missing, the lookups stop at tvExpiration because it
    // comes first. The message names only that view, and the second absence surfaces only once the
    // first is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need not catch or declare it. A layout lacking
    // a required ID fails here, at bind time, instead of later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
