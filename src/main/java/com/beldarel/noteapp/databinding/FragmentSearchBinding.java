/*
 * Holds typed references into the fragment_search layout: two image views, a refresh header and
 * layout, three RecyclerViews, three TextViews paired by name with those lists, and two title
 * TextViews, all under a ConstraintLayout root. The inflate overloads build the view tree and hand
 * it to bind, which resolves all twelve child ids in a fixed order before it constructs anything.
 * If any id is not found, no binding is created and a NullPointerException names that id. Once
 * built, the fields are final and stay bound to this one view tree for the binding's lifetime.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivLabelManager;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView tvEmptyViewRvHistory;

  @NonNull
  public final TextView tvEmptyViewRvLabel;

  @NonNull
  public final TextView tvEmptyViewRvTime;

  @NonNull
  public final TextView tvHistorySearchTitle;

  @NonNull
  public final TextView tvLabelSearchTitle;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteHistory, @NonNull ImageView ivLabelManager,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvLabel, @NonNull RecyclerView rvTime,
      @NonNull TextView tvEmptyViewRvHistory, @NonNull TextView tvEmptyViewRvLabel,
      @NonNull TextView tvEmptyViewRvTime, @NonNull TextView tvHistorySearchTitle,
      @NonNull TextView tvLabelSearchTitle) {
    this.rootView = rootView;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivLabelManager = ivLabelManager;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvHistory = rvHistory;
    this.rvLabel = rvLabel;
    this.rvTime = rvTime;
    this.tvEmptyViewRvHistory = tvEmptyViewRvHistory;
    this.tvEmptyViewRvLabel = tvEmptyViewRvLabel;
    this.tvEmptyViewRvTime = tvEmptyViewRvTime;
    this.tvHistorySearchTitle = tvHistorySearchTitle;
    this.tvLabelSearchTitle = tvLabelSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false here; parent, if any, only shapes
    // the layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same step: set id, search rootView's descendants, and break
    // out on null. This leaves id equal to the failing lookup's id for the throw after the block.
    missingId: {
      id = R.id.ivDeleteHistory;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.ivLabelManager;
      ImageView ivLabelManager = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelManager == null) {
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

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rvTime;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      // The three empty-view TextViews are looked up after all three RecyclerViews. So if both
      // rvTime and tvEmptyViewRvTime are missing, the error names rvTime.
      id = R.id.tvEmptyViewRvHistory;
      TextView tvEmptyViewRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewRvHistory == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewRvLabel;
      TextView tvEmptyViewRvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewRvLabel == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewRvTime;
      TextView tvEmptyViewRvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewRvTime == null) {
        break missingId;
      }

      id = R.id.tvHistorySearchTitle;
      TextView tvHistorySearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySearchTitle == null) {
        break missingId;
      }

      id = R.id.tvLabelSearchTitle;
      TextView tvLabelSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSearchTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last requirement, so a root of another type passes all
      // twelve lookups and then fails here with ClassCastException.
      return new FragmentSearchBinding((ConstraintLayout) rootView, ivDeleteHistory, ivLabelManager,
          refreshHeader, refreshLayout, rvHistory, rvLabel, rvTime, tvEmptyViewRvHistory,
          tvEmptyViewRvLabel, tvEmptyViewRvTime, tvHistorySearchTitle, tvLabelSearchTitle);
    }
    // Turns the int id back into its resource name so the message can say which view is missing,
    // for example one ending in ":id/rvLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
