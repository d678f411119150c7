/*
 * Binds the item_recordview_image layout: its ConstraintLayout root, the cardImageArea CardView
 * and three ImageView fields. Both inflate overloads inflate R.layout.item_recordview_image
 * without attaching through the inflater and pass the root to bind. bind finds cardImageArea,
 * ivDefault, ivImage and ivMore in that order and returns a binding only when all four exist. If
 * any is absent, it throws naming the first id not found.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemRecordviewImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImageArea;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMore;

  /**
   * Fields are assigned once here and are final, so a binding always refers to the same view
   * objects.
   */
  public ItemRecordviewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImageArea, @NonNull ImageView ivDefault, @NonNull ImageView ivImage,
      @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.cardImageArea = cardImageArea;
    this.ivDefault = ivDefault;
    this.ivImage = ivImage;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recordview_image, parent, false);
    // A null parent with attachToParent true throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.cardImageArea;
      // cardImageArea must be a CardView or a subclass; otherwise the assignment throws
      // ClassCastException.
      CardView cardImageArea = ViewBindings.findChildViewById(rootView, id);
      if (cardImageArea == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // ivDefault, ivImage and ivMore share one type, so only their ids tell them apart. Swapping
      // two of those ids in the layout would pass bind unnoticed.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to ConstraintLayout here.
      return new ItemRecordviewImageBinding((ConstraintLayout) rootView, cardImageArea, ivDefault,
          ivImage, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
