/*
 * Holds ready-made references to the views of the dialog_share layout, so callers do not repeat id
 * lookups. A binding comes from inflate, which inflates the layout and passes the new root to
 * bind, or from bind on a root that is already inflated. bind resolves each required child by id,
 * checks it, and hands all of them to the constructor, which fills the final fields. The root must
 * be a FrameLayout and every looked-up child must exist; otherwise bind throws and no binding is
 * created.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so a layout whose root is another
   * type fails with ClassCastException before this field is set.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view with id llMutiButtonArea. The three share areas below come from
   * llShareToSinaWeibo, llShareToWeixinFriend and llShareToWeixinMoment, in that order.
   */
  @NonNull
  public final LinearLayout multiButtonArea;

  @NonNull
  public final LinearLayout shareToSinaWeiboArea;

  @NonNull
  public final LinearLayout shareToWeixinFriendArea;

  @NonNull
  public final LinearLayout shareToWeixinMomentArea;

  /**
   * messageText and titleText are bound from tvMessage and tvTitle.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public DialogShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout multiButtonArea, @NonNull LinearLayout shareToSinaWeiboArea,
      @NonNull LinearLayout shareToWeixinFriendArea,
      @NonNull LinearLayout shareToWeixinMomentArea, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.multiButtonArea = multiButtonArea;
    this.shareToSinaWeiboArea = shareToSinaWeiboArea;
    this.shareToWeixinFriendArea = shareToWeixinFriendArea;
    this.shareToWeixinMomentArea = shareToWeixinMomentArea;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the XML root have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by hand below. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and the first null skips the rest. If both tvMessage
      // and tvTitle are absent, the error names tvMessage.
      id = R.id.llMutiButtonArea;
      LinearLayout multiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (multiButtonArea == null) {
        break missingId;
      }

      id = R.id.llShareToSinaWeibo;
      LinearLayout shareToSinaWeiboArea = ViewBindings.findChildViewById(rootView, id);
      if (shareToSinaWeiboArea == null) {
        break missingId;
      }

      id = R.id.llShareToWeixinFriend;
      LinearLayout shareToWeixinFriendArea = ViewBindings.findChildViewById(rootView, id);
      if (shareToWeixinFriendArea == null) {
        break missingId;
      }

      id = R.id.llShareToWeixinMoment;
      LinearLayout shareToWeixinMomentArea = ViewBindings.findChildViewById(rootView, id);
      if (shareToWeixinMomentArea == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogShareBinding((FrameLayout) rootView, multiButtonArea, shareToSinaWeiboArea,
          shareToWeixinFriendArea, shareToWeixinMomentArea, messageText, titleText);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
