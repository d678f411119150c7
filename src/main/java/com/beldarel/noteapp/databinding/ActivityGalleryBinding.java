/*
 * Binds R.layout.activity_gallery to typed view references. inflate builds the tree, optionally
 * attaches it to a parent, then calls bind. bind checks seven children by ID in a fixed order and
 * builds an immutable holder, storing the root view twice, as rootView and as contentLayout. The
 * first child that is not found ends binding with a NullPointerException naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView hintCard;

  @NonNull
  public final LinearLayout hintArea;

  /**
   * Always the same object as rootView rather than a separate child, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView galleryList;

  /**
   * Stores references without checks; bind passes the same root object for both rootView and
   * contentLayout.
   */
  public ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarView appBarView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView hintCard,
      @NonNull LinearLayout hintArea, @NonNull ConstraintLayout contentLayout,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView galleryList) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBarLayout = appBarLayout;
    this.hintCard = hintCard;
    this.hintArea = hintArea;
    this.contentLayout = contentLayout;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.galleryList = galleryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which therefore returns the new root. A
    // true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break out of the labeled block reports exactly the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.card90DaysHint;
      CardView hintCard = ViewBindings.findChildViewById(rootView, id);
      if (hintCard == null) {
        break missingId;
      }

      id = R.id.llHintArea;
      LinearLayout hintArea = ViewBindings.findChildViewById(rootView, id);
      if (hintArea == null) {
        break missingId;
      }

      // The root view itself doubles as this binding's content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The cast just above runs after the first four lookups. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException before the refresh views and the
      // list are looked up at all.
      id = R.id.refreshHeader;
      FalsifyHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // findChildViewById returns whatever view has this ID, typed by the assignment. A view of
      // another class under R.id.rv throws ClassCastException here instead of taking the
      // missing-view path.
      id = R.id.rv;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((ConstraintLayout) rootView, appBarView, appBarLayout,
          hintCard, hintArea, contentLayout, refreshHeader, refreshLayout, galleryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
