/*
 * Binds the My tab's option list: it inflates the layout, finds seven required child views by id
 * and exposes them as final fields next to the root. Both inflate overloads end in bind, the
 * single place where lookups and the missing-view check happen. A binding object exists only when
 * every view was found, so its fields can be used without null checks.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

/**
 * Holds the views of view_my_option: the option rows of the My tab.
 */
public final class ViewMyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutButton;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView optionDialogButton;

  @NonNull
  public final TextView orderListButton;

  /**
   * The only entry that is a ConstraintLayout rather than a TextView, so the layout must keep that
   * type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout recycleBinButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView usageHelpButton;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private ViewMyOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutButton,
      @NonNull TextView feedbackButton,
      @NonNull TextView optionDialogButton,
      @NonNull TextView orderListButton,
      @NonNull ConstraintLayout recycleBinButton,
      @NonNull TextView settingsButton,
      @NonNull TextView usageHelpButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.feedbackButton = feedbackButton;
    this.optionDialogButton = optionDialogButton;
    this.orderListButton = orderListButton;
    this.recycleBinButton = recycleBinButton;
    this.settingsButton = settingsButton;
    this.usageHelpButton = usageHelpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added separately, so the parent still supplies layout
    // params while the value kept is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.view_my_option, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the parent is optional only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyOptionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still holding the view that was missing,
    // so the code after the block can name it.
    missingId: {
      id = R.id.aboutButton;
      TextView aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.optionDialogButton;
      TextView optionDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (optionDialogButton == null) {
        break missingId;
      }

      id = R.id.orderListButton;
      TextView orderListButton = ViewBindings.findChildViewById(rootView, id);
      if (orderListButton == null) {
        break missingId;
      }

      id = R.id.recycleBinButton;
      ConstraintLayout recycleBinButton = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.usageHelpButton;
      TextView usageHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (usageHelpButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ViewMyOptionBinding((LinearLayout) rootView, aboutButton, feedbackButton, optionDialogButton, orderListButton, recycleBinButton, settingsButton, usageHelpButton);
    }
    // getResourceName turns the numeric id into its package:type/name form so the error names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
