/*
 * Binds the member info screen's app bar and RecyclerView from the layout into the activity and
 * nulls both in unbind. Construction does the lookups, and unbind is allowed only once per
 * binding.
 */
package com.beldarel.noteapp.m03_my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;

public class MemberInfoManagerActivity_ViewBinding implements Unbinder {
  private MemberInfoManagerActivity target;

  @UiThread
  public MemberInfoManagerActivity_ViewBinding(MemberInfoManagerActivity target) {
    // Uses the window's decor view as the search root, which holds the whole content once the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoManagerActivity_ViewBinding(MemberInfoManagerActivity target, View source) {
    this.target = target;

    target.appBarView = Utils.findRequiredViewAsType(source, R.id.appBarView, "field 'appBarView'", AppBarView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoManagerActivity target = this.target;
    // A cleared target marks a repeated unbind, which is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarView = null;
    target.rv = null;
  }
}
