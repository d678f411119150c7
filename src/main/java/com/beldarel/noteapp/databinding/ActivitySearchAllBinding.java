/*
 * Gives typed access to the views of the activity_search_all layout. inflate creates the view tree
 * and passes the root to bind. bind looks up eight ids in order: appbar, btnBack, edtTitle,
 * flTitleArea, ivSearchButton, refreshHeader, refreshLayout, rv. It stops at the first one not
 * found and throws a NullPointerException with that id's resource name. The root is not searched
 * for; it is cast to ConstraintLayout and stored as rootView.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from id btnBack.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Filled from id edtTitle.
   */
  @NonNull
  public final EditText titleEdit;

  /**
   * Filled from id flTitleArea.
   */
  @NonNull
  public final FrameLayout titleArea;

  /**
   * Filled from id ivSearchButton.
   */
  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from id rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ActivitySearchAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton backButton, @NonNull EditText titleEdit,
      @NonNull FrameLayout titleArea, @NonNull ImageButton searchButton,
      @NonNull FalsifyHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.titleEdit = titleEdit;
    this.titleArea = titleArea;
    this.searchButton = searchButton;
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
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching is done below, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_search_all, parent, false);
    // addView throws if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAllBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.flTitleArea;
      FrameLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.ivSearchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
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

      // Runs only after all eight lookups succeed. A root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new ActivitySearchAllBinding((ConstraintLayout) rootView, appBar, backButton,
          titleEdit, titleArea, searchButton, refreshHeader, refreshLayout, recyclerView);
    }
    // Example: if flTitleArea is missing, the first three lookups pass, id holds R.id.flTitleArea,
    // and the message ends with package:id/flTitleArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
