/*
 * Holds typed references to the views of the item_note_content_media layout: a time area, a
 * preview area, four media item views and four date and time texts. Inflation passes the root to
 * bind. bind looks up each view by ID in a fixed order and builds the instance only when none is
 * missing. The four item views are looked up as NoteItemContentMediaItemView, so the layout must
 * declare them with that class for the typed assignments to succeed. The root is a LinearLayout,
 * unlike the ConstraintLayout root of the base content layout.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.recyclerview.viewholder.view.NoteItemContentMediaItemView;

public final class ItemNoteContentMediaBinding implements ViewBinding {
  /**
   * Top-level LinearLayout. No second field holds it, so the root is reached only here or through
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from clMediaTimeLeftArea, not from the clTimeLeftArea used by the base content layout.
   */
  @NonNull
  public final ConstraintLayout mediaTimeLeftArea;

  /**
   * Found by ID anywhere under the root. Moving the four item views into or out of this container
   * in the layout does not change how they are bound.
   */
  @NonNull
  public final LinearLayout mediaPreviewArea;

  /**
   * 媒体项 1
   */
  @NonNull
  public final NoteItemContentMediaItemView mediaItem1;

  /**
   * 媒体项 2
   */
  @NonNull
  public final NoteItemContentMediaItemView mediaItem2;

  /**
   * 媒体项 3
   */
  @NonNull
  public final NoteItemContentMediaItemView mediaItem3;

  /**
   * 媒体项 4
   */
  @NonNull
  public final NoteItemContentMediaItemView mediaItem4;

  /**
   * Bound from tvMediaDay. The month, update-time and year texts below likewise use
   * tvMedia-prefixed IDs, separate from tvDay, tvMonth and tvYear in the base layout.
   */
  @NonNull
  public final TextView mediaDayText;

  @NonNull
  public final TextView mediaMonthText;

  @NonNull
  public final TextView mediaUpdateTimeText;

  @NonNull
  public final TextView mediaYearText;

  /**
   * Stores the eleven references as given. mediaItem1 to mediaItem4 correspond in order to the IDs
   * miv1 to miv4.
   */
  public ItemNoteContentMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout mediaTimeLeftArea, @NonNull LinearLayout mediaPreviewArea,
      @NonNull NoteItemContentMediaItemView mediaItem1,
      @NonNull NoteItemContentMediaItemView mediaItem2,
      @NonNull NoteItemContentMediaItemView mediaItem3,
      @NonNull NoteItemContentMediaItemView mediaItem4, @NonNull TextView mediaDayText,
      @NonNull TextView mediaMonthText, @NonNull TextView mediaUpdateTimeText,
      @NonNull TextView mediaYearText) {
    this.rootView = rootView;
    this.mediaTimeLeftArea = mediaTimeLeftArea;
    this.mediaPreviewArea = mediaPreviewArea;
    this.mediaItem1 = mediaItem1;
    this.mediaItem2 = mediaItem2;
    this.mediaItem3 = mediaItem3;
    this.mediaItem4 = mediaItem4;
    this.mediaDayText = mediaDayText;
    this.mediaMonthText = mediaMonthText;
    this.mediaUpdateTimeText = mediaUpdateTimeText;
    this.mediaYearText = mediaYearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteContentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteContentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_content_media, parent, false);
    // A true attachToParent needs a non-null parent. The add happens before bind, so a missing ID
    // still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteContentMediaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. miv1 to miv4 are checked in order, so if
    // miv2 and miv4 are both absent, the message names miv2.
    missingId: {
      id = R.id.clMediaTimeLeftArea;
      ConstraintLayout mediaTimeLeftArea = ViewBindings.findChildViewById(rootView, id);
      if (mediaTimeLeftArea == null) {
        break missingId;
      }

      id = R.id.llMediaPreviewArea;
      LinearLayout mediaPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviewArea == null) {
        break missingId;
      }

      id = R.id.miv1;
      NoteItemContentMediaItemView mediaItem1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaItem1 == null) {
        break missingId;
      }

      id = R.id.miv2;
      NoteItemContentMediaItemView mediaItem2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaItem2 == null) {
        break missingId;
      }

      id = R.id.miv3;
      NoteItemContentMediaItemView mediaItem3 = ViewBindings.findChildViewById(rootView, id);
      if (mediaItem3 == null) {
        break missingId;
      }

      id = R.id.miv4;
      NoteItemContentMediaItemView mediaItem4 = ViewBindings.findChildViewById(rootView, id);
      if (mediaItem4 == null) {
        break missingId;
      }

      id = R.id.tvMediaDay;
      TextView mediaDayText = ViewBindings.findChildViewById(rootView, id);
      if (mediaDayText == null) {
        break missingId;
      }

      id = R.id.tvMediaMonth;
      TextView mediaMonthText = ViewBindings.findChildViewById(rootView, id);
      if (mediaMonthText == null) {
        break missingId;
      }

      id = R.id.tvMediaUpdateTime;
      TextView mediaUpdateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (mediaUpdateTimeText == null) {
        break missingId;
      }

      id = R.id.tvMediaYear;
      TextView mediaYearText = ViewBindings.findChildViewById(rootView, id);
      if (mediaYearText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all the lookups. A root of another type
      // therefore throws ClassCastException only once every child has been found.
      return new ItemNoteContentMediaBinding((LinearLayout) rootView, mediaTimeLeftArea,
          mediaPreviewArea, mediaItem1, mediaItem2, mediaItem3, mediaItem4, mediaDayText,
          mediaMonthText, mediaUpdateTimeText, mediaYearText);
    }
    // The message names the first missing view in lookup order, not every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
