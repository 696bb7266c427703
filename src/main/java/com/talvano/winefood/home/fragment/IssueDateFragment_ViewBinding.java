package com.talvano.winefood.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;

/**
 * Binds IssueDateFragment's views and routes taps on share and subscribe to its onClick.
 */
public class IssueDateFragment_ViewBinding implements Unbinder {
  private IssueDateFragment target;

  private View tvShareView;
  private View tvActionView;

  @UiThread
  public IssueDateFragment_ViewBinding(final IssueDateFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the view is absent, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    // The debouncing listener ignores rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", BGARefreshLayout.class);
  }

  /**
   * Nulls the fragment's fields and removes the click listeners so the views stop referencing it.
   */
  @Override
  @CallSuper
  public void unbind() {
    IssueDateFragment target = this.target;
    // A second call is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.tvAction = null;
    target.rcv = null;
    target.swipe = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
