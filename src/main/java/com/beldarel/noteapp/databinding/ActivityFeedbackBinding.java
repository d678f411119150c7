/*
 * Exposes the views of the activity_feedback layout as typed final fields. Both inflate overloads
 * inflate that layout and end in bind. bind checks ten ids in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Unlike the detail bindings, there is
 * no nested binding here: every field is a plain view taken straight from the tree.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFeedbackImages;

  @NonNull
  public final RecyclerView rvFeedbackType;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvImageCount;

  /**
   * Assigns each argument once. bind only reaches this after every lookup returned non-null, so
   * direct callers must uphold that themselves.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appbar, @NonNull Button btnSubmit,
      @NonNull EditText edtContent, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFeedbackImages,
      @NonNull RecyclerView rvFeedbackType, @NonNull TextView tvContentCount,
      @NonNull TextView tvImageCount) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.edtContent = edtContent;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvFeedbackImages = rvFeedbackImages;
    this.rvFeedbackType = rvFeedbackType;
    this.tvContentCount = tvContentCount;
    this.tvImageCount = tvImageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root has no container-derived layout params until
   * the caller places it.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated root, not parent, is the view
    // returned; parent is passed only so the root's layout params can be built from it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is looked up among the descendants of rootView, not rootView itself, and the first
   * absent one ends the search.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Leaving this block by break skips the constructor and jumps to the throw with id still set;
    // for example, a layout without tvContentCount reports that id even if tvImageCount is also
    // missing.
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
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

      id = R.id.rvFeedbackImages;
      RecyclerView rvFeedbackImages = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImages == null) {
        break missingId;
      }

      id = R.id.rvFeedbackType;
      RecyclerView rvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tvContentCount;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      // All ten views were found at this point; casting rootView to ConstraintLayout throws
      // ClassCastException if the layout's root is another type.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, appBarView, appbar, btnSubmit,
          edtContent, refreshHeader, refreshLayout, rvFeedbackImages, rvFeedbackType,
          tvContentCount, tvImageCount);
    }
    // id is the lookup that came back null, and getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
