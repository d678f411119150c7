/*
 * Binds the item_order_card layout to typed fields, one per view with an id, so callers can fill
 * an order card without their own lookups. Both inflate overloads build the tree from
 * R.layout.item_order_card and pass its root to bind. bind finds all 21 child views in a fixed
 * order and only then calls the constructor. A binding therefore exists only with every field set;
 * if any lookup fails, bind throws instead of returning a partial object.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemOrderCardBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to ConstraintLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderDescArea;

  @NonNull
  public final ConstraintLayout clOrderInfoArea;

  @NonNull
  public final ConstraintLayout clPayInfoArea;

  @NonNull
  public final ImageView ivOrderIcon;

  @NonNull
  public final TextView tvMemberValidityDeadline;

  @NonNull
  public final TextView tvMemberValidityDeadlineTitle;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderCreateDate;

  @NonNull
  public final TextView tvOrderCreateDateTitle;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderDescTitle;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoTitle;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusTitle;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayAmountRmbHint;

  @NonNull
  public final TextView tvPayAmountTitle;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvPayChannelTitle;

  /**
   * Stores the views as given without checking them. Going through bind is what ensures each
   * argument is non-null, so a direct caller of this constructor takes on that duty. The parameter
   * order must match the new-call at the end of bind.
   */
  public ItemOrderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderDescArea, @NonNull ConstraintLayout clOrderInfoArea,
      @NonNull ConstraintLayout clPayInfoArea, @NonNull ImageView ivOrderIcon,
      @NonNull TextView tvMemberValidityDeadline,
      @NonNull TextView tvMemberValidityDeadlineTitle, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderCreateDate, @NonNull TextView tvOrderCreateDateTitle,
      @NonNull TextView tvOrderDesc, @NonNull TextView tvOrderDescTitle,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderNoTitle, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatusTitle, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvPayAmount, @NonNull TextView tvPayAmountRmbHint,
      @NonNull TextView tvPayAmountTitle, @NonNull TextView tvPayChannel,
      @NonNull TextView tvPayChannelTitle) {
    this.rootView = rootView;
    this.clOrderDescArea = clOrderDescArea;
    this.clOrderInfoArea = clOrderInfoArea;
    this.clPayInfoArea = clPayInfoArea;
    this.ivOrderIcon = ivOrderIcon;
    this.tvMemberValidityDeadline = tvMemberValidityDeadline;
    this.tvMemberValidityDeadlineTitle = tvMemberValidityDeadlineTitle;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderCreateDate = tvOrderCreateDate;
    this.tvOrderCreateDateTitle = tvOrderCreateDateTitle;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderDescTitle = tvOrderDescTitle;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountRmbHint = tvPayAmountRmbHint;
    this.tvPayAmountTitle = tvPayAmountTitle;
    this.tvPayChannel = tvPayChannel;
    this.tvPayChannelTitle = tvPayChannelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout parameters for the
   * root. The root's layout_width and layout_height are then not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, its type decides which layout parameters the root gets, even when
   * attachToParent is false. Setting attachToParent to true with a null parent fails at addView
   * with NullPointerException.
   */
  @NonNull
  public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the card's own root rather than parent. With
    // true, bind would receive parent and search the wrong tree.
    View root = inflater.inflate(R.layout.item_order_card, parent, false);
    // Attaching after inflation keeps the returned view as the card root; addView places it as
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose views carry these ids with matching types, not only
   * on a tree that inflate just built.
   */
  @NonNull
  public static ItemOrderCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block gives all failures one exit. Each null check breaks out to the throw
    // below, and only the path where every lookup succeeds reaches the return inside.
    missingId: {
      // Lookups stop at the first null, so only the first missing id is reported. For example, if
      // clOrderDescArea and clOrderInfoArea are found but clPayInfoArea is not, id holds
      // R.id.clPayInfoArea at the break, and ivOrderIcon and the later views are never searched.
      id = R.id.clOrderDescArea;
      // The generic result is assigned to the declared type. A view with this id but another class
      // therefore throws ClassCastException here rather than yielding null.
      ConstraintLayout clOrderDescArea = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDescArea == null) {
        break missingId;
      }

      id = R.id.clOrderInfoArea;
      ConstraintLayout clOrderInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (clOrderInfoArea == null) {
        break missingId;
      }

      id = R.id.clPayInfoArea;
      ConstraintLayout clPayInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (clPayInfoArea == null) {
        break missingId;
      }

      id = R.id.ivOrderIcon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.tvMemberValidityDeadline;
      TextView tvMemberValidityDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberValidityDeadline == null) {
        break missingId;
      }

      id = R.id.tvMemberValidityDeadlineTitle;
      TextView tvMemberValidityDeadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberValidityDeadlineTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderCreateDate;
      TextView tvOrderCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateDate == null) {
        break missingId;
      }

      id = R.id.tvOrderCreateDateTitle;
      TextView tvOrderCreateDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateDateTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderDesc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderDescTitle;
      TextView tvOrderDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDescTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderNoTitle;
      TextView tvOrderNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusTitle;
      TextView tvOrderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPayAmountRmbHint;
      TextView tvPayAmountRmbHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountRmbHint == null) {
        break missingId;
      }

      id = R.id.tvPayAmountTitle;
      TextView tvPayAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvPayChannel;
      TextView tvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tvPayChannelTitle;
      TextView tvPayChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannelTitle == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a missing child is reported before a wrong
      // root type is.
      return new ItemOrderCardBinding((ConstraintLayout) rootView, clOrderDescArea,
          clOrderInfoArea, clPayInfoArea, ivOrderIcon, tvMemberValidityDeadline,
          tvMemberValidityDeadlineTitle, tvOrderAmount, tvOrderCreateDate,
          tvOrderCreateDateTitle, tvOrderDesc, tvOrderDescTitle, tvOrderNo, tvOrderNoTitle,
          tvOrderStatus, tvOrderStatusTitle, tvOrderTitle, tvPayAmount, tvPayAmountRmbHint,
          tvPayAmountTitle, tvPayChannel, tvPayChannelTitle);
    }
    // Turns the numeric id into a "package:type/entry" string, for example
    // "com.beldarel.noteapp:id/tvOrderNo".
    String missingId = rootView.getResources().getResourceName(id);
    // id is set right before each lookup and not changed after a break, so the message names the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
