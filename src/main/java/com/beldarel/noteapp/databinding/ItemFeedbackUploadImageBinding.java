/*
 * Binds the item_feedback_upload_image layout, exposing an add container, two rounded image views
 * and a remove icon under a ConstraintLayout root. Either inflate overload loads that layout and
 * calls bind. bind looks up clAdd, ivDefault, ivImage and ivRemove in that order and stops at the
 * first absent one with a NullPointerException naming it.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedbackUploadImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.clAdd.
   */
  @NonNull
  public final ConstraintLayout addContainer;

  /**
   * Found under R.id.ivDefault; the layout must declare it as a RoundedImageView, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView defaultImage;

  /**
   * Found under R.id.ivImage, with the same RoundedImageView type requirement as defaultImage.
   */
  @NonNull
  public final RoundedImageView image;

  /**
   * Found under R.id.ivRemove; any ImageView subclass in the layout fits this field.
   */
  @NonNull
  public final ImageView removeButton;

  public ItemFeedbackUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addContainer, @NonNull RoundedImageView defaultImage,
      @NonNull RoundedImageView image, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.defaultImage = defaultImage;
    this.image = image;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the item root that bind needs; addView then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackUploadImageBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; because the lookups stop at the first break, only the
    // earliest missing view is reported, for example ivDefault even if ivRemove is also absent.
    int id;
    missingId: {
      id = R.id.clAdd;
      ConstraintLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      RoundedImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout uses another
      // root type.
      return new ItemFeedbackUploadImageBinding((ConstraintLayout) rootView, addContainer,
          defaultImage, image, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
