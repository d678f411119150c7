/*
 * Wraps the item_template_group layout: a titled section with a nested RecyclerView, a "more" area
 * with a text and an icon, and a divider, all exposed as typed fields. The inflate overloads build
 * the tree and pass its root to bind. bind finds the six children in order and throws, naming the
 * first one it cannot find, so a returned binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemTemplateGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with id clMore.
   */
  @NonNull
  public final ConstraintLayout moreLayout;

  /**
   * Bound to the view with id ivNext.
   */
  @NonNull
  public final ImageView nextIcon;

  /**
   * Bound to the view with id rvGroup; the binding only locates it and does not give it an adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView groupList;

  /**
   * Bound to the view with id tvGroupTitle.
   */
  @NonNull
  public final TextView groupTitle;

  /**
   * Bound to the view with id tvMore.
   */
  @NonNull
  public final TextView moreText;

  /**
   * Bound to the view with id viewGroupDivider.
   */
  @NonNull
  public final View groupDivider;

  /**
   * groupTitle and moreText are both TextView, so swapping them in a call would still compile; the
   * order here must match the call in bind.
   */
  public ItemTemplateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreLayout, @NonNull ImageView nextIcon,
      @NonNull RecyclerView groupList, @NonNull TextView groupTitle, @NonNull TextView moreText,
      @NonNull View groupDivider) {
    this.rootView = rootView;
    this.moreLayout = moreLayout;
    this.nextIcon = nextIcon;
    this.groupList = groupList;
    this.groupTitle = groupTitle;
    this.moreText = moreText;
    this.groupDivider = groupDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout parameters, so the returned view is the item root that bind
    // expects; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_template_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order clMore, ivNext, rvGroup, tvGroupTitle, tvMore, viewGroupDivider,
    // and the first one that returns null ends the search with id still set to it.
    missingId: {
      id = R.id.clMore;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.viewGroupDivider;
      View groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTemplateGroupBinding((ConstraintLayout) rootView, moreLayout, nextIcon,
          groupList, groupTitle, moreText, groupDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
