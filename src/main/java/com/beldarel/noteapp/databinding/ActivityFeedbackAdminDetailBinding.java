/*
 * Gives typed, final references to the views of the activity_feedback_admin_detail layout, so
 * callers do not have to repeat findViewById calls. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up every required child by id in a fixed order and stops
 * at the first one that is absent. If all are found, it wraps the included feedback-list view in
 * its own ItemFeedbackListBinding and hands everything to the constructor. If one is missing, it
 * throws with that id's resource name. All fields are set once, so an instance stays tied to the
 * single view tree it was built from.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackAdminDetailBinding implements ViewBinding {
  /**
   * The same view that bind received, typed as ConstraintLayout because bind casts it; getRoot
   * returns this instance unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardEditText;

  @NonNull
  public final ConstraintLayout clCustomerReplyArea;

  @NonNull
  public final ConstraintLayout clReplyEditArea;

  @NonNull
  public final EditText edtReply;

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
  public final TextView tvInputReplyHint;

  @NonNull
  public final View viewDivider;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through this object's own fields instead of fields of this class.
   */
  @NonNull
  public final ItemFeedbackListBinding viewFeedbackList;

  /**
   * Stores each argument as given. The non-null guarantee comes from bind's lookups, so code that
   * calls this constructor directly must supply real views itself.
   */
  public ActivityFeedbackAdminDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appbar, @NonNull Button btnSubmit,
      @NonNull CardView cardEditText, @NonNull ConstraintLayout clCustomerReplyArea,
      @NonNull ConstraintLayout clReplyEditArea, @NonNull EditText edtReply,
      @NonNull ImageView ivCustomerServiceAuth, @NonNull LinearLayout llCustomerServiceTitleArea,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCustomerServiceHint, @NonNull TextView tvCustomerServiceReply,
      @NonNull TextView tvCustomerServiceReplyDate, @NonNull TextView tvInputReplyHint,
      @NonNull View viewDivider, @NonNull ItemFeedbackListBinding viewFeedbackList) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.cardEditText = cardEditText;
    this.clCustomerReplyArea = clCustomerReplyArea;
    this.clReplyEditArea = clReplyEditArea;
    this.edtReply = edtReply;
    this.ivCustomerServiceAuth = ivCustomerServiceAuth;
    this.llCustomerServiceTitleArea = llCustomerServiceTitleArea;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.tvCustomerServiceHint = tvCustomerServiceHint;
    this.tvCustomerServiceReply = tvCustomerServiceReply;
    this.tvCustomerServiceReplyDate = tvCustomerServiceReplyDate;
    this.tvInputReplyHint = tvInputReplyHint;
    this.viewDivider = viewDivider;
    this.viewFeedbackList = viewFeedbackList;
  }

  /**
   * Satisfies the ViewBinding interface by returning the exact root passed to bind, with no lookup
   * or copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityFeedbackAdminDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackAdminDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater derive the root's layout
    // params from parent while still returning the inflated root itself; attaching here would make
    // inflate return parent instead.
    View root = inflater.inflate(R.layout.activity_feedback_admin_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Searches below rootView with ViewBindings.findChildViewById, which does not match rootView
   * itself, and requires rootView to be a ConstraintLayout because of the cast before the
   * constructor call.
   */
  @NonNull
  public static ActivityFeedbackAdminDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The first null lookup breaks out of the labeled block, so only one missing id is ever
    // reported; for example, if both btnSubmit and edtReply are absent, id still holds
    // R.id.btnSubmit when control reaches the throw.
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

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardEditText;
      CardView cardEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardEditText == null) {
        break missingId;
      }

      id = R.id.clCustomerReplyArea;
      ConstraintLayout clCustomerReplyArea = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerReplyArea == null) {
        break missingId;
      }

      id = R.id.clReplyEditArea;
      ConstraintLayout clReplyEditArea = ViewBindings.findChildViewById(rootView, id);
      if (clReplyEditArea == null) {
        break missingId;
      }

      id = R.id.edtReply;
      EditText edtReply = ViewBindings.findChildViewById(rootView, id);
      if (edtReply == null) {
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

      id = R.id.tvInputReplyHint;
      TextView tvInputReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputReplyHint == null) {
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
      // The view found under this id is handed to ItemFeedbackListBinding.bind, and only the
      // binding it returns is stored, so viewFeedbackList never exposes the raw View.
      ItemFeedbackListBinding binding_viewFeedbackList = ItemFeedbackListBinding.bind(viewFeedbackList);

      // Reached only after all seventeen lookups succeeded, so every argument is non-null; the
      // cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityFeedbackAdminDetailBinding((ConstraintLayout) rootView, appBarView, appbar,
          btnSubmit, cardEditText, clCustomerReplyArea, clReplyEditArea, edtReply,
          ivCustomerServiceAuth, llCustomerServiceTitleArea, refreshHeader, refreshLayout,
          tvCustomerServiceHint, tvCustomerServiceReply, tvCustomerServiceReplyDate,
          tvInputReplyHint, viewDivider, binding_viewFeedbackList);
    }
    // Only reached through a break, so id holds the lookup that failed; getResourceName returns
    // the full package:id/entry form, ending in id/edtReply when the reply field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so a layout that lacks one of these views
    // fails here at bind time rather than later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
