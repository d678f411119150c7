/*
 * Binds the activity_record_template layout into one object with non-null fields for its app bar
 * pair, a MagicIndicator, a divider view and a ViewPager2. bind is reached through inflate or by a
 * direct call with an inflated root. It looks up the five children by ID in order and constructs
 * the binding only once all are present, otherwise throwing with the first missing ID.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRecordTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as plain View, so bind accepts a view of any class under the viewGroupDivider ID.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityRecordTemplateBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBarLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull View dividerView,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.appBarView = appBarView;
    this.appBarLayout = appBarLayout;
    this.magicIndicator = magicIndicator;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecordTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand, so bind always receives the layout root;
   * passing true requires a non-null parent.
   */
  @NonNull
  public static ActivityRecordTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // IDs here differ from field names: magic_indicator fills magicIndicator and vp fills
      // viewPager.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewGroupDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast assumes the layout's top element is
      // a ConstraintLayout.
      return new ActivityRecordTemplateBinding((ConstraintLayout) rootView, appBarView, appBarLayout,
          magicIndicator, dividerView, viewPager);
    }
    // Only the first missing ID in lookup order is reported. For example, a missing vp with
    // everything else present gives a message ending in ":id/vp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
