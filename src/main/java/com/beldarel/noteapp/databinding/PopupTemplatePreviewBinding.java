/*
 * Gives one object holding the views of the template preview popup: its two buttons, the preview
 * editor, the title field and the title label. Both inflate overloads end in bind, which finds
 * every required view under the root and passes them all to the constructor. bind also works on
 * its own for a view inflated elsewhere, and the object keeps only final references, fixed once
 * built.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;

public final class PopupTemplatePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecordEditorView editorViewPreview;

  @NonNull
  public final EditText edtreviewTemplateTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, with no lookup or null check, so a caller who builds one directly
   * must pass views from one tree; bind is the path that verifies them.
   */
  public PopupTemplatePreviewBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull RecordEditorView editorViewPreview,
      @NonNull EditText edtreviewTemplateTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editorViewPreview = editorViewPreview;
    this.edtreviewTemplateTitle = edtreviewTemplateTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and false keeps inflation
    // from attaching. The attach is done on the next lines instead, so the view handed to bind is
    // the layout root and never the parent.
    View root = inflater.inflate(R.layout.popup_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTemplatePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Because id is set before each search, it names the missing view after a break. If btnConfirm
    // is absent, the editor, title field and label lookups never run and the message shows
    // btnConfirm.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editorViewPreview;
      RecordEditorView editorViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (editorViewPreview == null) {
        break missingId;
      }

      id = R.id.edtreviewTemplateTitle;
      EditText edtreviewTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtreviewTemplateTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, even when all children were found.
      return new PopupTemplatePreviewBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          editorViewPreview, edtreviewTemplateTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
