/*
 * Binds the item_alarm_config layout, exposing its ConstraintLayout root, a CardView, an inner
 * ConstraintLayout, a check ImageView and a title TextView. The inflate overloads produce the view
 * tree and pass it to bind, which finds four children by id and throws on the first one absent.
 * rootLayout is not looked up: bind fills it with the root itself, so rootLayout and rootView name
 * the same view.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemAlarmConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clCardViewRoot;

  /**
   * Holds the same object as rootView when the binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvTitle;

  public ItemAlarmConfigBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clCardViewRoot, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivChecked, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCardViewRoot = clCardViewRoot;
    this.rootLayout = rootLayout;
    this.ivChecked = ivChecked;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root. The manual addView attaches it only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_alarm_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw, with id set to the id that failed; the order is
    // cardView, clCardViewRoot, ivChecked, tvTitle.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clCardViewRoot;
      ConstraintLayout clCardViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCardViewRoot == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root view, cast here to ConstraintLayout. A
      // root of another type throws ClassCastException before ivChecked is checked.
      ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout2, so both fields refer to one
      // view.
      return new ItemAlarmConfigBinding((ConstraintLayout) rootView, cardView, clCardViewRoot,
          rootLayout2, ivChecked, tvTitle);
    }
    // For example, a layout without tvTitle ends the message with ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
