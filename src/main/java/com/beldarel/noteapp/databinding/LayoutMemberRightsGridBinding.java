/*
 * Holds direct references to the views of the layout_member_rights_grid layout: a CardView root
 * and four LinearLayout children. Inflating goes through bind, which finds each child by id and
 * throws if any one is absent. The four children share one type, so the constructor's argument
 * order alone decides which field gets which view.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class LayoutMemberRightsGridBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout llGuest;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llLoginUser;

  @NonNull
  public final LinearLayout llMemberUser;

  /**
   * The four LinearLayout parameters have the same type. Passing them in the wrong order compiles
   * but binds each field to the wrong view.
   */
  public LayoutMemberRightsGridBinding(@NonNull CardView rootView, @NonNull LinearLayout llGuest,
      @NonNull LinearLayout llItems, @NonNull LinearLayout llLoginUser,
      @NonNull LinearLayout llMemberUser) {
    this.rootView = rootView;
    this.llGuest = llGuest;
    this.llItems = llItems;
    this.llLoginUser = llLoginUser;
    this.llMemberUser = llMemberUser;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberRightsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberRightsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent still supplies layout parameters. The explicit
    // addView then attaches the view, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_member_rights_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberRightsGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Lookups run in the order llGuest, llItems, llLoginUser, llMemberUser. If both llItems and
    // llMemberUser were absent, the error names llItems, the first one checked.
    missingId: {
      id = R.id.llGuest;
      LinearLayout llGuest = ViewBindings.findChildViewById(rootView, id);
      if (llGuest == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.llLoginUser;
      LinearLayout llLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (llLoginUser == null) {
        break missingId;
      }

      id = R.id.llMemberUser;
      LinearLayout llMemberUser = ViewBindings.findChildViewById(rootView, id);
      if (llMemberUser == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a CardView.
      return new LayoutMemberRightsGridBinding((CardView) rootView, llGuest, llItems, llLoginUser,
          llMemberUser);
    }
    // Reports the id assigned just before the failed lookup, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
