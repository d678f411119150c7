/*
 * Holds direct references to the views of one inflated item_work_order layout: its CardView root
 * and seven children. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each child by id, throws on the first one it cannot find, and otherwise builds the
 * holder. bind can also wrap a tree inflated elsewhere, as long as its root is a CardView and
 * every id is present.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemWorkOrderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final LinearLayout llLabelArea;

  @NonNull
  public final LinearLayout llRemindArea;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Only stores the references. The null checks live in bind, so a caller using this constructor
   * directly must supply real views itself.
   */
  public ItemWorkOrderBinding(@NonNull CardView rootView, @NonNull ImageView ivAlarm,
      @NonNull LinearLayout llLabelArea, @NonNull LinearLayout llRemindArea,
      @NonNull TextView tvAlarm, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.llLabelArea = llLabelArea;
    this.llRemindArea = llRemindArea;
    this.tvAlarm = tvAlarm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters. The
    // explicit addView then does the attaching. Passing attachToParent as true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call. id still
    // holds the value that was not found, which the throw below reports.
    missingId: {
      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.llLabelArea;
      LinearLayout llLabelArea = ViewBindings.findChildViewById(rootView, id);
      if (llLabelArea == null) {
        break missingId;
      }

      id = R.id.llRemindArea;
      LinearLayout llRemindArea = ViewBindings.findChildViewById(rootView, id);
      if (llRemindArea == null) {
        break missingId;
      }

      id = R.id.tvAlarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ItemWorkOrderBinding((CardView) rootView, ivAlarm, llLabelArea, llRemindArea,
          tvAlarm, tvContent, tvTitle, tvUpdateTime);
    }
    // Turns the numeric id into its full resource name. For example, if tvTitle were absent, the
    // message would name tvTitle's resource instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
