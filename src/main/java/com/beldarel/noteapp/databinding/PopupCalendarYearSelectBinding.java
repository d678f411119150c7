/*
 * Holds the views of the popup_calendar_year_select layout: a ConstraintLayout root with an
 * ImageButton, a CalendarView, a CardView and two TextViews. Inflation passes the tree to bind.
 * bind finds the five children by id in alphabetical order and throws on the first absent one,
 * naming it. The root is a ConstraintLayout, so bind's cast fails for a tree whose root is any
 * other type.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.haibin.calendarview.CalendarView;

public final class PopupCalendarYearSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnScheduleViewType;

  @NonNull
  public final CalendarView calendarView;

  /**
   * cardReturnToday and tvReturnToday are separate lookups. The card is bound as its own CardView,
   * not reached through the text view.
   */
  @NonNull
  public final CardView cardReturnToday;

  @NonNull
  public final TextView tvReturnToday;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * tvReturnToday and tvSelectedDate are adjacent TextView parameters. Swapping them compiles but
   * points each field at the other view.
   */
  public PopupCalendarYearSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnScheduleViewType, @NonNull CalendarView calendarView,
      @NonNull CardView cardReturnToday, @NonNull TextView tvReturnToday,
      @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnScheduleViewType = btnScheduleViewType;
    this.calendarView = calendarView;
    this.cardReturnToday = cardReturnToday;
    this.tvReturnToday = tvReturnToday;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCalendarYearSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root's layout parameters
    // unresolved until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCalendarYearSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then attaches with addView only when asked. attachToParent as
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_calendar_year_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCalendarYearSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Lookups run btnScheduleViewType, calendarView, cardReturnToday, tvReturnToday,
    // tvSelectedDate. If calendarView and tvSelectedDate were both absent, only calendarView is
    // reported.
    missingId: {
      id = R.id.btnScheduleViewType;
      ImageButton btnScheduleViewType = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleViewType == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cardReturnToday;
      CardView cardReturnToday = ViewBindings.findChildViewById(rootView, id);
      if (cardReturnToday == null) {
        break missingId;
      }

      id = R.id.tvReturnToday;
      TextView tvReturnToday = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnToday == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // Reached only when all five lookups found views.
      return new PopupCalendarYearSelectBinding((ConstraintLayout) rootView, btnScheduleViewType,
          calendarView, cardReturnToday, tvReturnToday, tvSelectedDate);
    }
    // Converts the failing numeric id into its resource name, so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
