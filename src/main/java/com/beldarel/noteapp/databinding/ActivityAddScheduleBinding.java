/*
 * Binds the activity_add_schedule layout to typed fields: two app-bar views, three hint cards with
 * their texts, a MagicIndicator, a divider and a ViewPager2. inflate builds the tree from
 * R.layout.activity_add_schedule and hands it to bind. bind finds the 11 children by id in
 * declaration order and builds the instance only if none is missing. Otherwise it throws with the
 * resource name of the first absent id.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAddScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A project widget found by the id appBarView. It is separate from appBar below, which comes
   * from the id appbar, so the two ids differ only in spelling.
   */
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The three cards are found by the ids cardviewCantEditHintArea, cardviewCantUploadHintArea and
   * cardviewNoAlarmPermissionsHintArea, not by names matching these fields.
   */
  @NonNull
  public final CardView cardCantEditHint;

  @NonNull
  public final CardView cardCantUploadHint;

  @NonNull
  public final CardView cardNoAlarmPermissionsHint;

  /**
   * Found by the id magic_indicator, with an underscore, unlike the field name.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvCantEditHint;

  @NonNull
  public final TextView tvCantUploadHint;

  @NonNull
  public final TextView tvNoAlarmPermissionsHint;

  /**
   * Typed as plain View, so any view class carrying the viewDivider id passes bind's type check.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Found by the short id vp.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns fields without checks; only bind verifies that each view exists.
   */
  public ActivityAddScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarView, @NonNull AppBarLayout appBar,
      @NonNull CardView cardCantEditHint, @NonNull CardView cardCantUploadHint,
      @NonNull CardView cardNoAlarmPermissionsHint, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvCantEditHint, @NonNull TextView tvCantUploadHint,
      @NonNull TextView tvNoAlarmPermissionsHint, @NonNull View viewDivider,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.appBar = appBar;
    this.cardCantEditHint = cardCantEditHint;
    this.cardCantUploadHint = cardCantUploadHint;
    this.cardNoAlarmPermissionsHint = cardNoAlarmPermissionsHint;
    this.magicIndicator = magicIndicator;
    this.tvCantEditHint = tvCantEditHint;
    this.tvCantUploadHint = tvCantUploadHint;
    this.tvNoAlarmPermissionsHint = tvNoAlarmPermissionsHint;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root afterwards, so bind always receives the
    // layout's own root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent, only the first one,
      // starting with appBarView, is reported.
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

      id = R.id.cardviewCantEditHintArea;
      CardView cardCantEditHint = ViewBindings.findChildViewById(rootView, id);
      if (cardCantEditHint == null) {
        break missingId;
      }

      id = R.id.cardviewCantUploadHintArea;
      CardView cardCantUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (cardCantUploadHint == null) {
        break missingId;
      }

      id = R.id.cardviewNoAlarmPermissionsHintArea;
      CardView cardNoAlarmPermissionsHint = ViewBindings.findChildViewById(rootView, id);
      if (cardNoAlarmPermissionsHint == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tvCantEditHint;
      TextView tvCantEditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCantEditHint == null) {
        break missingId;
      }

      id = R.id.tvCantUploadHint;
      TextView tvCantUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCantUploadHint == null) {
        break missingId;
      }

      id = R.id.tvNoAlarmPermissionsHint;
      TextView tvNoAlarmPermissionsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarmPermissionsHint == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityAddScheduleBinding((ConstraintLayout) rootView, appBarView, appBar,
          cardCantEditHint, cardCantUploadHint, cardNoAlarmPermissionsHint, magicIndicator,
          tvCantEditHint, tvCantUploadHint, tvNoAlarmPermissionsHint, viewDivider, viewPager);
    }
    // Builds the message from the last id tried, for example one ending in id/vp if the pager
    // alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
