/*
 * Wraps the item_recordview_video_compressing layout, a CardView holding an image, a progress bar
 * and a text view, and exposes those three children as typed fields. The inflate overloads create
 * the tree and pass its root to bind. bind finds each child in turn and either builds the binding
 * or throws naming the first view it could not find.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemRecordviewVideoCompressingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Bound to the view with id ivImage.
   */
  @NonNull
  public final ImageView thumbnail;

  /**
   * Bound to the view with id pbLoading.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound to the view with id tvRecognizing.
   */
  @NonNull
  public final TextView recognizingText;

  public ItemRecordviewVideoCompressingBinding(@NonNull CardView rootView,
      @NonNull ImageView thumbnail, @NonNull ProgressBar progressBar,
      @NonNull TextView recognizingText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.recognizingText = recognizingText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewVideoCompressingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewVideoCompressingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters, so the item root rather than the parent is
    // returned and bound; attaching with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_recordview_video_compressing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewVideoCompressingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view in the order
    // ivImage, pbLoading, tvRecognizing; views after that one are not checked.
    missingId: {
      id = R.id.ivImage;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRecognizing;
      TextView recognizingText = ViewBindings.findChildViewById(rootView, id);
      if (recognizingText == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemRecordviewVideoCompressingBinding((CardView) rootView, thumbnail, progressBar,
          recognizingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
