/*
 * Holds the views of the popup_calendar_picker layout: a FrameLayout root, a title, two buttons,
 * two LinearLayouts, a FrameLayout, and six WheelViews named year, month, day, hour, min and
 * second. Either inflate overload passes the new tree to bind. bind looks up all twelve children
 * by id, in alphabetical order of their names, and stops at the first one absent. After
 * construction the fields never change, so one instance keeps pointing at the same views for the
 * life of that tree.
 */
package com.beldarel.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.beldarel.noteapp.R;

public final class PopupCalendarPickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * day, hour, min, month, second and year all share the WheelView type. Their positions in the
   * constructor alone decide which field receives which wheel.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final FrameLayout flCustomArea;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  @NonNull
  public final LinearLayout llPickerArea;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView year;

  /**
   * Six WheelView arguments appear in alphabetical order of their names: day, hour, min, month,
   * second, year. Swapping any two compiles without error but binds those fields to the wrong
   * wheels.
   */
  public PopupCalendarPickerBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull WheelView day, @NonNull FrameLayout flCustomArea,
      @NonNull WheelView hour, @NonNull LinearLayout llMutiButtonArea,
      @NonNull LinearLayout llPickerArea, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull TextView tvTitle, @NonNull WheelView year) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.day = day;
    this.flCustomArea = flCustomArea;
    this.hour = hour;
    this.llMutiButtonArea = llMutiButtonArea;
    this.llPickerArea = llPickerArea;
    this.min = min;
    this.month = month;
    this.second = second;
    this.tvTitle = tvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCalendarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against any container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCalendarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout parameters. Attaching
    // is left to addView, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_calendar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCalendarPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Lookup order is alphabetical by id name, not screen order. If both day and year were absent,
    // the error names day, because day is checked earlier.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.flCustomArea;
      FrameLayout flCustomArea = ViewBindings.findChildViewById(rootView, id);
      if (flCustomArea == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.llMutiButtonArea;
      LinearLayout llMutiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llMutiButtonArea == null) {
        break missingId;
      }

      id = R.id.llPickerArea;
      LinearLayout llPickerArea = ViewBindings.findChildViewById(rootView, id);
      if (llPickerArea == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast also requires the layout root to
      // be a FrameLayout.
      return new PopupCalendarPickerBinding((FrameLayout) rootView, btnCancel, btnConfirm, day,
          flCustomArea, hour, llMutiButtonArea, llPickerArea, min, month, second, tvTitle, year);
    }
    // id holds the last value tried, which is the one that came back null. It is resolved here to
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
