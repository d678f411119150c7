/*
 * Looks up the delete-account screen's eight views by resource id and stores them in the
 * activity's fields, then clears those fields again in unbind. Either constructor does every
 * lookup at once. unbind must come after construction and may run only once, because a second call
 * finds the target already nulled and throws.
 */
package com.beldarel.noteapp.m03_my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DeleteAccountActivity target;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
    this.target = target;

    target.appBarView = Utils.findRequiredViewAsType(source, R.id.appBarView, "field 'appBarView'", AppBarView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    // The view behind tvSmsCode is taken as an EditText, so both the layout element and the
    // activity field must fit that type.
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tvSmsCode, "field 'tvSmsCode'", EditText.class);
    target.btnClearSmsCode = Utils.findRequiredViewAsType(source, R.id.btnClearSmsCode, "field 'btnClearSmsCode'", ImageButton.class);
    target.btnSendSmsCode = Utils.findRequiredViewAsType(source, R.id.btnSendSmsCode, "field 'btnSendSmsCode'", Button.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edtReason, "field 'edtReason'", EditText.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.btnDeleteAccount = Utils.findRequiredViewAsType(source, R.id.btnDeleteAccount, "field 'btnDeleteAccount'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A null target means unbind already ran, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarView = null;
    target.tvMobile = null;
    target.tvSmsCode = null;
    target.btnClearSmsCode = null;
    target.btnSendSmsCode = null;
    target.edtReason = null;
    target.tvCommentCount = null;
    target.btnDeleteAccount = null;
  }
}
