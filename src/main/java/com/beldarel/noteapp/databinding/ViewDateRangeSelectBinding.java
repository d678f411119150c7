/*
 * Binds the date range picker layout under a FrameLayout root: two DateSingleSelectView children,
 * dssvStart and dssvEnd, a confirm area container, and confirm and reset buttons. Both inflate
 * overloads route to bind, which checks the five children and builds the object only when all
 * exist. The object then keeps final references to them.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m04_search.widget.DateSingleSelectView;

public final class ViewDateRangeSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final DateSingleSelectView dssvEnd;

  @NonNull
  public final DateSingleSelectView dssvStart;

  @NonNull
  public final LinearLayout llConfirmArea;

  public ViewDateRangeSelectBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnReset, @NonNull DateSingleSelectView dssvEnd,
      @NonNull DateSingleSelectView dssvStart, @NonNull LinearLayout llConfirmArea) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.dssvEnd = dssvEnd;
    this.dssvStart = dssvStart;
    this.llConfirmArea = llConfirmArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateRangeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, but false means attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_date_range_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateRangeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The end picker is checked before the start, so with both absent the error names dssvEnd.
    // With only dssvStart absent, the message names dssvStart after btnConfirm, btnReset and
    // dssvEnd were found.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.dssvEnd;
      DateSingleSelectView dssvEnd = ViewBindings.findChildViewById(rootView, id);
      if (dssvEnd == null) {
        break missingId;
      }

      id = R.id.dssvStart;
      DateSingleSelectView dssvStart = ViewBindings.findChildViewById(rootView, id);
      if (dssvStart == null) {
        break missingId;
      }

      id = R.id.llConfirmArea;
      LinearLayout llConfirmArea = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmArea == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewDateRangeSelectBinding((FrameLayout) rootView, btnConfirm, btnReset, dssvEnd,
          dssvStart, llConfirmArea);
    }
    // getResourceName turns the id kept at the break into package:id/name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
