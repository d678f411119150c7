/*
 * Holds typed references to the views of the activity_capture layout: the capture screen's image
 * buttons, two record-time labels, several container layouts and a camera view. A caller gets an
 * instance from inflate, which builds the layout and passes its root to bind, or calls bind on a
 * root that is already inflated. bind looks up each of the thirteen child views by ID and stops at
 * the first one that is absent. Every field is final and is set only by the constructor, and
 * getRoot returns the ConstraintLayout at the top of the layout.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFlashlightSwitch;

  @NonNull
  public final ImageButton btnStartRecordVideo;

  @NonNull
  public final ImageButton btnStopRecordVideo;

  @NonNull
  public final ImageButton btnSwitchFrontBack;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final ConstraintLayout clPreviewArea;

  @NonNull
  public final ConstraintLayout clTitleArea;

  @NonNull
  public final FrameLayout flSelectModeArea;

  /**
   * Declared as a ConstraintLayout, so the layout must use that class at this ID, or the typed
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlViewPageContainer;

  @NonNull
  public final TextView tvRecordTimeBottom;

  @NonNull
  public final TextView tvRecordTimeTop;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vCameraView;

  /**
   * Stores the views exactly as passed, with no lookup or null check of its own; bind is the path
   * that guarantees each field refers to a view found in the layout.
   */
  public ActivityCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnFlashlightSwitch, @NonNull ImageButton btnStartRecordVideo,
      @NonNull ImageButton btnStopRecordVideo, @NonNull ImageButton btnSwitchFrontBack,
      @NonNull ImageButton btnTakePhoto, @NonNull ConstraintLayout clPreviewArea,
      @NonNull ConstraintLayout clTitleArea, @NonNull FrameLayout flSelectModeArea,
      @NonNull ConstraintLayout rlViewPageContainer, @NonNull TextView tvRecordTimeBottom,
      @NonNull TextView tvRecordTimeTop, @NonNull View vCameraView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFlashlightSwitch = btnFlashlightSwitch;
    this.btnStartRecordVideo = btnStartRecordVideo;
    this.btnStopRecordVideo = btnStopRecordVideo;
    this.btnSwitchFrontBack = btnSwitchFrontBack;
    this.btnTakePhoto = btnTakePhoto;
    this.clPreviewArea = clPreviewArea;
    this.clTitleArea = clTitleArea;
    this.flSelectModeArea = flSelectModeArea;
    this.rlViewPageContainer = rlViewPageContainer;
    this.tvRecordTimeBottom = tvRecordTimeBottom;
    this.tvRecordTimeTop = tvRecordTimeTop;
    this.vCameraView = vCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither supplies a parent nor attaches, so the returned root has no parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the inflater returns
    // this layout's root rather than the parent; the parent only supplies layout params, and
    // addView below does the attaching. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before searching, so a break leaves id naming the
    // first view not found, in the order btnBack through vCameraView.
    // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFlashlightSwitch;
      ImageButton btnFlashlightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlightSwitch == null) {
        break missingId;
      }

      id = R.id.btnStartRecordVideo;
      ImageButton btnStartRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecordVideo == null) {
        break missingId;
      }

      id = R.id.btnStopRecordVideo;
      ImageButton btnStopRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecordVideo == null) {
        break missingId;
      }

      id = R.id.btnSwitchFrontBack;
      ImageButton btnSwitchFrontBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchFrontBack == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.clPreviewArea;
      ConstraintLayout clPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewArea == null) {
        break missingId;
      }

      id = R.id.clTitleArea;
      ConstraintLayout clTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (clTitleArea == null) {
        break missingId;
      }

      id = R.id.flSelectModeArea;
      FrameLayout flSelectModeArea = ViewBindings.findChildViewById(rootView, id);
      if (flSelectModeArea == null) {
        break missingId;
      }

      id = R.id.rlViewPageContainer;
      ConstraintLayout rlViewPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlViewPageContainer == null) {
        break missingId;
      }

      id = R.id.tvRecordTimeBottom;
      TextView tvRecordTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeBottom == null) {
        break missingId;
      }

      id = R.id.tvRecordTimeTop;
      TextView tvRecordTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeTop == null) {
        break missingId;
      }

      id = R.id.vCameraView;
      View vCameraView = ViewBindings.findChildViewById(rootView, id);
      if (vCameraView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityCaptureBinding((ConstraintLayout) rootView, btnBack, btnFlashlightSwitch,
          btnStartRecordVideo, btnStopRecordVideo, btnSwitchFrontBack, btnTakePhoto,
          clPreviewArea, clTitleArea, flSelectModeArea, rlViewPageContainer, tvRecordTimeBottom,
          tvRecordTimeTop, vCameraView);
    }
    // Turns the failing numeric ID into its resource name for the message; for example, a layout
    // lacking btnTakePhoto passes the five earlier lookups and then reports btnTakePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
