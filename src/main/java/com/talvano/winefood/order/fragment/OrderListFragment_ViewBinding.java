/*
 * Assigns OrderListFragment's five view fields from views found by id under the given root view,
 * and clears them again on unbind. findRequiredViewAsType fails when a view with that id is
 * missing, and the quoted field name is used in that error.
 */
package com.talvano.winefood.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", BGARefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.groupNo = Utils.findRequiredViewAsType(source, R.id.group_no, "field 'groupNo'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws. The fields are then reset to
    // null so the fragment no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rcv = null;
    target.ivNo = null;
    target.tvTip = null;
    target.groupNo = null;
  }
}
