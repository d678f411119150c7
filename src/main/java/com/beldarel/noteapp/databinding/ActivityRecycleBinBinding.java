/*
 * Gives typed access to the views of the activity_recycle_bin layout. The inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by id and stores it
 * in a final field. The first lookup that finds nothing stops the search and throws a
 * NullPointerException naming that id, so a returned binding has every field set. The root must be
 * a ConstraintLayout, and contentLayout holds that same root object rather than a separate child
 * view.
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
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRecycleBinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView card90DaysHint;

  @NonNull
  public final CardView cardNoVipHint;

  @NonNull
  public final LinearLayout llHintArea;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for an id;
   * changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from the view with id rv, not from an id matching this field's name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ActivityRecycleBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBar,
      @NonNull CardView card90DaysHint, @NonNull CardView cardNoVipHint,
      @NonNull LinearLayout llHintArea, @NonNull ConstraintLayout contentLayout,
      @NonNull ClassicsHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBar = appBar;
    this.card90DaysHint = card90DaysHint;
    this.cardNoVipHint = cardNoVipHint;
    this.llHintArea = llHintArea;
    this.contentLayout = contentLayout;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the root still gets the parent's layout
    // params. Attaching is done by hand below, because inflate with attach set to true returns the
    // parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. When a break leaves the labeled block, the
    // message below therefore names exactly the view that was not found; lookup order decides
    // which id is reported when several are absent.
    int id;
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card90DaysHint;
      CardView card90DaysHint = ViewBindings.findChildViewById(rootView, id);
      if (card90DaysHint == null) {
        break missingId;
      }

      id = R.id.cardNoVipHint;
      CardView cardNoVipHint = ViewBindings.findChildViewById(rootView, id);
      if (cardNoVipHint == null) {
        break missingId;
      }

      id = R.id.llHintArea;
      LinearLayout llHintArea = ViewBindings.findChildViewById(rootView, id);
      if (llHintArea == null) {
        break missingId;
      }

      // This cast runs before the refreshHeader lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException, even if a later id is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.refreshHeader;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityRecycleBinBinding((ConstraintLayout) rootView, appBarView, appBar,
          card90DaysHint, cardNoVipHint, llHintArea, contentLayout, refreshHeader, refreshLayout,
          recyclerView);
    }
    // Example: if the layout lacks card90DaysHint, id still holds R.id.card90DaysHint, and the
    // message ends with a resource name of the form package:id/card90DaysHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
