/*
 * Binds the popup_schedule_info layout to typed fields so callers reach each view without their
 * own lookups. The inflate overloads build the view tree and pass its root to bind. bind resolves
 * thirty-three views by id, one after another in a fixed order, storing the id being sought before
 * each search. On the first null it jumps out and throws a NullPointerException naming that id.
 * Only when every lookup succeeds does it cast the root to ConstraintLayout and call the
 * constructor, whose fields are final, so a holder is either complete or never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.commonmenu.CommonMenuItemView;

public final class PopupScheduleInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first of the thirty-three child views that bind resolves. Like every field here it is
   * final, so a holder never swaps a view after creation.
   */
  @NonNull
  public final CardView cardContent;

  @NonNull
  public final CardView cardScheduleAreaDot;

  /**
   * The four ConstraintLayout containers ending in Area, and the views named after each, are all
   * required together. bind does not choose among them, so every one must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clBirthdayArea;

  /**
   * Kept separate from rootView. Both are ConstraintLayout, but rootView is the layout's top view
   * while this one is found by id beneath it.
   */
  @NonNull
  public final ConstraintLayout clCardRoot;

  @NonNull
  public final ConstraintLayout clCountdownDayArea;

  @NonNull
  public final ConstraintLayout clMemorialDayArea;

  @NonNull
  public final ConstraintLayout clScheduleArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llScheduleAreaLocationArea;

  /**
   * The three CommonMenuItemView fields are the only project-defined view type bound here. Like
   * the others, each is assigned from a generic lookup, so a view of another class under the same
   * id throws ClassCastException at assignment rather than the NullPointerException below.
   */
  @NonNull
  public final CommonMenuItemView menuAlarmConfig;

  @NonNull
  public final CommonMenuItemView menuRepeat;

  @NonNull
  public final CommonMenuItemView menuRepeatOver;

  @NonNull
  public final TextView tvBirthdayAreaAge;

  @NonNull
  public final TextView tvBirthdayAreaDate;

  @NonNull
  public final TextView tvBirthdayAreaTitle;

  @NonNull
  public final TextView tvCountdownDayAreaDate;

  @NonNull
  public final TextView tvCountdownDayAreaDays;

  @NonNull
  public final TextView tvCountdownDayAreaDaysHint;

  @NonNull
  public final TextView tvCountdownDayAreaTitle;

  @NonNull
  public final TextView tvMemorialDayAreaDays;

  @NonNull
  public final TextView tvMemorialDayAreaDaysHint;

  @NonNull
  public final TextView tvMemorialDayAreaMMdd;

  @NonNull
  public final TextView tvMemorialDayAreaTitle;

  @NonNull
  public final TextView tvMemorialDayAreaWeek;

  @NonNull
  public final TextView tvMemorialDayAreaYYYY;

  @NonNull
  public final TextView tvScheduleAreaDate;

  @NonNull
  public final TextView tvScheduleAreaLocation;

  @NonNull
  public final TextView tvScheduleAreaRemark;

  @NonNull
  public final TextView tvScheduleAreaTime;

  @NonNull
  public final TextView tvScheduleAreaTitle;

  /**
   * Typed as plain View, so any widget class with this id satisfies bind. It is the only field
   * without a narrower type.
   */
  @NonNull
  public final View viewScheduleAreaDivider;

  /**
   * Arguments are positional, in the order of the field declarations. With thirty-four parameters,
   * many of them TextView, swapping two compiles but silently gives a field the wrong view, so the
   * call in bind must stay in step with this list.
   */
  public PopupScheduleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContent, @NonNull CardView cardScheduleAreaDot,
      @NonNull ConstraintLayout clBirthdayArea, @NonNull ConstraintLayout clCardRoot,
      @NonNull ConstraintLayout clCountdownDayArea, @NonNull ConstraintLayout clMemorialDayArea,
      @NonNull ConstraintLayout clScheduleArea, @NonNull ImageView ivClose,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llScheduleAreaLocationArea,
      @NonNull CommonMenuItemView menuAlarmConfig, @NonNull CommonMenuItemView menuRepeat,
      @NonNull CommonMenuItemView menuRepeatOver, @NonNull TextView tvBirthdayAreaAge,
      @NonNull TextView tvBirthdayAreaDate, @NonNull TextView tvBirthdayAreaTitle,
      @NonNull TextView tvCountdownDayAreaDate, @NonNull TextView tvCountdownDayAreaDays,
      @NonNull TextView tvCountdownDayAreaDaysHint, @NonNull TextView tvCountdownDayAreaTitle,
      @NonNull TextView tvMemorialDayAreaDays, @NonNull TextView tvMemorialDayAreaDaysHint,
      @NonNull TextView tvMemorialDayAreaMMdd, @NonNull TextView tvMemorialDayAreaTitle,
      @NonNull TextView tvMemorialDayAreaWeek, @NonNull TextView tvMemorialDayAreaYYYY,
      @NonNull TextView tvScheduleAreaDate, @NonNull TextView tvScheduleAreaLocation,
      @NonNull TextView tvScheduleAreaRemark, @NonNull TextView tvScheduleAreaTime,
      @NonNull TextView tvScheduleAreaTitle, @NonNull View viewScheduleAreaDivider) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardScheduleAreaDot = cardScheduleAreaDot;
    this.clBirthdayArea = clBirthdayArea;
    this.clCardRoot = clCardRoot;
    this.clCountdownDayArea = clCountdownDayArea;
    this.clMemorialDayArea = clMemorialDayArea;
    this.clScheduleArea = clScheduleArea;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llScheduleAreaLocationArea = llScheduleAreaLocationArea;
    this.menuAlarmConfig = menuAlarmConfig;
    this.menuRepeat = menuRepeat;
    this.menuRepeatOver = menuRepeatOver;
    this.tvBirthdayAreaAge = tvBirthdayAreaAge;
    this.tvBirthdayAreaDate = tvBirthdayAreaDate;
    this.tvBirthdayAreaTitle = tvBirthdayAreaTitle;
    this.tvCountdownDayAreaDate = tvCountdownDayAreaDate;
    this.tvCountdownDayAreaDays = tvCountdownDayAreaDays;
    this.tvCountdownDayAreaDaysHint = tvCountdownDayAreaDaysHint;
    this.tvCountdownDayAreaTitle = tvCountdownDayAreaTitle;
    this.tvMemorialDayAreaDays = tvMemorialDayAreaDays;
    this.tvMemorialDayAreaDaysHint = tvMemorialDayAreaDaysHint;
    this.tvMemorialDayAreaMMdd = tvMemorialDayAreaMMdd;
    this.tvMemorialDayAreaTitle = tvMemorialDayAreaTitle;
    this.tvMemorialDayAreaWeek = tvMemorialDayAreaWeek;
    this.tvMemorialDayAreaYYYY = tvMemorialDayAreaYYYY;
    this.tvScheduleAreaDate = tvScheduleAreaDate;
    this.tvScheduleAreaLocation = tvScheduleAreaLocation;
    this.tvScheduleAreaRemark = tvScheduleAreaRemark;
    this.tvScheduleAreaTime = tvScheduleAreaTime;
    this.tvScheduleAreaTitle = tvScheduleAreaTitle;
    this.viewScheduleAreaDivider = viewScheduleAreaDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return to ConstraintLayout, which holds for holders made through
    // bind because bind casts the root before construction.
    return rootView;
  }

  @NonNull
  public static PopupScheduleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params
    // without adding the view yet, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.popup_schedule_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScheduleInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup below writes its id into the shared variable before searching, which is how the
    // code after the block knows which view failed.
    missingId:
    {
      // Example: with cardContent and cardScheduleAreaDot present but clBirthdayArea missing, id
      // ends as R.id.clBirthdayArea, the block exits, and none of the thirty later lookups run.
      id = R.id.cardContent;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.cardScheduleAreaDot;
      CardView cardScheduleAreaDot = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleAreaDot == null) {
        break missingId;
      }

      id = R.id.clBirthdayArea;
      ConstraintLayout clBirthdayArea = ViewBindings.findChildViewById(rootView, id);
      if (clBirthdayArea == null) {
        break missingId;
      }

      id = R.id.clCardRoot;
      ConstraintLayout clCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (clCardRoot == null) {
        break missingId;
      }

      id = R.id.clCountdownDayArea;
      ConstraintLayout clCountdownDayArea = ViewBindings.findChildViewById(rootView, id);
      if (clCountdownDayArea == null) {
        break missingId;
      }

      id = R.id.clMemorialDayArea;
      ConstraintLayout clMemorialDayArea = ViewBindings.findChildViewById(rootView, id);
      if (clMemorialDayArea == null) {
        break missingId;
      }

      id = R.id.clScheduleArea;
      ConstraintLayout clScheduleArea = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleArea == null) {
        break missingId;
      }

      // The three icon views are required as well; a layout lacking any of ivClose, ivDelete or
      // ivEdit fails here even if all the text views exist.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llScheduleAreaLocationArea;
      LinearLayout llScheduleAreaLocationArea = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleAreaLocationArea == null) {
        break missingId;
      }

      // These ids carry a ScheduleArea segment that the matching fields omit. Renaming the id in
      // the layout requires changing it here, while renaming the field does not touch the lookup.
      id = R.id.menuScheduleAreaAlarmConfig;
      CommonMenuItemView menuAlarmConfig = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarmConfig == null) {
        break missingId;
      }

      id = R.id.menuScheduleAreaRepeat;
      CommonMenuItemView menuRepeat = ViewBindings.findChildViewById(rootView, id);
      if (menuRepeat == null) {
        break missingId;
      }

      id = R.id.menuScheduleAreaRepeatOver;
      CommonMenuItemView menuRepeatOver = ViewBindings.findChildViewById(rootView, id);
      if (menuRepeatOver == null) {
        break missingId;
      }

      // From here on every lookup is a TextView, grouped by area prefix in the same order as the
      // field declarations and constructor parameters.
      id = R.id.tvBirthdayAreaAge;
      TextView tvBirthdayAreaAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayAreaAge == null) {
        break missingId;
      }

      id = R.id.tvBirthdayAreaDate;
      TextView tvBirthdayAreaDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayAreaDate == null) {
        break missingId;
      }

      id = R.id.tvBirthdayAreaTitle;
      TextView tvBirthdayAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvCountdownDayAreaDate;
      TextView tvCountdownDayAreaDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDayAreaDate == null) {
        break missingId;
      }

      id = R.id.tvCountdownDayAreaDays;
      TextView tvCountdownDayAreaDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDayAreaDays == null) {
        break missingId;
      }

      id = R.id.tvCountdownDayAreaDaysHint;
      TextView tvCountdownDayAreaDaysHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDayAreaDaysHint == null) {
        break missingId;
      }

      id = R.id.tvCountdownDayAreaTitle;
      TextView tvCountdownDayAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDayAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvMemorialDayAreaDays;
      TextView tvMemorialDayAreaDays = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorialDayAreaDays == null) {
        break missingId;
      }

      id = R.id.tvMemorialDayAreaDaysHint;
      TextView tvMemorialDayAreaDaysHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorialDayAreaDaysHint == null) {
        break missingId;
      }

      id = R.id.tvMemorialDayAreaMMdd;
      TextView tvMemorialDayAreaMMdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorialDayAreaMMdd == null) {
        break missingId;
      }

      id = R.id.tvMemorialDayAreaTitle;
      TextView tvMemorialDayAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorialDayAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvMemorialDayAreaWeek;
      TextView tvMemorialDayAreaWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorialDayAreaWeek == null) {
        break missingId;
      }

      id = R.id.tvMemorialDayAreaYYYY;
      TextView tvMemorialDayAreaYYYY = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorialDayAreaYYYY == null) {
        break missingId;
      }

      id = R.id.tvScheduleAreaDate;
      TextView tvScheduleAreaDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAreaDate == null) {
        break missingId;
      }

      id = R.id.tvScheduleAreaLocation;
      TextView tvScheduleAreaLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAreaLocation == null) {
        break missingId;
      }

      id = R.id.tvScheduleAreaRemark;
      TextView tvScheduleAreaRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAreaRemark == null) {
        break missingId;
      }

      id = R.id.tvScheduleAreaTime;
      TextView tvScheduleAreaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAreaTime == null) {
        break missingId;
      }

      id = R.id.tvScheduleAreaTitle;
      TextView tvScheduleAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAreaTitle == null) {
        break missingId;
      }

      // The last lookup; because the target type is View, any element with this id passes, and
      // only its absence makes bind throw.
      id = R.id.viewScheduleAreaDivider;
      View viewScheduleAreaDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleAreaDivider == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new PopupScheduleInfoBinding((ConstraintLayout) rootView, cardContent,
          cardScheduleAreaDot, clBirthdayArea, clCardRoot, clCountdownDayArea, clMemorialDayArea,
          clScheduleArea, ivClose, ivDelete, ivEdit, llScheduleAreaLocationArea, menuAlarmConfig,
          menuRepeat, menuRepeatOver, tvBirthdayAreaAge, tvBirthdayAreaDate, tvBirthdayAreaTitle,
          tvCountdownDayAreaDate, tvCountdownDayAreaDays, tvCountdownDayAreaDaysHint,
          tvCountdownDayAreaTitle, tvMemorialDayAreaDays, tvMemorialDayAreaDaysHint,
          tvMemorialDayAreaMMdd, tvMemorialDayAreaTitle, tvMemorialDayAreaWeek,
          tvMemorialDayAreaYYYY, tvScheduleAreaDate, tvScheduleAreaLocation, tvScheduleAreaRemark,
          tvScheduleAreaTime, tvScheduleAreaTitle, viewScheduleAreaDivider);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // message, and throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
