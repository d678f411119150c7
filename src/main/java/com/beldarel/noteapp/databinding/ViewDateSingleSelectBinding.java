/*
 * Binds the single date picker layout. Its LinearLayout root holds a CalendarView from the
 * com.haibin.calendarview library, month buttons, a today button, two area containers and two date
 * labels. bind looks up all eight children in one fixed order and builds the object only if each
 * is present; both inflate overloads end there. The binding stores final references and nothing
 * else, so the calendar and buttons keep their own state.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarel.noteapp.R;
import com.haibin.calendarview.CalendarView;

public final class ViewDateSingleSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFrontMonth;

  @NonNull
  public final ImageButton btnNextMonth;

  @NonNull
  public final Button btnSelectToday;

  /**
   * CalendarView here is the com.haibin.calendarview class, not android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * llSelectedArea and llUnSelectedArea are distinct LinearLayout fields; this class does not set
   * which one is shown.
   */
  @NonNull
  public final LinearLayout llSelectedArea;

  @NonNull
  public final LinearLayout llUnSelectedArea;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * Nine views come in, the root first; nothing is looked up or checked here.
   */
  public ViewDateSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFrontMonth, @NonNull ImageButton btnNextMonth,
      @NonNull Button btnSelectToday, @NonNull CalendarView calendarView,
      @NonNull LinearLayout llSelectedArea, @NonNull LinearLayout llUnSelectedArea,
      @NonNull TextView tvCurrentDate, @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnFrontMonth = btnFrontMonth;
    this.btnNextMonth = btnNextMonth;
    this.btnSelectToday = btnSelectToday;
    this.calendarView = calendarView;
    this.llSelectedArea = llSelectedArea;
    this.llUnSelectedArea = llUnSelectedArea;
    this.tvCurrentDate = tvCurrentDate;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; the explicit addView below does when asked, so bind receives
    // the root, not parent.
    View root = inflater.inflate(R.layout.view_date_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateSingleSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Eight searches run in order, and id tracks the current one. If calendarView is missing, the
    // last four searches are skipped and the error names calendarView.
    missingId: {
      id = R.id.btnFrontMonth;
      ImageButton btnFrontMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnFrontMonth == null) {
        break missingId;
      }

      id = R.id.btnNextMonth;
      ImageButton btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btnSelectToday;
      Button btnSelectToday = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectToday == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // A view with this id that is not the library CalendarView throws ClassCastException at this
      // assignment, not the missing-view error.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.llSelectedArea;
      LinearLayout llSelectedArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedArea == null) {
        break missingId;
      }

      id = R.id.llUnSelectedArea;
      LinearLayout llUnSelectedArea = ViewBindings.findChildViewById(rootView, id);
      if (llUnSelectedArea == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class throws ClassCastException.
      return new ViewDateSingleSelectBinding((LinearLayout) rootView, btnFrontMonth, btnNextMonth,
          btnSelectToday, calendarView, llSelectedArea, llUnSelectedArea, tvCurrentDate,
          tvSelectedDate);
    }
    // Reached only by a break; the name comes from the id left by the failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
