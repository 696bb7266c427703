/*
 * Connects MineFragment's view fields and click handling to the views found under a root view, and
 * undoes that connection on request. The constructor assigns ten of the fragment's fields and
 * attaches a click listener to ten views, each forwarding to the fragment's single onClick. It
 * keeps its own references to the clickable views so that unbind can later detach their listeners.
 * Call unbind only once after construction; the cleared target marks the binding as spent.
 */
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, which sets it to null so that a second unbind call
   * fails.
   */
  private MineFragment target;

  /**
   * The clickable views below are kept only so that unbind can remove their listeners; they are
   * not exposed to the fragment.
   */
  private View tvAddressView;

  private View ivCopyView;

  private View ivLoginView;

  private View ivSacnView;

  private View llOrderView;

  private View llRecordView;

  private View llMsgView;

  private View llSettingView;

  private View rlAboutView;

  private View rlShareView;

  /**
   * Each required lookup fails with an exception that names the field or method if the id is
   * absent from the layout, so a layout change that drops one of these ids breaks binding at once.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view; it is copied into its own field before being
    // reassigned.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // This view is both stored in a fragment field and given a listener, so it is looked up once
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // Every listener forwards to the same onClick, so the fragment must tell the sources apart by
    // the clicked view's id; the debouncing base ignores a burst of repeated clicks.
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
    ivCopyView = view;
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
    // The login icon has no fragment field, only a click listener, so nothing on the fragment is
    // cleared for it in unbind.
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onClick'");
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sacn, "method 'onClick'");
    ivSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClick'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The target is read into a local and the field cleared first, so a repeated call throws instead
   * of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer keep the fragment reachable after unbind.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    ivSacnView.setOnClickListener(null);
    ivSacnView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
