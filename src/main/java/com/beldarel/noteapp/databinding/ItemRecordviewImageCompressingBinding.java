/*
 * Binds the item_recordview_image_compressing layout, whose root is a FrameLayout rather than a
 * ConstraintLayout. It exposes ivImage, pbLoading and tvRecognizing. inflate builds the tree and
 * passes the root to bind, which looks up those three children in order. bind returns a binding
 * only when all are found and otherwise throws with the first missing id's resource name.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemRecordviewImageCompressingBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so bind's cast fails with ClassCastException if the layout root is changed
   * to another container type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvRecognizing;

  public ItemRecordviewImageCompressingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImage, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvRecognizing) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.pbLoading = pbLoading;
    this.tvRecognizing = tvRecognizing;
  }

  /**
   * Narrows the return type to FrameLayout so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewImageCompressingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewImageCompressingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root; a non-null parent still decides the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_recordview_image_compressing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewImageCompressingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The ivImage, pbLoading and tvRecognizing ids share their R.id values with same-named views
      // in the other layouts, but here each is searched only within this root.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvRecognizing;
      TextView tvRecognizing = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizing == null) {
        break missingId;
      }

      // Casts the root to FrameLayout once all three children have been found.
      return new ItemRecordviewImageCompressingBinding((FrameLayout) rootView, ivImage, pbLoading,
          tvRecognizing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
