/*
 * Binds the item_common_menu_logout layout, whose ConstraintLayout root is exposed both as
 * rootView and as content. bind looks up no children by id, so it fails only on a null root or a
 * root that is not a ConstraintLayout.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldarel.noteapp.R;

public final class ItemCommonMenuLogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  public ItemCommonMenuLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonMenuLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonMenuLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_menu_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonMenuLogoutBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, this one throws a NullPointerException whose message is
    // just "rootView", and it does so before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself, not a child, so both fields hold the same object.
    ConstraintLayout content = (ConstraintLayout) rootView;

    return new ItemCommonMenuLogoutBinding((ConstraintLayout) rootView, content);
  }
}
