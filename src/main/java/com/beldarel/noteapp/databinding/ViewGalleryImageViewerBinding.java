/*
 * Binds the view_gallery_image_viewer layout: a ConstraintLayout root with a CardView, two
 * LinearLayouts and an included block wrapped in a nested binding. bind looks the children up by
 * id in order. For the included block it wraps the found view in an ItemNoteContentBaseBinding, so
 * callers reach that block's widgets through layoutNoteContentBase. Any missing child ends in a
 * NullPointerException naming its id.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ViewGalleryImageViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardNote;

  /**
   * Held as a nested binding object, not a View, wrapping the child found under
   * R.id.layoutNoteContentBase.
   */
  @NonNull
  public final ItemNoteContentBaseBinding layoutNoteContentBase;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llNoteContentBaseArea;

  public ViewGalleryImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardNote,
      @NonNull ItemNoteContentBaseBinding layoutNoteContentBase,
      @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llNoteContentBaseArea) {
    this.rootView = rootView;
    this.cardNote = cardNote;
    this.layoutNoteContentBase = layoutNoteContentBase;
    this.llDetail = llDetail;
    this.llNoteContentBaseArea = llNoteContentBaseArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root; attaching is left to the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gallery_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryImageViewerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cardNote;
      CardView cardNote = ViewBindings.findChildViewById(rootView, id);
      if (cardNote == null) {
        break missingId;
      }

      id = R.id.layoutNoteContentBase;
      // Looked up as a plain View, so no widget-type cast happens at this step; only the null
      // check applies.
      View layoutNoteContentBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoteContentBase == null) {
        break missingId;
      }
      // Any exception from the nested bind passes out of this method uncaught. The nested binding
      // is built before llDetail and llNoteContentBaseArea are checked, so it is discarded if
      // either of them is missing.
      ItemNoteContentBaseBinding binding_layoutNoteContentBase = ItemNoteContentBaseBinding.bind(layoutNoteContentBase);

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llNoteContentBaseArea;
      LinearLayout llNoteContentBaseArea = ViewBindings.findChildViewById(rootView, id);
      if (llNoteContentBaseArea == null) {
        break missingId;
      }

      return new ViewGalleryImageViewerBinding((ConstraintLayout) rootView, cardNote,
          binding_layoutNoteContentBase, llDetail, llNoteContentBaseArea);
    }
    // If cardNote and layoutNoteContentBase are present but llDetail is missing, id was last set
    // to R.id.llDetail and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
