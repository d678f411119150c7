/*
 * Binds the gallery item layout, whose only required child is a NoteItemContentMediaItemView.
 * inflate loads R.layout.item_gallery and passes the root to bind. bind looks the child up under
 * R.id.miv and either returns a binding holding the root ConstraintLayout and that view, or throws
 * a NullPointerException naming the id.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.recyclerview.viewholder.view.NoteItemContentMediaItemView;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.miv; the layout must declare it as NoteItemContentMediaItemView, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NoteItemContentMediaItemView mediaItemView;

  public ItemGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoteItemContentMediaItemView mediaItemView) {
    this.rootView = rootView;
    this.mediaItemView = mediaItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item root rather than parent; addView attaches it
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.miv;
      NoteItemContentMediaItemView mediaItemView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemView == null) {
        break missingId;
      }

      return new ItemGalleryBinding((ConstraintLayout) rootView, mediaItemView);
    }
    // Reached only when the single R.id.miv lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
