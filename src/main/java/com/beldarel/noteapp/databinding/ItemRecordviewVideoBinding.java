/*
 * Wraps the item_recordview_video layout, which exposes only its ConstraintLayout root and no
 * child views. The inflate overloads build the layout and hand it to bind, which rejects a null
 * view and casts the rest to ConstraintLayout.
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

public final class ItemRecordviewVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemRecordviewVideoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding happens below so the returned view
    // is the item root, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recordview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordviewVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecordviewVideoBinding((ConstraintLayout) rootView);
  }
}
