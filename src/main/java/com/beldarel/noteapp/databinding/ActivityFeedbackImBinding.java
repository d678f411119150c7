/*
 * Provides typed final fields for the views of the activity_feedback_im layout. Either inflate
 * overload leads to bind. bind resolves eight ids in a fixed order and either constructs the
 * binding or throws, naming the first id it could not find. There is no nested binding and no
 * appBarView lookup here, unlike the other feedback bindings.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityFeedbackImBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands back this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton btnGallery;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout clInputArea;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final RecyclerView rclWorkOrders;

  @NonNull
  public final FalsifyHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores each view once. bind ensures all eight were found, so a direct call with a null
   * argument breaks the NonNull contract the fields declare.
   */
  public ActivityFeedbackImBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton btnGallery, @NonNull Button btnSend,
      @NonNull ConstraintLayout clInputArea, @NonNull EditText edtInput,
      @NonNull RecyclerView rclWorkOrders, @NonNull FalsifyHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnGallery = btnGallery;
    this.btnSend = btnSend;
    this.clInputArea = clInputArea;
    this.edtInput = edtInput;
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
  public static ActivityFeedbackImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the layout root, not parent, is returned, then adds it to parent only
   * when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ActivityFeedbackImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only among rootView's descendants for each id and stops at the first that is absent.
   */
  @NonNull
  public static ActivityFeedbackImBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break here carries the failing id to the throw; for example, a layout without btnGallery
    // reports that id, and btnSend and the later views are never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      ImageButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clInputArea;
      ConstraintLayout clInputArea = ViewBindings.findChildViewById(rootView, id);
      if (clInputArea == null) {
        break missingId;
      }

      id = R.id.edtInput;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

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

      // Every lookup succeeded by this point; the cast throws ClassCastException if the root view
      // is not a ConstraintLayout.
      return new ActivityFeedbackImBinding((ConstraintLayout) rootView, appbar, btnGallery, btnSend,
          clInputArea, edtInput, rclWorkOrders, refreshHeader, refreshLayout);
    }
    // getResourceName turns the failing id into its full package:id/entry name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
