/*
 * Binds the order list screen's app bar layout, app bar, default page view and order RecyclerView
 * into the activity, and nulls them in unbind, which may run only once.
 */
package com.beldarel.noteapp.m08_order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.google.android.material.appbar.AppBarLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.appBarView = Utils.findRequiredViewAsType(source, R.id.appBarView, "field 'appBarView'", AppBarView.class);
    target.defaultPageView = Utils.findRequiredViewAsType(source, R.id.defaultPageView, "field 'defaultPageView'", DefaultPageView.class);
    // The field rvOrder is filled from the id rvOrders, and the quoted name in the error message
    // follows the field rather than the id, so renaming either side means changing this line too.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrders, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.appBarView = null;
    target.defaultPageView = null;
    target.rvOrder = null;
  }
}
