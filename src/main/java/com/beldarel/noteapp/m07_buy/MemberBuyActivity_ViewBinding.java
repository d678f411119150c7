/*
 * Fills the membership purchase screen's fifteen view fields from the layout in one constructor
 * pass and clears them all in unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any root it is given, such as an inflated
 * layout. Every lookup is required, so a missing id or a view of another type stops construction
 * with an error naming the field. unbind may be called once per binding.
 */
package com.beldarel.noteapp.m07_buy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.google.android.material.appbar.AppBarLayout;

public class MemberBuyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind and is null afterwards.
   */
  private MemberBuyActivity target;

  @UiThread
  public MemberBuyActivity_ViewBinding(MemberBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBuyActivity_ViewBinding(MemberBuyActivity target, View source) {
    this.target = target;

    // appbar and appBarView are different views, an AppBarLayout and the app's AppBarView, bound
    // from the ids appbar and appBarView.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.appBarView = Utils.findRequiredViewAsType(source, R.id.appBarView, "field 'appBarView'", AppBarView.class);
    // The quoted field name is used only in the error message when a lookup fails, so it should
    // match the field it describes.
    target.defaultPageView = Utils.findRequiredViewAsType(source, R.id.defaultPageView, "field 'defaultPageView'", DefaultPageView.class);
    target.clContentArea = Utils.findRequiredViewAsType(source, R.id.clContentArea, "field 'clContentArea'", ConstraintLayout.class);
    target.tvSayHiUserName = Utils.findRequiredViewAsType(source, R.id.tvSayHiUserName, "field 'tvSayHiUserName'", TextView.class);
    target.tvExpirationTitle = Utils.findRequiredViewAsType(source, R.id.tvExpirationTitle, "field 'tvExpirationTitle'", TextView.class);
    target.tvExpiration = Utils.findRequiredViewAsType(source, R.id.tvExpiration, "field 'tvExpiration'", TextView.class);
    target.tvExpirationRemainDays = Utils.findRequiredViewAsType(source, R.id.tvExpirationRemainDays, "field 'tvExpirationRemainDays'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.tvAlreadySaveMoney = Utils.findRequiredViewAsType(source, R.id.tvAlreadySaveMoney, "field 'tvAlreadySaveMoney'", TextView.class);
    target.llPayButton = Utils.findRequiredViewAsType(source, R.id.llPayButton, "field 'llPayButton'", LinearLayout.class);
    target.tvPayButtonAmount = Utils.findRequiredViewAsType(source, R.id.tvPayButtonAmount, "field 'tvPayButtonAmount'", TextView.class);
    target.chkMemberAgreement = Utils.findRequiredViewAsType(source, R.id.chkMemberAgreement, "field 'chkMemberAgreement'", CheckBox.class);
    target.tvMemberAgreementAuto = Utils.findRequiredViewAsType(source, R.id.tvMemberAgreementAuto, "field 'tvMemberAgreementAuto'", TextView.class);
    target.tvMemberAgreement = Utils.findRequiredViewAsType(source, R.id.tvMemberAgreement, "field 'tvMemberAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuyActivity target = this.target;
    // Copying target into a local lets the method null the binding's own reference before clearing
    // the fields, and a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field must also be nulled here, or the activity keeps holding that view after
    // unbind.
    target.appbar = null;
    target.appBarView = null;
    target.defaultPageView = null;
    target.clContentArea = null;
    target.tvSayHiUserName = null;
    target.tvExpirationTitle = null;
    target.tvExpiration = null;
    target.tvExpirationRemainDays = null;
    target.rvGoods = null;
    target.tvAlreadySaveMoney = null;
    target.llPayButton = null;
    target.tvPayButtonAmount = null;
    target.chkMemberAgreement = null;
    target.tvMemberAgreementAuto = null;
    target.tvMemberAgreement = null;
  }
}
