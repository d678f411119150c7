/*
 * Gives typed access to the popup_label_edit layout, which holds an EditText, a RecyclerView,
 * buttons and text views under a FrameLayout root. inflate produces the tree and passes its root
 * to bind. bind checks nine required children in a fixed order and either returns a complete
 * binding or throws. All fields are final and set once by the constructor, so the binding always
 * refers to the views present when it was created.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class PopupLabelEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardEdt;

  /**
   * The EditText is bound like any other child; nothing in this binding reads or limits its text.
   */
  @NonNull
  public final EditText edt;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rvLabelColor;

  @NonNull
  public final TextView tvEditCountHint;

  @NonNull
  public final TextView tvLabelColor;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Performs no lookups or checks; bind is the path that guarantees each argument is non-null.
   */
  public PopupLabelEditBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CardView cardEdt, @NonNull EditText edt,
      @NonNull LinearLayout llMutiButtonArea, @NonNull RecyclerView rvLabelColor,
      @NonNull TextView tvEditCountHint, @NonNull TextView tvLabelColor,
      @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardEdt = cardEdt;
    this.edt = edt;
    this.llMutiButtonArea = llMutiButtonArea;
    this.rvLabelColor = rvLabelColor;
    this.tvEditCountHint = tvEditCountHint;
    this.tvLabelColor = tvLabelColor;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but attaching is left to the step
    // below so bind gets the root itself.
    View root = inflater.inflate(R.layout.popup_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLabelEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Acts as a shared exit: any null lookup jumps past the constructor to the error code after
    // the block.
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

      id = R.id.cardEdt;
      CardView cardEdt = ViewBindings.findChildViewById(rootView, id);
      if (cardEdt == null) {
        break missingId;
      }

      // edt is checked after cardEdt, so if both were absent the error would report cardEdt.
      id = R.id.edt;
      EditText edt = ViewBindings.findChildViewById(rootView, id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.llMutiButtonArea;
      LinearLayout llMutiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llMutiButtonArea == null) {
        break missingId;
      }

      id = R.id.rvLabelColor;
      RecyclerView rvLabelColor = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelColor == null) {
        break missingId;
      }

      id = R.id.tvEditCountHint;
      TextView tvEditCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCountHint == null) {
        break missingId;
      }

      id = R.id.tvLabelColor;
      TextView tvLabelColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelColor == null) {
        break missingId;
      }

      id = R.id.tvLabelTitle;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // Reached only with all nine views found; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new PopupLabelEditBinding((FrameLayout) rootView, btnCancel, btnConfirm, cardEdt, edt,
          llMutiButtonArea, rvLabelColor, tvEditCountHint, tvLabelColor, tvLabelTitle);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
