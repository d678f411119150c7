/*
 * Wraps the main activity layout so callers reach its views as typed fields instead of repeated
 * findViewById calls. Callers either inflate the layout through one of the inflate overloads or
 * hand an already-inflated root to bind; both paths end in bind. bind looks up each required view
 * by ID and passes them all, with the root, to the constructor. Lookups stop at the first ID that
 * cannot be found, and a NullPointerException naming that resource is thrown, so a binding that
 * bind returns has every field set. An instance never changes: its fields are final and assigned
 * once in the constructor.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m02_main.widget.MainButtonTipsView;
import com.beldarel.noteapp.m06_voice.VoiceFunctionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewBinding requires only getRoot; the rest of the class is static factories plus public final
 * view references.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout. bind gets it by casting the view it was given, so the layout's top element
   * must be a CoordinatorLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Looked up under R.id.appbar, not under an ID spelled like the field.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final ImageButton btnSmartFunction;

  @NonNull
  public final ImageButton btnSmartFunctionCalendar;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final FrameLayout flAddRecordButton;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitleImageBig;

  @NonNull
  public final LinearLayout llAddRecordButtonArea;

  /**
   * Looked up under R.id.magic_indicator; the field name is the camel-cased form of that ID.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MainButtonTipsView tipsViewCalendar;

  @NonNull
  public final MainButtonTipsView tipsViewNote;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up under R.id.toolbar_layout.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v;

  @NonNull
  public final VoiceFunctionView vfv;

  /**
   * Looked up under R.id.view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnCamera,
      @NonNull ImageButton btnSmartFunction, @NonNull ImageButton btnSmartFunctionCalendar,
      @NonNull ImageButton btnVoice, @NonNull FrameLayout flAddRecordButton,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTitleImageBig,
      @NonNull LinearLayout llAddRecordButtonArea, @NonNull MagicIndicator magicIndicator,
      @NonNull MainButtonTipsView tipsViewCalendar, @NonNull MainButtonTipsView tipsViewNote,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTabTitle, @NonNull TextView tvTitle,
      @NonNull View v, @NonNull VoiceFunctionView vfv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCamera = btnCamera;
    this.btnSmartFunction = btnSmartFunction;
    this.btnSmartFunctionCalendar = btnSmartFunctionCalendar;
    this.btnVoice = btnVoice;
    this.flAddRecordButton = flAddRecordButton;
    this.ivLogo = ivLogo;
    this.ivTitleImageBig = ivTitleImageBig;
    this.llAddRecordButtonArea = llAddRecordButtonArea;
    this.magicIndicator = magicIndicator;
    this.tipsViewCalendar = tipsViewCalendar;
    this.tipsViewNote = tipsViewNote;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTabTitle = tvTabTitle;
    this.tvTitle = tvTitle;
    this.v = v;
    this.vfv = vfv;
    this.viewPager = viewPager;
  }

  /**
   * Returns the layout root with its concrete type, which is what an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the root element are not resolved against any
   * container. The caller still has to attach the result, usually via setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked for it. When attaching,
    // LayoutInflater returns the parent rather than the inflated root, and bind needs the layout's
    // own top view. Passing parent still lets suitable layout params be generated for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is assigned before each search, so a break out of
    // the labeled block leaves it naming the view that was missing.
    int id;
    // Each break leaves this block early, skipping the constructor call and falling through to the
    // exception below; the return is reached only when all twenty lookups succeed.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views under rootView for the ID and returns null when none
      // matches. The result is typed by the assignment target, so a view of a different class
      // carrying this ID would fail here with ClassCastException rather than returning null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageButton btnCamera = ViewBindings.findChildViewById(rootView, R.id.btnCamera);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnSmartFunction;
      ImageButton btnSmartFunction = ViewBindings.findChildViewById(rootView, R.id.btnSmartFunction);
      if (btnSmartFunction == null) {
        break missingId;
      }

      id = R.id.btnSmartFunctionCalendar;
      ImageButton btnSmartFunctionCalendar = ViewBindings.findChildViewById(rootView, R.id.btnSmartFunctionCalendar);
      if (btnSmartFunctionCalendar == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageButton btnVoice = ViewBindings.findChildViewById(rootView, R.id.btnVoice);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.flAddRecordButton;
      FrameLayout flAddRecordButton = ViewBindings.findChildViewById(rootView, R.id.flAddRecordButton);
      if (flAddRecordButton == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTitleImageBig;
      ImageView ivTitleImageBig = ViewBindings.findChildViewById(rootView, R.id.ivTitleImageBig);
      if (ivTitleImageBig == null) {
        break missingId;
      }

      id = R.id.llAddRecordButtonArea;
      LinearLayout llAddRecordButtonArea = ViewBindings.findChildViewById(rootView, R.id.llAddRecordButtonArea);
      if (llAddRecordButtonArea == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, R.id.magic_indicator);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tipsViewCalendar;
      MainButtonTipsView tipsViewCalendar = ViewBindings.findChildViewById(rootView, R.id.tipsViewCalendar);
      if (tipsViewCalendar == null) {
        break missingId;
      }

      id = R.id.tipsViewNote;
      MainButtonTipsView tipsViewNote = ViewBindings.findChildViewById(rootView, R.id.tipsViewNote);
      if (tipsViewNote == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, R.id.tvTabTitle);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, R.id.v);
      if (v == null) {
        break missingId;
      }

      id = R.id.vfv;
      VoiceFunctionView vfv = ViewBindings.findChildViewById(rootView, R.id.vfv);
      if (vfv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is evaluated only after every child lookup has succeeded, so a missing child
      // is reported before a wrong root type would be.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appbar, btnCamera,
          btnSmartFunction, btnSmartFunctionCalendar, btnVoice, flAddRecordButton, ivLogo,
          ivTitleImageBig, llAddRecordButtonArea, magicIndicator, tipsViewCalendar, tipsViewNote,
          toolbar, toolbarLayout, tvSubTitle, tvTabTitle, tvTitle, v, vfv, viewPager);
    }
    // getResourceName turns the numeric ID into its full "package:id/name" form so the message is
    // readable. For example, a missing tvTitle yields a message ending in ":id/tvTitle", and v,
    // vfv and viewPager are never looked up, so only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
