/*
 * Binds the view_member_buy_cost_card layout: a ConstraintLayout root with a CardView, two nested
 * ConstraintLayouts, three ImageViews, six TextViews and a plain View. inflate builds the tree and
 * hands the root to bind. bind resolves the thirteen children by id in a fixed order and
 * constructs the holder only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewMemberBuyCostCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A ConstraintLayout found by id under the root, distinct from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout clCardViewRoot;

  @NonNull
  public final ConstraintLayout clRecommendBig;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivRecommendBig;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostSimbl;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Declared as a plain View, so a view of any class under R.id.viewDeleteLine satisfies the
   * lookup.
   */
  @NonNull
  public final View viewDeleteLine;

  /**
   * Takes all fourteen views by position. Several arguments share a type, so swapping two
   * ImageView or TextView arguments compiles but binds the wrong widgets.
   */
  public ViewMemberBuyCostCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clCardViewRoot,
      @NonNull ConstraintLayout clRecommendBig, @NonNull ImageView ivChecked,
      @NonNull ImageView ivRecommend, @NonNull ImageView ivRecommendBig, @NonNull TextView tvCost,
      @NonNull TextView tvCostSimbl, @NonNull TextView tvDays, @NonNull TextView tvDiscount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOriginalPrice,
      @NonNull View viewDeleteLine) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCardViewRoot = clCardViewRoot;
    this.clRecommendBig = clRecommendBig;
    this.ivChecked = ivChecked;
    this.ivRecommend = ivRecommend;
    this.ivRecommendBig = ivRecommendBig;
    this.tvCost = tvCost;
    this.tvCostSimbl = tvCostSimbl;
    this.tvDays = tvDays;
    this.tvDiscount = tvDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.viewDeleteLine = viewDeleteLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, not cardView or clCardViewRoot; this is the view a
    // caller adds to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ViewMemberBuyCostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemberBuyCostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root; any attaching is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_member_buy_cost_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMemberBuyCostCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clCardViewRoot;
      // Cast on assignment to ConstraintLayout, so a view with this id of another class throws
      // ClassCastException rather than taking the missing-id path.
      ConstraintLayout clCardViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCardViewRoot == null) {
        break missingId;
      }

      id = R.id.clRecommendBig;
      ConstraintLayout clRecommendBig = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendBig == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.ivRecommendBig;
      ImageView ivRecommendBig = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendBig == null) {
        break missingId;
      }

      // Lookups continue in declaration order, so tvCost is checked only after cardView, the two
      // layouts and the three ImageViews were all found.
      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvCostSimbl;
      TextView tvCostSimbl = ViewBindings.findChildViewById(rootView, id);
      if (tvCostSimbl == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.viewDeleteLine;
      // Last lookup; because the type is plain View, only a null result can stop it.
      View viewDeleteLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteLine == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than earlier.
      return new ViewMemberBuyCostCardBinding((ConstraintLayout) rootView, cardView, clCardViewRoot,
          clRecommendBig, ivChecked, ivRecommend, ivRecommendBig, tvCost, tvCostSimbl, tvDays,
          tvDiscount, tvGoodsName, tvOriginalPrice, viewDeleteLine);
    }
    // With both tvDays and tvDiscount missing, the break at tvDays leaves id as R.id.tvDays, so
    // only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
