/*
 * Wraps the item_template_item_big layout and exposes a CardView background with a title and a
 * content text view. The inflate overloads build the tree and hand its root to bind, which finds
 * the three children by id and either builds the binding or throws. It looks up the same three ids
 * as ItemTemplateItemHorizontalBinding, so code that fills a template item can use either layout
 * in the same way.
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

import com.beldarel.noteapp.R;

public final class ItemTemplateItemBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with id cardTemplateBg.
   */
  @NonNull
  public final CardView templateBackground;

  /**
   * Bound to the view with id tvTemplateContent.
   */
  @NonNull
  public final TextView templateContent;

  /**
   * Bound to the view with id tvTemplateTitle.
   */
  @NonNull
  public final TextView templateTitle;

  /**
   * templateContent and templateTitle share the TextView type, so their positions must match the
   * call in bind or the two views would be swapped without a compile error.
   */
  public ItemTemplateItemBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView templateBackground, @NonNull TextView templateContent,
      @NonNull TextView templateTitle) {
    this.rootView = rootView;
    this.templateBackground = templateBackground;
    this.templateContent = templateContent;
    this.templateTitle = templateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the item root for bind; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_template_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateItemBigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view in the
    // order cardTemplateBg, tvTemplateContent, tvTemplateTitle.
    missingId: {
      id = R.id.cardTemplateBg;
      CardView templateBackground = ViewBindings.findChildViewById(rootView, id);
      if (templateBackground == null) {
        break missingId;
      }

      id = R.id.tvTemplateContent;
      TextView templateContent = ViewBindings.findChildViewById(rootView, id);
      if (templateContent == null) {
        break missingId;
      }

      id = R.id.tvTemplateTitle;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      return new ItemTemplateItemBigBinding((ConstraintLayout) rootView, templateBackground,
          templateContent, templateTitle);
    }
    // For a missing title the message ends in ":id/tvTemplateTitle", because getResourceName
    // returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
