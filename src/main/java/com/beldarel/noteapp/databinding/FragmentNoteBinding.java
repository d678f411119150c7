/*
 * Wraps the fragment_note layout by inflating it, or taking a root that is already inflated, and
 * holding its CoordinatorLayout root and four child views in final fields, so callers reach them
 * without further lookups. Both inflate overloads end in bind, which is the one place where views
 * are looked up and where a missing one is reported. A binding is built only after every lookup
 * succeeds, so none of its view fields is ever null.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.widget.NoteDataSyncingView;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rclWorkOrders;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NoteDataSyncingView viewDataSyncing;

  public FragmentNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rclWorkOrders, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NoteDataSyncingView viewDataSyncing) {
    this.rootView = rootView;
    this.rclWorkOrders = rclWorkOrders;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.viewDataSyncing = viewDataSyncing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, and parent only supplies layout params. Adding it by hand afterwards keeps the
    // returned view the same in both cases. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below. Because id is
    // reassigned before every lookup, it holds the first id in this order that was not found.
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

      id = R.id.viewDataSyncing;
      NoteDataSyncingView viewDataSyncing = ViewBindings.findChildViewById(rootView, id);
      if (viewDataSyncing == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNoteBinding((CoordinatorLayout) rootView, rclWorkOrders, refreshHeader,
          refreshLayout, viewDataSyncing);
    }
    // getResourceName returns a package:type/entry name, so if rclWorkOrders is missing the
    // message ends in ":id/rclWorkOrders".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
