/*
 * Holds typed references to the views of one media item cell: a cover image, a default image, a
 * play icon, a duration text and a mask view. bind looks up each view by ID under the root and
 * builds the instance only if all five are present. Otherwise it throws a NullPointerException
 * naming the first absent ID. Inflation always ends in bind, so an instance returned from inflate
 * already holds every view.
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

public final class ItemNoteContentMediaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView defaultImage;

  /**
   * 播放图标
   */
  @NonNull
  public final ImageView playIcon;

  /**
   * 时长文本
   */
  @NonNull
  public final TextView durationText;

  /**
   * Typed as a plain View, so the layout can declare vMask with any view class without breaking
   * the lookup.
   */
  @NonNull
  public final View maskView;

  /**
   * Keeps the references exactly as passed. Only bind checks that each one was found.
   */
  public ItemNoteContentMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView defaultImage, @NonNull ImageView playIcon,
      @NonNull TextView durationText, @NonNull View maskView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.defaultImage = defaultImage;
    this.playIcon = playIcon;
    this.durationText = durationText;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteContentMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteContentMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_content_media_item, parent, false);
    // A true attachToParent with a null parent throws at addView, and the view is attached before
    // bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteContentMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ivCover, ivDefault, ivPlay, tvDuration, then vMask. This order decides
    // which ID the error names when several are missing.
    missingId: {
      id = R.id.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.vMask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all five children have been found.
      return new ItemNoteContentMediaItemBinding((ConstraintLayout) rootView, coverImage,
          defaultImage, playIcon, durationText, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
