/*
 * Binds the popup_recycle_bin_action_confirm layout. inflate creates the tree, and bind resolves a
 * button, two cards and a linear layout by id, then wraps them with the FrameLayout root in a
 * holder whose fields are final. A missing view ends bind with a NullPointerException carrying the
 * resource name of the first id that failed.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class PopupRecycleBinActionConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CardView cardDeleteForever;

  @NonNull
  public final CardView cardRecover;

  /**
   * Looked up through R.id.llMutiButtonArea rather than an id matching this field's name.
   */
  @NonNull
  public final LinearLayout mutiButtonArea;

  /**
   * Assigns the arguments without checks; only bind verifies that each view was found before
   * calling this.
   */
  public PopupRecycleBinActionConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull CardView cardDeleteForever,
      @NonNull CardView cardRecover, @NonNull LinearLayout mutiButtonArea) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cardDeleteForever = cardDeleteForever;
    this.cardRecover = cardRecover;
    this.mutiButtonArea = mutiButtonArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecycleBinActionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecycleBinActionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. It must be non-null if attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.popup_recycle_bin_action_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecycleBinActionConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId:
    {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Both cards are required. A layout that drops either one makes bind throw even though
      // btnCancel was already found.
      id = R.id.cardDeleteForever;
      CardView cardDeleteForever = ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteForever == null) {
        break missingId;
      }

      id = R.id.cardRecover;
      CardView cardRecover = ViewBindings.findChildViewById(rootView, id);
      if (cardRecover == null) {
        break missingId;
      }

      id = R.id.llMutiButtonArea;
      LinearLayout mutiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (mutiButtonArea == null) {
        break missingId;
      }

      return new PopupRecycleBinActionConfirmBinding((FrameLayout) rootView, btnCancel,
          cardDeleteForever, cardRecover, mutiButtonArea);
    }
    // getResourceName turns the int id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException itself if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
