/*
 * Binds the popup_recprd_export layout to typed fields. The inflate overloads build the view tree
 * and pass its root to bind. bind resolves six child views by id in a fixed order and either
 * returns a holder of all of them or throws, naming the first id it could not find. The root must
 * be a FrameLayout, and every field is set once, in the constructor.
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

import com.beldarel.noteapp.R;

public final class PopupRecprdExportBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnMarkdown;

  @NonNull
  public final Button btnPdf;

  @NonNull
  public final Button btnTxt;

  /**
   * Looked up through R.id.llMutiButtonArea, an id that does not match this field's name.
   */
  @NonNull
  public final LinearLayout mutiButtonArea;

  /**
   * Looked up through R.id.tvTitle, so renaming this field leaves the layout id unchanged.
   */
  @NonNull
  public final TextView titleView;

  public PopupRecprdExportBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnMarkdown, @NonNull Button btnPdf, @NonNull Button btnTxt,
      @NonNull LinearLayout mutiButtonArea, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnMarkdown = btnMarkdown;
    this.btnPdf = btnPdf;
    this.btnTxt = btnTxt;
    this.mutiButtonArea = mutiButtonArea;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecprdExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecprdExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets it supply layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.popup_recprd_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecprdExportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId:
    {
      // Lookups run in this order. If btnCancel exists but btnMarkdown does not, the block exits
      // with id equal to R.id.btnMarkdown, and btnPdf, btnTxt, llMutiButtonArea and tvTitle are
      // never searched.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnMarkdown;
      Button btnMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkdown == null) {
        break missingId;
      }

      id = R.id.btnPdf;
      Button btnPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPdf == null) {
        break missingId;
      }

      id = R.id.btnTxt;
      Button btnTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnTxt == null) {
        break missingId;
      }

      id = R.id.llMutiButtonArea;
      LinearLayout mutiButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (mutiButtonArea == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new PopupRecprdExportBinding((FrameLayout) rootView, btnCancel, btnMarkdown, btnPdf,
          btnTxt, mutiButtonArea, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
