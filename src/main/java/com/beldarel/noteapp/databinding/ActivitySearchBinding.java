/*
 * Binds the activity_search layout to final view fields. The first five ids it checks (appbar,
 * btnBack, edtTitle, flTitleArea, ivSearchButton) are the same as in ActivitySearchAllBinding.
 * Here they are followed by a page indicator and a pager instead of a refreshable list. inflate
 * builds the tree, and bind resolves the seven ids in order. The first id not found ends bind with
 * a NullPointerException naming it, so no binding is returned with a view unset.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldarel.noteapp.R;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final FrameLayout titleArea;

  @NonNull
  public final ImageButton searchButton;

  /**
   * Filled from id magic_indicator.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Filled from id vp, the last id bind checks.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull EditText titleEdit, @NonNull FrameLayout titleArea,
      @NonNull ImageButton searchButton, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.titleEdit = titleEdit;
    this.titleArea = titleArea;
    this.searchButton = searchButton;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params, then attaches the root by hand, so bind
    // receives the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.flTitleArea;
      FrameLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.ivSearchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, appBar, backButton, titleEdit,
          titleArea, searchButton, magicIndicator, viewPager);
    }
    // Example: if magic_indicator and vp are both absent, the break happens at magic_indicator, so
    // only package:id/magic_indicator appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
