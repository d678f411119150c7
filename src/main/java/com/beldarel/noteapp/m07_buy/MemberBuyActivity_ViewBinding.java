package com.beldarel.noteapp.m07_buy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b.c.g_2;

import butterknife.Unbinder;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds fifteen views of the purchase screen. The constructor and unbind must list the same
 * fields, or a view reference outlives unbind.
 */
public class MemberBuyActivity_ViewBinding implements Unbinder {
  private MemberBuyActivity target;

  @UiThread
  public MemberBuyActivity_ViewBinding(MemberBuyActivity target) {
    // The lookup root is the window's decor view, so bind only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBuyActivity_ViewBinding(MemberBuyActivity target, View source) {
    this.target = target;

    // appbar and appBarView are separate ids with separate types, so neither can stand in for the
    // other.
    target.appbar = g_2.f(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.appBarView = g_2.f(source, R.id.appBarView, "field 'appBarView'", AppBarView.class);
    target.defaultPageView = g_2.f(source, R.id.defaultPageView, "field 'defaultPageView'", DefaultPageView.class);
    target.clContentArea = g_2.f(source, R.id.clContentArea, "field 'clContentArea'", ConstraintLayout.class);
    target.tvSayHiUserName = g_2.f(source, R.id.tvSayHiUserName, "field 'tvSayHiUserName'", TextView.class);
    target.tvExpirationTitle = g_2.f(source, R.id.tvExpirationTitle, "field 'tvExpirationTitle'", TextView.class);
    target.tvExpiration = g_2.f(source, R.id.tvExpiration, "field 'tvExpiration'", TextView.class);
    target.tvExpirationRemainDays = g_2.f(source, R.id.tvExpirationRemainDays, "field 'tvExpirationRemainDays'", TextView.class);
    target.rvGoods = g_2.f(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.tvAlreadySaveMoney = g_2.f(source, R.id.tvAlreadySaveMoney, "field 'tvAlreadySaveMoney'", TextView.class);
    target.llPayButton = g_2.f(source, R.id.llPayButton, "field 'llPayButton'", LinearLayout.class);
    target.tvPayButtonAmount = g_2.f(source, R.id.tvPayButtonAmount, "field 'tvPayButtonAmount'", TextView.class);
    target.chkMemberAgreement = g_2.f(source, R.id.chkMemberAgreement, "field 'chkMemberAgreement'", CheckBox.class);
    target.tvMemberAgreementAuto = g_2.f(source, R.id.tvMemberAgreementAuto, "field 'tvMemberAgreementAuto'", TextView.class);
    target.tvMemberAgreement = g_2.f(source, R.id.tvMemberAgreement, "field 'tvMemberAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuyActivity target = this.target;
    // Subclasses overriding unbind must call this method (CallSuper). A repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they are bound, which makes it easy to check that none
    // is left out.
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
