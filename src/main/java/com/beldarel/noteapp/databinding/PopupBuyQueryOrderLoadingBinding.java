/*
 * Wraps the popup_buy_query_order_loading layout: a FrameLayout root holding one
 * ContentLoadingProgressBar. Inflation flows into bind, which throws if the progress bar's id is
 * absent and otherwise returns the holder.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class PopupBuyQueryOrderLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  /**
   * Stores the references without checking them; the checks happen only in bind.
   */
  public PopupBuyQueryOrderLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar pbLoading) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBuyQueryOrderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBuyQueryOrderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a supplied parent still provides layout parameters.
    // addView then attaches, so attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_buy_query_order_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBuyQueryOrderLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.pbLoading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Both the root cast and the pbLoading lookup must succeed, or this holder is never built.
      return new PopupBuyQueryOrderLoadingBinding((FrameLayout) rootView, pbLoading);
    }
    // Only reached when pbLoading is absent, so the message names pbLoading's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
