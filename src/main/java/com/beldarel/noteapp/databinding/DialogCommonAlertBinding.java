/*
 * Holds references to the views of the dialog_common_alert layout: a title and a message text, an
 * edit field and a card, a linear layout, and two sets of cancel and confirm buttons. inflate
 * leads into bind, which searches the nine child views in a fixed order and throws at the first
 * one absent, so a returned binding has every field set. The root must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class DialogCommonAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSingleCancel;

  @NonNull
  public final Button btnSingleConfirm;

  @NonNull
  public final CardView cardEdt;

  @NonNull
  public final EditText edt;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps both sets of buttons as given; which set is visible is not decided here.
   */
  public DialogCommonAlertBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Button btnSingleCancel,
      @NonNull Button btnSingleConfirm, @NonNull CardView cardEdt, @NonNull EditText edt,
      @NonNull LinearLayout llMutiButtonArea, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnSingleCancel = btnSingleCancel;
    this.btnSingleConfirm = btnSingleConfirm;
    this.cardEdt = cardEdt;
    this.edt = edt;
    this.llMutiButtonArea = llMutiButtonArea;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAlertBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before every search, so a break leaves it naming the view not found, and the throw
    // below is reached only through a break. For example, with tvMessage and tvTitle both absent,
    // the break at tvMessage keeps R.id.tvMessage and only that name is reported.
    missingId: {
      id = R.id.btnCancel;
      // The generic lookup result is cast to Button on assignment; a view of another class with
      // this id throws ClassCastException, not the missing-view error.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSingleCancel;
      Button btnSingleCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleCancel == null) {
        break missingId;
      }

      id = R.id.btnSingleConfirm;
      Button btnSingleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleConfirm == null) {
        break missingId;
      }

      id = R.id.cardEdt;
      CardView cardEdt = ViewBindings.findChildViewById(rootView, id);
      if (cardEdt == null) {
        break missingId;
      }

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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all nine lookups
      // have passed.
      return new DialogCommonAlertBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          btnSingleCancel, btnSingleConfirm, cardEdt, edt, llMutiButtonArea, tvMessage, tvTitle);
    }
    // The resource name of the missing id is put in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
