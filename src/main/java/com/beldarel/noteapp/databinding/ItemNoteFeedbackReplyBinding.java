/*
 * Holds typed references to the read button, content text and title text of the
 * item_note_feedback_reply layout, together with its ConstraintLayout root. inflate creates the
 * layout and passes it to bind. bind resolves btnRead, tvContent and tvTitle in that order and
 * creates the instance only when all three exist. The tvContent and tvTitle IDs also appear in the
 * base content layout, but here each lookup searches only under this root.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemNoteFeedbackReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 已读 按钮
   */
  @NonNull
  public final Button readButton;

  /**
   * 内容文本
   */
  @NonNull
  public final TextView contentText;

  /**
   * 标题 text
   */
  @NonNull
  public final TextView titleText;

  /**
   * Assigns the four references directly. It relies on bind having checked that each view exists.
   */
  public ItemNoteFeedbackReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button readButton, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.readButton = readButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_feedback_reply, parent, false);
    // A true attachToParent needs a non-null parent. Attaching happens before bind, so a failed
    // lookup still leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteFeedbackReplyBinding bind(@NonNull View rootView) {
    int id;
    // If btnRead and tvTitle are both missing, the message names btnRead because it is checked
    // first.
    missingId: {
      id = R.id.btnRead;
      // The view under btnRead must be a Button or a subclass of it. Any other class throws
      // ClassCastException at this assignment, before the null check.
      Button readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups. A non-ConstraintLayout root fails here with
      // ClassCastException.
      return new ItemNoteFeedbackReplyBinding((ConstraintLayout) rootView, readButton, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
