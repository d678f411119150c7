/*
 * Binds the fragment_work_order layout: its ConstraintLayout root, a RecyclerView and the refresh
 * header and layout, each looked up once by id and kept in a final field. Both inflate overloads
 * create the view tree and call bind. bind returns a binding only when all three children exist
 * and otherwise throws with the missing id's name.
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
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWorkOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rclWorkOrders;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentWorkOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rclWorkOrders, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rclWorkOrders = rclWorkOrders;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the call returns the layout's own root. parent is still
    // passed so the root receives its layout params, and addView then attaches it only on request;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkOrderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order rclWorkOrders, refreshHeader, refreshLayout decides which id is reported
    // when several are missing, since the first null breaks out.
    missingId: {
      id = R.id.rclWorkOrders;
      RecyclerView rclWorkOrders = ViewBindings.findChildViewById(rootView, id);
      if (rclWorkOrders == null) {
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentWorkOrderBinding((ConstraintLayout) rootView, rclWorkOrders, refreshHeader,
          refreshLayout);
    }
    // Builds the message from the resource name of the last id tried, for example one ending in
    // ":id/refreshLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
