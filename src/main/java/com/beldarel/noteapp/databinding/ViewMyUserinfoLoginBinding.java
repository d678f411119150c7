/*
 * Binds the logged-in part of the My tab: it inflates the layout, finds seven required child views
 * by id and exposes them as final fields next to the root. Every inflate path ends in bind, where
 * the lookups and the missing-view check live. A binding is only built once all views were found,
 * so its fields never hold null.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

/**
 * Holds the views of view_my_userinfo_login: the member (logged-in) area of the My tab.
 */
public final class ViewMyUserinfoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * A Button here, unlike the TextView rows, so the layout must keep that widget type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button detailButton;

  @NonNull
  public final TextView expiryText;

  /**
   * A container, not a text view; a different widget type in the layout would fail the same way.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView recordCountText;

  @NonNull
  public final TextView scheduleCountText;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private ViewMyUserinfoLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull Button detailButton,
      @NonNull TextView expiryText,
      @NonNull LinearLayout infoLayout,
      @NonNull TextView nicknameText,
      @NonNull TextView recordCountText,
      @NonNull TextView scheduleCountText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.detailButton = detailButton;
    this.expiryText = expiryText;
    this.infoLayout = infoLayout;
    this.nicknameText = nicknameText;
    this.recordCountText = recordCountText;
    this.scheduleCountText = scheduleCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyUserinfoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyUserinfoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent supplies layout params while the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.view_my_userinfo_login, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true would throw, so attaching requires a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyUserinfoLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the message after it can name that view.
    missingId: {
      // Ids such as avatarImage and infoLayout are looked up beneath this root only, so other
      // layouts reusing the same names do not interfere.
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.detailButton;
      Button detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.recordCountText;
      TextView recordCountText = ViewBindings.findChildViewById(rootView, id);
      if (recordCountText == null) {
        break missingId;
      }

      id = R.id.scheduleCountText;
      TextView scheduleCountText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCountText == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the layout's root must be a LinearLayout for
      // the cast to succeed.
      return new ViewMyUserinfoLoginBinding((LinearLayout) rootView, avatarImage, detailButton, expiryText, infoLayout, nicknameText, recordCountText, scheduleCountText);
    }
    // Turns the numeric id into its package:type/name form so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
