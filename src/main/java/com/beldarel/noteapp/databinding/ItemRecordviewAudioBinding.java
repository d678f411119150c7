/*
 * Binds the item_recordview_audio layout, which exposes no child views by id, so the binding holds
 * only its ConstraintLayout root.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldarel.noteapp.R;

public final class ItemRecordviewAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemRecordviewAudioBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recordview_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewAudioBinding bind(@NonNull View rootView) {
    // With no child lookup to dereference rootView, a null argument would pass the cast and be
    // stored. This check rejects it with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ItemRecordviewAudioBinding((ConstraintLayout) rootView);
  }
}
