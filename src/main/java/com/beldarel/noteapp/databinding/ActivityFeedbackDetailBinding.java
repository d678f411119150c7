/*
 * Wraps the activity_feedback_detail layout in typed final fields. Inflation goes through either
 * inflate overload into bind. bind resolves thirteen ids in order, turns the included
 * feedback-list view into its own ItemFeedbackListBinding, and constructs this binding. If any id
 * is absent, it throws instead, naming that id. Unlike the admin detail binding, this layout has
 * no reply-editing views; it holds an area for when there is no reply alongside the
 * customer-service reply views.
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
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and returned as-is by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clCustomerReplyArea;

  @NonNull
  public final ConstraintLayout clNoReplyArea;

  @NonNull
  public final ImageView ivCustomerServiceAuth;

  @NonNull
  public final LinearLayout llCustomerServiceTitleArea;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCustomerServiceHint;

  @NonNull
  public final TextView tvCustomerServiceReply;

  @NonNull
  public final TextView tvCustomerServiceReplyDate;

  @NonNull
  public final View viewDivider;

  /**
   * A nested binding for the included list item, not a View, so its children are reached as that
   * binding's fields.
   */
  @NonNull
  public final ItemFeedbackListBinding viewFeedbackList;

  /**
   * Each argument is stored once and never replaced. bind guarantees that all of them are non-null
   * and come from one tree, but a direct call does not check this.
   */
  public ActivityFeedbackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout clCustomerReplyArea, @NonNull ConstraintLayout clNoReplyArea,
      @NonNull ImageView ivCustomerServiceAuth, @NonNull LinearLayout llCustomerServiceTitleArea,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCustomerServiceHint, @NonNull TextView tvCustomerServiceReply,
      @NonNull TextView tvCustomerServiceReplyDate, @NonNull View viewDivider,
      @NonNull ItemFeedbackListBinding viewFeedbackList) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appbar = appbar;
    this.clCustomerReplyArea = clCustomerReplyArea;
    this.clNoReplyArea = clNoReplyArea;
    this.ivCustomerServiceAuth = ivCustomerServiceAuth;
    this.llCustomerServiceTitleArea = llCustomerServiceTitleArea;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.tvCustomerServiceHint = tvCustomerServiceHint;
    this.tvCustomerServiceReply = tvCustomerServiceReply;
    this.tvCustomerServiceReplyDate = tvCustomerServiceReplyDate;
    this.viewDivider = viewDivider;
    this.viewFeedbackList = viewFeedbackList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added by hand when attachToParent is true, so
   * the returned view is the layout root rather than parent.
   */
  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    // attachToParent set with a null parent ends in an exception from addView, so parent is
    // required whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById for every lookup, which searches only rootView's
   * descendants, and expects rootView to be a ConstraintLayout.
   */
  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks to the throw with id pointing at that view; for example, if
    // clNoReplyArea is missing, lookups stop there and the later views are never searched.
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clCustomerReplyArea;
      ConstraintLayout clCustomerReplyArea = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerReplyArea == null) {
        break missingId;
      }

      id = R.id.clNoReplyArea;
      ConstraintLayout clNoReplyArea = ViewBindings.findChildViewById(rootView, id);
      if (clNoReplyArea == null) {
        break missingId;
      }

      id = R.id.ivCustomerServiceAuth;
      ImageView ivCustomerServiceAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerServiceAuth == null) {
        break missingId;
      }

      id = R.id.llCustomerServiceTitleArea;
      LinearLayout llCustomerServiceTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerServiceTitleArea == null) {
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

      id = R.id.tvCustomerServiceHint;
      TextView tvCustomerServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceHint == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceReply;
      TextView tvCustomerServiceReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceReply == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceReplyDate;
      TextView tvCustomerServiceReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceReplyDate == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewFeedbackList;
      View viewFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedbackList == null) {
        break missingId;
      }
      // The found view is given to ItemFeedbackListBinding.bind, and only the resulting binding is
      // kept in the field.
      ItemFeedbackListBinding binding_viewFeedbackList = ItemFeedbackListBinding.bind(viewFeedbackList);

      // Reached only if all thirteen lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityFeedbackDetailBinding((ConstraintLayout) rootView, appBarView, appbar,
          clCustomerReplyArea, clNoReplyArea, ivCustomerServiceAuth, llCustomerServiceTitleArea,
          refreshHeader, refreshLayout, tvCustomerServiceHint, tvCustomerServiceReply,
          tvCustomerServiceReplyDate, viewDivider, binding_viewFeedbackList);
    }
    // The break left id on the failed lookup; getResourceName expands it to the full
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
