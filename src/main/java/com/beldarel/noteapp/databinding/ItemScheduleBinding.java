/*
 * Wraps the item_schedule layout, a FrameLayout root holding a card, several ConstraintLayout and
 * LinearLayout areas, eleven text views, an icon and a divider, and exposes each as a typed field.
 * The inflate overloads create the tree and pass its root to bind. bind looks up the twenty
 * children one after another and passes them to the constructor in a fixed positional order. If
 * any child is missing, construction stops and an exception names that view's resource.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardScheduleType;

  /**
   * Bound to the view with id clContentArea.
   */
  @NonNull
  public final ConstraintLayout contentArea;

  /**
   * Bound to the view with id clInfo.
   */
  @NonNull
  public final ConstraintLayout infoArea;

  /**
   * Bound to the child with id clRoot; it is a separate view from rootView, the FrameLayout that
   * is the layout root.
   */
  @NonNull
  public final ConstraintLayout rootArea;

  /**
   * Bound to the view with id clTargetDate.
   */
  @NonNull
  public final ConstraintLayout targetDateArea;

  /**
   * Bound to the view with id ivScheduleType.
   */
  @NonNull
  public final ImageView scheduleTypeIcon;

  /**
   * Bound to the view with id llContentArea.
   */
  @NonNull
  public final LinearLayout contentLinearArea;

  /**
   * Bound to the view with id llSpecialDayInfo.
   */
  @NonNull
  public final LinearLayout specialDayInfo;

  /**
   * Bound to the view with id llTimeArea.
   */
  @NonNull
  public final LinearLayout timeArea;

  /**
   * Bound to the view with id tvContent.
   */
  @NonNull
  public final TextView contentText;

  /**
   * Bound to the view with id tvDataSyncNo.
   */
  @NonNull
  public final TextView dataSyncNoText;

  /**
   * Bound to the view with id tvDataSyncYes.
   */
  @NonNull
  public final TextView dataSyncYesText;

  /**
   * Bound to the view with id tvEndTime.
   */
  @NonNull
  public final TextView endTimeText;

  /**
   * Bound to the view with id tvFullDay.
   */
  @NonNull
  public final TextView fullDayText;

  /**
   * Bound to the view with id tvLocation.
   */
  @NonNull
  public final TextView locationText;

  /**
   * Bound to the view with id tvScheduleDate.
   */
  @NonNull
  public final TextView scheduleDateText;

  /**
   * Bound to the view with id tvScheduleType.
   */
  @NonNull
  public final TextView scheduleTypeText;

  /**
   * Bound to the view with id tvStartTime.
   */
  @NonNull
  public final TextView startTimeText;

  /**
   * Bound to the view with id tvTargetDate.
   */
  @NonNull
  public final TextView targetDateText;

  @NonNull
  public final View viewDivider;

  /**
   * Arguments are matched by position only, and several share a type: the eleven TextView
   * parameters could be swapped without a type error, so this order must stay in step with the
   * call at the end of bind.
   */
  public ItemScheduleBinding(@NonNull FrameLayout rootView, @NonNull CardView cardScheduleType,
      @NonNull ConstraintLayout contentArea, @NonNull ConstraintLayout infoArea,
      @NonNull ConstraintLayout rootArea, @NonNull ConstraintLayout targetDateArea,
      @NonNull ImageView scheduleTypeIcon, @NonNull LinearLayout contentLinearArea,
      @NonNull LinearLayout specialDayInfo, @NonNull LinearLayout timeArea,
      @NonNull TextView contentText, @NonNull TextView dataSyncNoText,
      @NonNull TextView dataSyncYesText, @NonNull TextView endTimeText,
      @NonNull TextView fullDayText, @NonNull TextView locationText,
      @NonNull TextView scheduleDateText, @NonNull TextView scheduleTypeText,
      @NonNull TextView startTimeText, @NonNull TextView targetDateText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardScheduleType = cardScheduleType;
    this.contentArea = contentArea;
    this.infoArea = infoArea;
    this.rootArea = rootArea;
    this.targetDateArea = targetDateArea;
    this.scheduleTypeIcon = scheduleTypeIcon;
    this.contentLinearArea = contentLinearArea;
    this.specialDayInfo = specialDayInfo;
    this.timeArea = timeArea;
    this.contentText = contentText;
    this.dataSyncNoText = dataSyncNoText;
    this.dataSyncYesText = dataSyncYesText;
    this.endTimeText = endTimeText;
    this.fullDayText = fullDayText;
    this.locationText = locationText;
    this.scheduleDateText = scheduleDateText;
    this.scheduleTypeText = scheduleTypeText;
    this.startTimeText = startTimeText;
    this.targetDateText = targetDateText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout
    // parameters while returning the FrameLayout root itself; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break leaves id at
    // that view. Only the first missing view in this order is reported, and later views are not
    // checked; for example, with tvLocation absent, the error names tvLocation even if tvStartTime
    // is also absent.
    missingId: {
      id = R.id.cardScheduleType;
      CardView cardScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleType == null) {
        break missingId;
      }

      id = R.id.clContentArea;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout rootArea = ViewBindings.findChildViewById(rootView, id);
      if (rootArea == null) {
        break missingId;
      }

      id = R.id.clTargetDate;
      ConstraintLayout targetDateArea = ViewBindings.findChildViewById(rootView, id);
      if (targetDateArea == null) {
        break missingId;
      }

      id = R.id.ivScheduleType;
      ImageView scheduleTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeIcon == null) {
        break missingId;
      }

      id = R.id.llContentArea;
      LinearLayout contentLinearArea = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearArea == null) {
        break missingId;
      }

      id = R.id.llSpecialDayInfo;
      LinearLayout specialDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (specialDayInfo == null) {
        break missingId;
      }

      id = R.id.llTimeArea;
      LinearLayout timeArea = ViewBindings.findChildViewById(rootView, id);
      if (timeArea == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvDataSyncNo;
      TextView dataSyncNoText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncNoText == null) {
        break missingId;
      }

      id = R.id.tvDataSyncYes;
      TextView dataSyncYesText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncYesText == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tvFullDay;
      TextView fullDayText = ViewBindings.findChildViewById(rootView, id);
      if (fullDayText == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvScheduleDate;
      TextView scheduleDateText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDateText == null) {
        break missingId;
      }

      id = R.id.tvScheduleType;
      TextView scheduleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeText == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tvTargetDate;
      TextView targetDateText = ViewBindings.findChildViewById(rootView, id);
      if (targetDateText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException; the arguments
      // follow the constructor's parameter order.
      return new ItemScheduleBinding((FrameLayout) rootView, cardScheduleType, contentArea,
          infoArea, rootArea, targetDateArea, scheduleTypeIcon, contentLinearArea, specialDayInfo,
          timeArea, contentText, dataSyncNoText, dataSyncYesText, endTimeText, fullDayText,
          locationText, scheduleDateText, scheduleTypeText, startTimeText, targetDateText,
          viewDivider);
    }
    // Reached only through a break, so id holds the missing view and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
