/*
 * Binds the guest part of the My tab: it inflates the layout, finds seven required child views by
 * id and exposes them as final fields beside the root. Both inflate overloads funnel into bind,
 * the one place that looks views up and rejects a layout missing any of them. A binding object
 * therefore always has every field set.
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
 * Holds the views of view_my_userinfo_unlogin: the guest area of the My tab.
 */
public final class ViewMyUserinfoUnloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * One of two LinearLayout entries; if the layout changes its type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * A Button rather than a TextView, so the layout must keep that widget type.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView recordCountText;

  @NonNull
  public final TextView scheduleCountText;

  /**
   * Only reachable from bind, after each lookup has produced a view.
   */
  private ViewMyUserinfoUnloginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull LinearLayout extraLayout,
      @NonNull LinearLayout infoLayout,
      @NonNull Button loginButton,
      @NonNull TextView nicknameText,
      @NonNull TextView recordCountText,
      @NonNull TextView scheduleCountText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.extraLayout = extraLayout;
    this.infoLayout = infoLayout;
    this.loginButton = loginButton;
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
  public static ViewMyUserinfoUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root receives no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyUserinfoUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and then added by hand, so parent layout params still apply
    // and the layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.view_my_userinfo_unlogin, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; only the detached path may pass null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyUserinfoUnloginBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id left on the missing view, which the
    // lines after it report.
    missingId: {
      id = R.id.avatarImage;
      // Searched beneath this root only, so the same id names in the logged-in layout cause no
      // clash.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.extraLayout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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

      // Reached only when all seven views exist; the cast requires the layout's root to be a
      // LinearLayout.
      return new ViewMyUserinfoUnloginBinding((LinearLayout) rootView, avatarImage, extraLayout, infoLayout, loginButton, nicknameText, recordCountText, scheduleCountText);
    }
    // Converts the numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
