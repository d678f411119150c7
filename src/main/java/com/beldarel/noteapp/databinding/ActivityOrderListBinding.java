/*
 * Binds the activity_order_list layout into one object with non-null fields for its app bar pair,
 * refresh header, refresh layout and orders list. Callers reach bind either directly with an
 * inflated root or through inflate. bind looks up the five children by ID in a fixed order. It
 * returns the binding when all of them exist and otherwise throws with the first missing ID.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from the rvOrders ID, not from an ID matching the field name.
   */
  @NonNull
  public final RecyclerView ordersRecyclerView;

  public ActivityOrderListBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBarLayout,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView ordersRecyclerView) {
    this.root = root;
    this.appBarView = appBarView;
    this.appBarLayout = appBarLayout;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.ordersRecyclerView = ordersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. The root is attached afterwards by
   * addView, which throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and reaches the error
    // message.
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

      id = R.id.rvOrders;
      RecyclerView ordersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      // Runs only if every lookup above returned a view; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, appBarView, appBarLayout,
          refreshHeader, refreshLayout, ordersRecyclerView);
    }
    // If appbar is missing, the lookups stop there, so an rvOrders that is also missing is not
    // reported; only one ID is named per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
