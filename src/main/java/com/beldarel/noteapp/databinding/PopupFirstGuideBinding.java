/*
 * Holds typed references to the views of the popup_first_guide layout, a FrameLayout root with
 * thirteen required children. inflate creates the tree, optionally adds it to a parent, and always
 * ends in bind. bind looks the children up one by one in a fixed order and builds the binding only
 * when every lookup succeeds. The children include a cancel button, a CardView, two
 * RoundedImageView images, two LinearLayouts and seven TextViews. A missing id ends bind with a
 * NullPointerException naming the first absent view.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PopupFirstGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * A CardView stored under its own field; bind requires it like every other child, so a layout
   * variant without it cannot be bound.
   */
  @NonNull
  public final CardView cardLoginButton;

  /**
   * ivLeftImg and ivRightImg share the RoundedImageView type but have separate ids, so each one
   * must be present on its own.
   */
  @NonNull
  public final RoundedImageView ivLeftImg;

  @NonNull
  public final RoundedImageView ivRightImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  /**
   * One of seven TextView fields; since they share a type, a view given the wrong id would still
   * bind, and only the id decides which field it fills.
   */
  @NonNull
  public final TextView tvBtnLoginSubTitle;

  @NonNull
  public final TextView tvBtnLoginTitle;

  @NonNull
  public final TextView tvLeftMessage;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightMessage;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fourteen views in a fixed parameter order; several neighbouring parameters share a type, so
   * swapping two of them would still compile but fill the wrong fields.
   */
  public PopupFirstGuideBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull CardView cardLoginButton, @NonNull RoundedImageView ivLeftImg,
      @NonNull RoundedImageView ivRightImg, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMutiButtonArea, @NonNull TextView tvBtnLoginSubTitle,
      @NonNull TextView tvBtnLoginTitle, @NonNull TextView tvLeftMessage,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightMessage,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cardLoginButton = cardLoginButton;
    this.ivLeftImg = ivLeftImg;
    this.ivRightImg = ivRightImg;
    this.llContent = llContent;
    this.llMutiButtonArea = llMutiButtonArea;
    this.tvBtnLoginSubTitle = tvBtnLoginSubTitle;
    this.tvBtnLoginTitle = tvBtnLoginTitle;
    this.tvLeftMessage = tvLeftMessage;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightMessage = tvRightMessage;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.popup_first_guide, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and then parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFirstGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, so no binding with a
    // null field is ever returned.
    missingId: {
      // With thirteen checks in this order, the first absent id wins: if both btnCancel and
      // tvTitle were missing, the message names btnCancel.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cardLoginButton;
      CardView cardLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginButton == null) {
        break missingId;
      }

      id = R.id.ivLeftImg;
      RoundedImageView ivLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImg == null) {
        break missingId;
      }

      id = R.id.ivRightImg;
      RoundedImageView ivRightImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImg == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMutiButtonArea;
      LinearLayout llMutiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llMutiButtonArea == null) {
        break missingId;
      }

      id = R.id.tvBtnLoginSubTitle;
      TextView tvBtnLoginSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLoginSubTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnLoginTitle;
      TextView tvBtnLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftMessage;
      TextView tvLeftMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMessage == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvRightMessage;
      TextView tvRightMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMessage == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new PopupFirstGuideBinding((FrameLayout) rootView, btnCancel, cardLoginButton,
          ivLeftImg, ivRightImg, llContent, llMutiButtonArea, tvBtnLoginSubTitle, tvBtnLoginTitle,
          tvLeftMessage, tvLeftTitle, tvRightMessage, tvRightTitle, tvTitle);
    }
    // id holds the failing lookup's id here, because the break leaves the block before any later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
