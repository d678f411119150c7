/*
 * Wraps the popup_editor_skin layout in typed references. inflate builds the view tree, and bind
 * collects a MagicIndicator, a title TextView and a ViewPager2 from it. The root ConstraintLayout
 * fills two fields, rootView and contentRoot, so both point at the same object. If any of the
 * three looked-up ids is missing, bind throws rather than returning.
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
import androidx.viewpager2.widget.ViewPager2;

import com.beldarel.noteapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PopupEditorSkinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; anything done through either field acts on the one root view.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  public PopupEditorSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.magicIndicator = magicIndicator;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditorSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditorSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so bind gets the inflated root and not the parent; attaching
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_editor_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditorSkinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // contentRoot comes from the root by a cast rather than a lookup, so it can never be
      // reported missing; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // The resource id is magic_indicator while the field is magicIndicator; a failure message
      // shows the resource name.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new PopupEditorSkinBinding((ConstraintLayout) rootView, contentRoot, magicIndicator,
          tvTitle, vp);
    }
    // id still holds whichever lookup came back null first, so the message names that view alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
