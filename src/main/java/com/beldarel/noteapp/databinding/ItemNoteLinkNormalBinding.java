/*
 * Holds typed references to the views of the item_note_link_normal layout: its ConstraintLayout
 * root, a RoundedImageView cover and a title text. bind uses the root itself as the content
 * container and looks up the cover and title by ID. It builds the instance only when both are
 * found. Inflation always ends in bind, so a binding from inflate holds all of these views.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemNoteLinkNormalBinding implements ViewBinding {
  /**
   * When built by bind, this holds the same object as rootContainer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 内容根视图
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * 封面图
   */
  @NonNull
  public final RoundedImageView coverImage;

  /**
   * 标题文本
   */
  @NonNull
  public final TextView titleText;

  /**
   * Stores the references unchecked. Only bind guarantees that rootView and rootContainer are the
   * same view.
   */
  public ItemNoteLinkNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull RoundedImageView coverImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteLinkNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteLinkNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_link_normal, parent, false);
    // A true attachToParent with a null parent throws at addView. Otherwise the root is attached
    // before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteLinkNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the content container and is cast before any lookup. A root of the
      // wrong type throws ClassCastException before any missing-view error can be reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.ivCover;
      // The cover must be declared as a RoundedImageView or a subclass. A plain ImageView under
      // ivCover throws ClassCastException at this assignment.
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when ivCover and tvTitle were both found. The second cast yields the same
      // object already held in rootContainer.
      return new ItemNoteLinkNormalBinding((ConstraintLayout) rootView, rootContainer, coverImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
