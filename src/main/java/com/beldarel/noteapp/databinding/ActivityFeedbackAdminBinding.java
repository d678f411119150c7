/*
 * Binds the activity_feedback_admin layout to typed fields for an AppBarView, an AppBarLayout, a
 * MagicIndicator and a ViewPager2. inflate creates the layout and delegates to bind, which finds
 * the four child views in order and throws a NullPointerException naming the first one that is
 * missing. getRoot returns the ConstraintLayout root.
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

public final class ActivityFeedbackAdminBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityFeedbackAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBar,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBar = appBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this layout's root; when
    // attachToParent is true, addView attaches it, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_feedback_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackAdminBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first absent view among appBarView, appbar, magic_indicator and
    // vp, and the code after the block reports that view.
    missingId: {
      id = R.id.appBarView;
      AppBarView appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The field magicIndicator is found under the layout ID magic_indicator, so searching the
      // XML by field name will not find it.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The field viewPager is bound from the short ID vp, not from an ID matching its name.
      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFeedbackAdminBinding((ConstraintLayout) rootView, appBarView, appBar,
          magicIndicator, viewPager);
    }
    // For example, a layout missing only vp passes three lookups and then throws a
    // NullPointerException naming vp's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
