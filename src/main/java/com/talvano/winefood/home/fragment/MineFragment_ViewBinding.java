package com.talvano.winefood.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvano.winefood.R;

/**
 * Binds MineFragment's views and click handlers, and keeps each clickable view so unbind() can
 * detach its listener later.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f0802ad;

  private View view7f080138;

  private View view7f08014f;

  private View view7f080161;

  private View view7f080189;

  private View view7f08018c;

  private View view7f080187;

  private View view7f08018e;

  private View view7f080214;

  private View view7f080217;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // tv_address is both a field and a click target, so it is looked up once and then cast,
    // letting the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0802ad = view;
    // DebouncingOnClickListener drops taps that come in quickly after one another, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llLinkAddress = Utils.findRequiredView(source, R.id.ll_link_address, "field 'llLinkAddress'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onClick'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dotOrder = Utils.findRequiredView(source, R.id.dot_order, "field 'dotOrder'");
    target.dotRecord = Utils.findRequiredView(source, R.id.dot_record, "field 'dotRecord'");
    target.dotMsg = Utils.findRequiredView(source, R.id.dot_msg, "field 'dotMsg'");
    target.dotSetting = Utils.findRequiredView(source, R.id.dot_setting, "field 'dotSetting'");
    // This view only gets a click handler; no field on the target receives it, and it is tracked
    // only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onClick'");
    view7f08014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sacn, "method 'onClick'");
    view7f080161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    view7f080189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClick'");
    view7f08018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view7f08018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view7f080214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fragment fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind() throws rather than doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a call that throws partway through still counts as
    // unbound.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llLinkAddress = null;
    target.ivHead = null;
    target.ivCopy = null;
    target.dotOrder = null;
    target.dotRecord = null;
    target.dotMsg = null;
    target.dotSetting = null;

    // Listener removal is needed because each anonymous listener holds the target fragment.
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f080189.setOnClickListener(null);
    view7f080189 = null;
    view7f08018c.setOnClickListener(null);
    view7f08018c = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f08018e.setOnClickListener(null);
    view7f08018e = null;
    view7f080214.setOnClickListener(null);
    view7f080214 = null;
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
  }
}
