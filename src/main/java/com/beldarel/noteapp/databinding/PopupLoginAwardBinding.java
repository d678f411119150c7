/*
 * Binds the popup_login_award layout to typed fields: three buttons, a top ImageView, a button
 * container and two TextViews under a FrameLayout root. The inflate overloads create the tree and
 * call bind, which finds the seven children in order and builds the binding only if none is
 * missing. The binding stores references only and keeps no other state.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class PopupLoginAwardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * btnSingleCancel and btnSingleConfirm are separate required views alongside btnConfirm; bind
   * fails if any of the three is absent.
   */
  @NonNull
  public final Button btnSingleCancel;

  @NonNull
  public final Button btnSingleConfirm;

  @NonNull
  public final ImageView ivTopBigImage;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the references as given; the parameter order must match the call in bind, since
   * several neighbouring parameters share a type.
   */
  public PopupLoginAwardBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnSingleCancel, @NonNull Button btnSingleConfirm,
      @NonNull ImageView ivTopBigImage, @NonNull LinearLayout llMutiButtonArea,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSingleCancel = btnSingleCancel;
    this.btnSingleConfirm = btnSingleConfirm;
    this.ivTopBigImage = ivTopBigImage;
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
  public static PopupLoginAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the popup root, which bind needs; a
    // supplied parent only provides layout params.
    View root = inflater.inflate(R.layout.popup_login_award, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of the block, leaving id set to the missing view's id for
    // the error below.
    missingId: {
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

      id = R.id.ivTopBigImage;
      ImageView ivTopBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBigImage == null) {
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

      // Reached only when all seven lookups succeed; the FrameLayout cast throws
      // ClassCastException if the root is of another type.
      return new PopupLoginAwardBinding((FrameLayout) rootView, btnConfirm, btnSingleCancel,
          btnSingleConfirm, ivTopBigImage, llMutiButtonArea, tvMessage, tvTitle);
    }
    // Resolves the failing id to its resource name, so the NullPointerException names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
