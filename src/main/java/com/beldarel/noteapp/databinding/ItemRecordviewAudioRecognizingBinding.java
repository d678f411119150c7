/*
 * Binds the item_recordview_audio_recognizing layout: its ConstraintLayout root, the
 * ivRecognizeFailure image, the pbLoading progress bar and two text views. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up the four children in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws, naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemRecordviewAudioRecognizingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecognizeFailure;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvRecognizeFailure;

  @NonNull
  public final TextView tvRecognizing;

  /**
   * Does no checks of its own; bind is the path that guarantees all four views are non-null.
   */
  public ItemRecordviewAudioRecognizingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecognizeFailure, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvRecognizeFailure, @NonNull TextView tvRecognizing) {
    this.rootView = rootView;
    this.ivRecognizeFailure = ivRecognizeFailure;
    this.pbLoading = pbLoading;
    this.tvRecognizeFailure = tvRecognizeFailure;
    this.tvRecognizing = tvRecognizing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewAudioRecognizingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewAudioRecognizingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root that bind expects. A non-null parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.item_recordview_audio_recognizing, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewAudioRecognizingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // If ivRecognizeFailure is found but pbLoading is not, id is R.id.pbLoading at the break,
      // and neither text view is searched.
      id = R.id.ivRecognizeFailure;
      ImageView ivRecognizeFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivRecognizeFailure == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvRecognizeFailure;
      TextView tvRecognizeFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizeFailure == null) {
        break missingId;
      }

      id = R.id.tvRecognizing;
      TextView tvRecognizing = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizing == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemRecordviewAudioRecognizingBinding((ConstraintLayout) rootView,
          ivRecognizeFailure, pbLoading, tvRecognizeFailure, tvRecognizing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
