/*
 * Holds typed references to the views of the popup_editor_alarm layout, so callers do not repeat
 * id lookups. Either inflate overload builds the layout and passes its root to bind. bind finds
 * each of twelve required child views by id and hands them, with the root cast to FrameLayout, to
 * the constructor. The binding keeps only these final references, and getRoot returns the very
 * root that was inflated or bound. A layout lacking any of the twelve ids makes bind throw instead
 * of returning a partly filled binding.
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
import com.beldarel.noteapp.common.widget.commonmenu.CommonMenuItemView;

public final class PopupEditorAlarmBinding implements ViewBinding {
  /**
   * Root of the layout, taken from the view given to bind; that view must really be a FrameLayout
   * or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * One of six WheelView fields (day, hour, min, month, second, year); each is found by its own
   * id, and bind fails if any one of them is absent.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final LinearLayout llMutiButtonArea;

  @NonNull
  public final LinearLayout llPickerArea;

  @NonNull
  public final CommonMenuItemView menuAlarmSwitch;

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
   * Stores the references without checking them, so a caller using this constructor directly must
   * pass views from the same tree; only bind verifies that each one exists.
   */
  public PopupEditorAlarmBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull LinearLayout llMutiButtonArea, @NonNull LinearLayout llPickerArea,
      @NonNull CommonMenuItemView menuAlarmSwitch, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull TextView tvTitle, @NonNull WheelView year) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.day = day;
    this.hour = hour;
    this.llMutiButtonArea = llMutiButtonArea;
    this.llPickerArea = llPickerArea;
    this.menuAlarmSwitch = menuAlarmSwitch;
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
  public static PopupEditorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes take effect only once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false builds layout params for the parent's type
    // without adding the view, and makes inflate return the inflated root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.popup_editor_alarm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditorAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: the first null lookup breaks out with id still
    // holding the failing id, skipping the remaining lookups and the constructor.
    missingId: {
      // Lookups run in this fixed order, so if both btnCancel and year were absent, only btnCancel
      // would be named in the exception.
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

      id = R.id.menuAlarmSwitch;
      CommonMenuItemView menuAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarmSwitch == null) {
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

      // Reached only when all twelve lookups succeeded; the cast still throws ClassCastException
      // if the root is not a FrameLayout.
      return new PopupEditorAlarmBinding((FrameLayout) rootView, btnCancel, btnConfirm, day, hour,
          llMutiButtonArea, llPickerArea, menuAlarmSwitch, min, month, second, tvTitle, year);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
