/*
 * Wraps the item_template_item_horizontal layout and gives typed access to its CardView
 * background, content text and title text. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks up cardTemplateBg, tvTemplateContent and tvTemplateTitle. These are
 * the same ids that ItemTemplateItemBigBinding resolves, so the two bindings expose identical
 * fields and differ only in the layout they inflate.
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

public final class ItemTemplateItemHorizontalBinding implements ViewBinding {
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
   * The two TextView parameters can be swapped without a type error, so the order content then
   * title must match the call in bind.
   */
  public ItemTemplateItemHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTemplateItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, so the returned view is the item root rather
    // than the parent; with attachToParent true, a null parent cannot be attached to.
    View root = inflater.inflate(R.layout.item_template_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateItemHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup assigns id first, so if the content view is missing the break leaves id at
    // tvTemplateContent and the title is never looked up.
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

      // The root must be a ConstraintLayout, or the cast throws ClassCastException before the
      // binding is built.
      return new ItemTemplateItemHorizontalBinding((ConstraintLayout) rootView, templateBackground,
          templateContent, templateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
