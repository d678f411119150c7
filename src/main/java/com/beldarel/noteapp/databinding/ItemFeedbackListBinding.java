/*
 * Wraps a feedback list item so callers reach its card, image list, text views and an embedded
 * small type tag through final fields instead of repeated lookups. Either inflate overload loads
 * R.layout.item_feedback_list and hands the root to bind, which can also be called directly on a
 * view already inflated from that layout. bind resolves each required child in a fixed order and
 * builds the instance only when all are present. The first child that cannot be found is reported
 * by its resource name in a NullPointerException, so a returned binding has every field set.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemFeedbackListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardContentArea;

  /**
   * Same object as rootView: bind does not look it up but casts the root itself to FrameLayout, so
   * both fields refer to one view.
   */
  @NonNull
  public final FrameLayout rootView1;

  @NonNull
  public final RecyclerView rvFeedbackImages;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomerServiceReplyHint;

  @NonNull
  public final TextView tvFeedbackDate;

  @NonNull
  public final TextView tvFeedbackId;

  @NonNull
  public final TextView tvFeedbackUserId;

  /**
   * Nested binding for the included small type tag; its card background and text view are reached
   * through it.
   */
  @NonNull
  public final ItemFeedbackTypeSmallBinding viewFeedbackTypeSmall;

  public ItemFeedbackListBinding(@NonNull FrameLayout rootView, @NonNull CardView cardContentArea,
      @NonNull FrameLayout rootView1, @NonNull RecyclerView rvFeedbackImages,
      @NonNull TextView tvContent, @NonNull TextView tvCustomerServiceReplyHint,
      @NonNull TextView tvFeedbackDate, @NonNull TextView tvFeedbackId,
      @NonNull TextView tvFeedbackUserId, @NonNull ItemFeedbackTypeSmallBinding viewFeedbackTypeSmall) {
    this.rootView = rootView;
    this.cardContentArea = cardContentArea;
    this.rootView1 = rootView1;
    this.rvFeedbackImages = rvFeedbackImages;
    this.tvContent = tvContent;
    this.tvCustomerServiceReplyHint = tvCustomerServiceReplyHint;
    this.tvFeedbackDate = tvFeedbackDate;
    this.tvFeedbackId = tvFeedbackId;
    this.tvFeedbackUserId = tvFeedbackUserId;
    this.viewFeedbackTypeSmall = viewFeedbackTypeSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new item root, whereas
    // attaching here would make it return parent and bind would search the wrong view; passing
    // parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.item_feedback_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout holding every listed id: another root type fails with
   * ClassCastException at the cast, and a missing child fails with the NullPointerException below.
   */
  @NonNull
  public static ItemFeedbackListBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so on a break it names the absent child; for example,
    // if tvContent is missing, id is still R.id.tvContent when control leaves the block.
    int id;
    // Every failed lookup breaks out of this labeled block, and only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.cardContentArea;
      CardView cardContentArea = ViewBindings.findChildViewById(rootView, id);
      if (cardContentArea == null) {
        break missingId;
      }

      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.rvFeedbackImages;
      RecyclerView rvFeedbackImages = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImages == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceReplyHint;
      TextView tvCustomerServiceReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceReplyHint == null) {
        break missingId;
      }

      id = R.id.tvFeedbackDate;
      TextView tvFeedbackDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDate == null) {
        break missingId;
      }

      id = R.id.tvFeedbackId;
      TextView tvFeedbackId = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackId == null) {
        break missingId;
      }

      id = R.id.tvFeedbackUserId;
      TextView tvFeedbackUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackUserId == null) {
        break missingId;
      }

      // The tag is found as a plain View and then passed to ItemFeedbackTypeSmallBinding.bind,
      // which checks for cardBg and ivTypeContent inside it and throws its own
      // NullPointerException if either is absent.
      id = R.id.viewFeedbackTypeSmall;
      View viewFeedbackTypeSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedbackTypeSmall == null) {
        break missingId;
      }
      ItemFeedbackTypeSmallBinding binding_viewFeedbackTypeSmall = ItemFeedbackTypeSmallBinding.bind(viewFeedbackTypeSmall);

      return new ItemFeedbackListBinding((FrameLayout) rootView, cardContentArea, rootView1,
          rvFeedbackImages, tvContent, tvCustomerServiceReplyHint, tvFeedbackDate, tvFeedbackId,
          tvFeedbackUserId, binding_viewFeedbackTypeSmall);
    }
    // Converts the numeric id into its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
