/*
 * Binds the note list's syncing indicator: it inflates a layout whose root is a FrameLayout and
 * finds the single required ImageView inside it. Both inflate overloads end in bind, which either
 * returns a binding with that image set or throws naming the missing view.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

/**
 * Holds the views of view_note_fragment_data_syncing: the data-syncing indicator of the note list.
 */
public final class ViewNoteFragmentDataSyncingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSyncing;

  private ViewNoteFragmentDataSyncingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSyncing) {
    this.rootView = rootView;
    this.ivSyncing = ivSyncing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoteFragmentDataSyncingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoteFragmentDataSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent supplies layout params while the
    // indicator's own root is what gets bound; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.view_note_fragment_data_syncing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoteFragmentDataSyncingBinding bind(@NonNull View rootView) {
    int id;
    // A missing image breaks out of this block with id still set, so the message below can name
    // it.
    missingId: {
      id = R.id.ivSyncing;
      ImageView ivSyncing = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncing == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, matching getRoot's return type.
      return new ViewNoteFragmentDataSyncingBinding((FrameLayout) rootView, ivSyncing);
    }
    // getResourceName gives the package:type/name form of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
