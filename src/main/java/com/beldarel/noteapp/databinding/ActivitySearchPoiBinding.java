/*
 * Holds direct references to the views of the activity_search_poi layout, so callers reach the
 * search field, the suggestion and location lists, the toolbar and the buttons without further
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind searches
 * for sixteen child views in a fixed order and hands them, with the root, to the constructor. It
 * throws at the first required view it cannot find, so a binding it returns has every field set.
 * The root must be a CoordinatorLayout, and container is that same root object rather than a
 * child.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivitySearchPoiBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageButton btnCurrentLocation;

  @NonNull
  public final CardView cardBtnCloseSuggestion;

  @NonNull
  public final CardView cardBtnSearchKeyword;

  @NonNull
  public final ConstraintLayout clMapArea;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivInputSearch;

  @NonNull
  public final LinearLayout llLocationPoi;

  @NonNull
  public final LinearLayout llSuggestionPoi;

  /**
   * Not looked up by id: bind fills it with the root cast to CoordinatorLayout, so container,
   * rootView and getRoot all refer to one object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView rvLocationPoi;

  @NonNull
  public final RecyclerView rvSuggestionPoi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCancelButton;

  /**
   * Stores the references exactly as given and checks nothing; bind is the path that finds and
   * validates them before calling here.
   */
  public ActivitySearchPoiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnConfirm,
      @NonNull ImageButton btnCurrentLocation, @NonNull CardView cardBtnCloseSuggestion,
      @NonNull CardView cardBtnSearchKeyword, @NonNull ConstraintLayout clMapArea,
      @NonNull EditText edtSearch, @NonNull ImageView ivClearText, @NonNull ImageView ivInputSearch,
      @NonNull LinearLayout llLocationPoi, @NonNull LinearLayout llSuggestionPoi,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView rvLocationPoi,
      @NonNull RecyclerView rvSuggestionPoi, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCancelButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnConfirm = btnConfirm;
    this.btnCurrentLocation = btnCurrentLocation;
    this.cardBtnCloseSuggestion = cardBtnCloseSuggestion;
    this.cardBtnSearchKeyword = cardBtnSearchKeyword;
    this.clMapArea = clMapArea;
    this.edtSearch = edtSearch;
    this.ivClearText = ivClearText;
    this.ivInputSearch = ivInputSearch;
    this.llLocationPoi = llLocationPoi;
    this.llSuggestionPoi = llSuggestionPoi;
    this.container = container;
    this.rvLocationPoi = rvLocationPoi;
    this.rvSuggestionPoi = rvSuggestionPoi;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCancelButton = tvCancelButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left detached, so the
    // caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can derive layout params for the root; attachToRoot
    // is false because inflating with it true would return the parent, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_search_poi, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPoiBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found, and the return at the end of the block means the code after it runs only after a
    // break. For example, with both edtSearch and toolbar absent, the search stops at edtSearch
    // and only that name is reported.
    missingId: {
      // The id searched is appbar, while the field is appBar; renaming the field does not change
      // which id is looked up.
      id = R.id.appbar;
      // findChildViewById is generic, so each result is cast to its declared type on assignment; a
      // view of another class with the same id throws ClassCastException rather than the
      // missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCurrentLocation;
      ImageButton btnCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentLocation == null) {
        break missingId;
      }

      id = R.id.cardBtnCloseSuggestion;
      CardView cardBtnCloseSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnCloseSuggestion == null) {
        break missingId;
      }

      id = R.id.cardBtnSearchKeyword;
      CardView cardBtnSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnSearchKeyword == null) {
        break missingId;
      }

      id = R.id.clMapArea;
      ConstraintLayout clMapArea = ViewBindings.findChildViewById(rootView, id);
      if (clMapArea == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.ivInputSearch;
      ImageView ivInputSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivInputSearch == null) {
        break missingId;
      }

      id = R.id.llLocationPoi;
      LinearLayout llLocationPoi = ViewBindings.findChildViewById(rootView, id);
      if (llLocationPoi == null) {
        break missingId;
      }

      id = R.id.llSuggestionPoi;
      LinearLayout llSuggestionPoi = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestionPoi == null) {
        break missingId;
      }

      // Taken without a lookup and before the remaining searches; a root that is not a
      // CoordinatorLayout throws ClassCastException here instead of the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rvLocationPoi;
      RecyclerView rvLocationPoi = ViewBindings.findChildViewById(rootView, id);
      if (rvLocationPoi == null) {
        break missingId;
      }

      id = R.id.rvSuggestionPoi;
      RecyclerView rvSuggestionPoi = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestionPoi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is toolbar_layout, with an underscore, though the field is toolbarLayout.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCancelButton;
      TextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      return new ActivitySearchPoiBinding((CoordinatorLayout) rootView, appBar, btnConfirm,
          btnCurrentLocation, cardBtnCloseSuggestion, cardBtnSearchKeyword, clMapArea, edtSearch,
          ivClearText, ivInputSearch, llLocationPoi, llSuggestionPoi, container, rvLocationPoi,
          rvSuggestionPoi, toolbar, toolbarLayout, tvCancelButton);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // callers of bind see a missing view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
