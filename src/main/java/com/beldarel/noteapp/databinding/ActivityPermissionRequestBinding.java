/*
 * Binds the root of the activity_permission_request layout and its two buttons into one object.
 * inflate builds the tree and passes the root to bind. bind finds btnGrant and then btnReject, and
 * throws with the first one it cannot find.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ActivityPermissionRequestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button grantButton;

  @NonNull
  public final Button rejectButton;

  public ActivityPermissionRequestBinding(@NonNull ConstraintLayout root,
      @NonNull Button grantButton, @NonNull Button rejectButton) {
    this.root = root;
    this.grantButton = grantButton;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself reaches bind; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionRequestBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the button that was missing.
    int id;
    missingId: {
      id = R.id.btnGrant;
      Button grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // Both buttons were found, but the cast still requires the root to be a ConstraintLayout.
      return new ActivityPermissionRequestBinding((ConstraintLayout) rootView, grantButton,
          rejectButton);
    }
    // If neither button exists, the message names btnGrant, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
