/*
 * Connects CertActivity's annotated fields and its onClick handler to views found in a layout, and
 * undoes that on unbind. The constructor looks up each required id, casts it, assigns it to the
 * matching activity field, and for clickable ids installs a DebouncingOnClickListener that
 * forwards to target.onClick. Each view that gets a listener is also kept in a private field.
 * unbind clears the target, nulls every field the constructor assigned, then detaches and forgets
 * each listener, so the binding can be released only once.
 */
package com.talvano.winefood.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvano.winefood.R;

public class CertActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CertActivity target;

  /**
   * Each ClickView field keeps a view that received a listener so unbind can remove it; these are
   * needed even for ids with no activity field, such as iv_back and the share controls.
   */
  private View ivExplanInfoClickView;

  private View tvExplanInfoClickView;

  private View ivExplanPayClickView;

  private View tvExplanPayClickView;

  private View backClickView;

  private View tvShareClickView;

  private View ivShareClickView;

  @UiThread
  public CertActivity_ViewBinding(CertActivity target) {
    // Uses the activity window's decor view as the search root, so the content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertActivity_ViewBinding(final CertActivity target, View source) {
    this.target = target;

    // view is reused for every click-bearing id: found once, cast into the field where there is
    // one, remembered, then given its listener.
    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // same view also needs a listener, and the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_explan_info, "field 'ivExplanInfo' and method 'onClick'");
    target.ivExplanInfo = Utils.castView(view, R.id.iv_explan_info, "field 'ivExplanInfo'", ImageView.class);
    ivExplanInfoClickView = view;
    // All clickable ids end in the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explan_info, "field 'tvExplanInfo' and method 'onClick'");
    target.tvExplanInfo = Utils.castView(view, R.id.tv_explan_info, "field 'tvExplanInfo'", TextView.class);
    tvExplanInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rcvTip = Utils.findRequiredViewAsType(source, R.id.rcv_tip, "field 'rcvTip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_explan_pay, "field 'ivExplanPay' and method 'onClick'");
    target.ivExplanPay = Utils.castView(view, R.id.iv_explan_pay, "field 'ivExplanPay'", ImageView.class);
    ivExplanPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explan_pay, "field 'tvExplanPay' and method 'onClick'");
    target.tvExplanPay = Utils.castView(view, R.id.tv_explan_pay, "field 'tvExplanPay'", TextView.class);
    tvExplanPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayHash = Utils.findRequiredViewAsType(source, R.id.tv_pay_hash, "field 'tvPayHash'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvFxTime = Utils.findRequiredViewAsType(source, R.id.tv_fx_time, "field 'tvFxTime'", TextView.class);
    target.tvCompanyHash = Utils.findRequiredViewAsType(source, R.id.tv_company_hash, "field 'tvCompanyHash'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvBs = Utils.findRequiredViewAsType(source, R.id.tv_bs, "field 'tvBs'", TextView.class);
    target.tvFxName = Utils.findRequiredViewAsType(source, R.id.tv_fx_name, "field 'tvFxName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.groupNo = Utils.findRequiredViewAsType(source, R.id.group_no, "field 'groupNo'", Group.class);
    target.moreTip = Utils.findRequiredViewAsType(source, R.id.more_tip, "field 'moreTip'", Group.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    // iv_back, tv_share and iv_share have no activity field, so only the click reference is kept
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run on a bound instance; the first call clears the target, so a second call throws
   * IllegalStateException before changing anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding counts as released from this point on.
    this.target = null;

    // Nulling the fields drops the activity's view references; after this, setCertInfo or onClick
    // would meet null views.
    target.ivLogo = null;
    target.tvTitle = null;
    target.ivExplanInfo = null;
    target.tvExplanInfo = null;
    target.ivImg = null;
    target.tvName = null;
    target.rcvTip = null;
    target.ivExplanPay = null;
    target.tvExplanPay = null;
    target.tvUserName = null;
    target.tvPayTime = null;
    target.tvPayHash = null;
    target.tvCompany = null;
    target.tvFxTime = null;
    target.tvCompanyHash = null;
    target.tvCode = null;
    target.tvOwner = null;
    target.tvBs = null;
    target.tvFxName = null;
    target.tvAddress = null;
    target.groupNo = null;
    target.moreTip = null;
    target.root = null;

    // Listeners are removed from the remembered views because each one holds the target, and some
    // of these views have no activity field through which they could be cleared.
    ivExplanInfoClickView.setOnClickListener(null);
    ivExplanInfoClickView = null;
    tvExplanInfoClickView.setOnClickListener(null);
    tvExplanInfoClickView = null;
    ivExplanPayClickView.setOnClickListener(null);
    ivExplanPayClickView = null;
    tvExplanPayClickView.setOnClickListener(null);
    tvExplanPayClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
  }
}
