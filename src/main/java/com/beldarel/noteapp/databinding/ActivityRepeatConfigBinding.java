/*
 * Maps the activity_repeat_config layout onto final view fields. inflate creates the root,
 * attaches it by hand if asked, and calls bind. bind checks seven ids in order: appBarView,
 * appbar, cardviewNoVipHintArea, refreshHeader, refreshLayout, rv, tvCantEditHint. The first one
 * not found ends the search with a NullPointerException carrying its resource name. Only a fully
 * resolved set of views reaches the constructor, and the root must be a ConstraintLayout.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class ActivityRepeatConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from id cardviewNoVipHintArea.
   */
  @NonNull
  public final CardView cardNoVipHintArea;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from id rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from id tvCantEditHint, the last id bind checks.
   */
  @NonNull
  public final TextView cantEditHint;

  public ActivityRepeatConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBar,
      @NonNull CardView cardNoVipHintArea, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView cantEditHint) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBar = appBar;
    this.cardNoVipHintArea = cardNoVipHintArea;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.cantEditHint = cantEditHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeatConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches it separately, so the value given to bind
    // is always the inflated root.
    View root = inflater.inflate(R.layout.activity_repeat_config, parent, false);
    // A null parent with attachToParent set to true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatConfigBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so that after a break the error below names the first missing
    // view.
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

      id = R.id.cardviewNoVipHintArea;
      CardView cardNoVipHintArea = ViewBindings.findChildViewById(rootView, id);
      if (cardNoVipHintArea == null) {
        break missingId;
      }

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

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCantEditHint;
      TextView cantEditHint = ViewBindings.findChildViewById(rootView, id);
      if (cantEditHint == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded. A non-ConstraintLayout root
      // throws ClassCastException at this point.
      return new ActivityRepeatConfigBinding((ConstraintLayout) rootView, appBarView, appBar,
          cardNoVipHintArea, refreshHeader, refreshLayout, recyclerView, cantEditHint);
    }
    // Example: with both rv and tvCantEditHint absent, the break happens at rv, so only
    // package:id/rv appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
