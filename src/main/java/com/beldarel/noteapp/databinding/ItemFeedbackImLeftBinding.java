/*
 * Turns the item_feedback_im_left layout, a ConstraintLayout with ivAuth and ivAvatar images and
 * date, message and user-name text views, into typed references. Its fields match
 * ItemFeedbackImRightBinding except for the extra ivAuth image. Both inflate overloads end in
 * bind, which looks up the five children by id and throws, naming the first one it cannot find.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemFeedbackImLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the views as given; only bind confirms that each one was found.
   */
  public ItemFeedbackImLeftBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAuth,
      @NonNull ImageView ivAvatar, @NonNull TextView tvDate, @NonNull TextView tvMessage,
      @NonNull TextView tvUserName) {
    this.root = root;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedbackImLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed over only for layout params; the root is attached by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_im_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImLeftBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // ivAuth is checked first; when the layout lacks it, the error names ivAuth even if other
      // children are missing too.
      id = R.id.ivAuth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemFeedbackImLeftBinding((ConstraintLayout) rootView, ivAuth, ivAvatar, tvDate,
          tvMessage, tvUserName);
    }
    // Example: if tvMessage is missing, id holds R.id.tvMessage here and the message ends in
    // id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
