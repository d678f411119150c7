/*
 * Binds the activity_note_export layout to one object with a typed, non-null field for the root
 * and for each of fifteen child views. The children are an app bar pair, two buttons, four
 * ConstraintLayout containers, an image, a progress bar and five text views. inflate creates the
 * tree from the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves each child by ID in the order below and constructs the object only
 * after all are found; otherwise it throws with the first missing ID.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNoteExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button grantButton;

  @NonNull
  public final Button openFolderButton;

  @NonNull
  public final ConstraintLayout contentArea;

  @NonNull
  public final ConstraintLayout exportResultArea;

  @NonNull
  public final ConstraintLayout exportingArea;

  @NonNull
  public final ConstraintLayout permissionArea;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultMessage;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView exportingText;

  @NonNull
  public final TextView permissionMessage;

  @NonNull
  public final TextView permissionTitle;

  /**
   * Stores the arguments by position with no checks. Several arguments share a type: four
   * ConstraintLayouts besides root, five TextViews and two Buttons. Swapped arguments therefore
   * still compile, and bind is where each ID is paired with its field.
   */
  public ActivityNoteExportBinding(@NonNull ConstraintLayout root, @NonNull AppBarView appBarView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button grantButton,
      @NonNull Button openFolderButton, @NonNull ConstraintLayout contentArea,
      @NonNull ConstraintLayout exportResultArea, @NonNull ConstraintLayout exportingArea,
      @NonNull ConstraintLayout permissionArea, @NonNull ImageView successImage,
      @NonNull ProgressBar progressBar, @NonNull TextView resultMessage,
      @NonNull TextView resultTitle, @NonNull TextView exportingText,
      @NonNull TextView permissionMessage, @NonNull TextView permissionTitle) {
    this.root = root;
    this.appBarView = appBarView;
    this.appBarLayout = appBarLayout;
    this.grantButton = grantButton;
    this.openFolderButton = openFolderButton;
    this.contentArea = contentArea;
    this.exportResultArea = exportResultArea;
    this.exportingArea = exportingArea;
    this.permissionArea = permissionArea;
    this.successImage = successImage;
    this.progressBar = progressBar;
    this.resultMessage = resultMessage;
    this.resultTitle = resultTitle;
    this.exportingText = exportingText;
    this.permissionMessage = permissionMessage;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as inflating with no parent and not attaching, so the root gets no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static ActivityNoteExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated layout root; had the
    // inflater attached it, the returned view would be parent instead.
    View root = inflater.inflate(R.layout.activity_note_export, parent, false);
    // The root is attached by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteExportBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the constructor and
    // falling through to the error path below.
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

      // IDs and field names diverge in this layout: btnGrant fills grantButton, clContentArea
      // fills contentArea and tvPermTitle fills permissionTitle.
      id = R.id.btnGrant;
      Button grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.btnOpenFolder;
      Button openFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (openFolderButton == null) {
        break missingId;
      }

      id = R.id.clContentArea;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.clExportResultArea;
      ConstraintLayout exportResultArea = ViewBindings.findChildViewById(rootView, id);
      if (exportResultArea == null) {
        break missingId;
      }

      id = R.id.clExportingArea;
      ConstraintLayout exportingArea = ViewBindings.findChildViewById(rootView, id);
      if (exportingArea == null) {
        break missingId;
      }

      id = R.id.clPermissionArea;
      ConstraintLayout permissionArea = ViewBindings.findChildViewById(rootView, id);
      if (permissionArea == null) {
        break missingId;
      }

      id = R.id.ivExportSuccess;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.pbExporting;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvExportResultMessage;
      TextView resultMessage = ViewBindings.findChildViewById(rootView, id);
      if (resultMessage == null) {
        break missingId;
      }

      id = R.id.tvExportResultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.tvExporting;
      TextView exportingText = ViewBindings.findChildViewById(rootView, id);
      if (exportingText == null) {
        break missingId;
      }

      id = R.id.tvPermMessage;
      TextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionMessage == null) {
        break missingId;
      }

      id = R.id.tvPermTitle;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActivityNoteExportBinding((ConstraintLayout) rootView, appBarView, appBarLayout,
          grantButton, openFolderButton, contentArea, exportResultArea, exportingArea,
          permissionArea, successImage, progressBar, resultMessage, resultTitle, exportingText,
          permissionMessage, permissionTitle);
    }
    // When several views are absent, only the first in lookup order is reported. For example, if
    // btnOpenFolder and tvExporting are both missing, the message names btnOpenFolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
