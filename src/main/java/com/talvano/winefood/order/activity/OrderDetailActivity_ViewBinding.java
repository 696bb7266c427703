/*
 * Connects OrderDetailActivity to its layout. The constructor looks up 24 views by id through
 * Utils.findRequiredViewAsType, which throws an IllegalStateException naming the quoted field when
 * a view is missing or has the wrong type. It then hands seven clickable ids to a ClickBinding
 * that calls the activity's onClick. unbind reverses both steps and may run only once. After that,
 * the activity's view fields are null.
 */
package com.talvano.winefood.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvano.winefood.R;
import com.talvano.winefood.base.ClickBinding;

/**
 * Binds the views of OrderDetailActivity by id and forwards the clicks of its @OnClick ids to its
 * onClick, until unbind.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Some of these ids, such as iv_back, cv_pay_wechat and cv_pay_alipay, are not kept as fields,
   * so they are reached only through onClick. btn_pay, btn_cannel_order and iv_hash_copy are both
   * fields and click ids.
   */
  private static final int[] CLICK_IDS = {R.id.iv_back, R.id.cv_pay_wechat, R.id.cv_pay_alipay, R.id.iv_order_number_copy, R.id.btn_pay, R.id.btn_cannel_order, R.id.iv_hash_copy};

  /**
   * Left non-final so that unbind can clear it. A null value means the bindings are already gone.
   */
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can detach the click listeners it set up.
   */
  private final ClickBinding clicks;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;
    // Field names do not always follow the ids. For example, tv_number_good fills tvNumberGoods
    // and btn_cannel_order fills btnCannelPay, so a renamed id must be changed here and in the
    // layout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", View.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    target.clAuth = Utils.findRequiredViewAsType(source, R.id.cl_auth, "field 'clAuth'", ConstraintLayout.class);
    target.tvOrderStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_state_info, "field 'tvOrderStateInfo'", TextView.class);
    target.ivCancelStatus = Utils.findRequiredViewAsType(source, R.id.iv_cancel_status, "field 'ivCancelStatus'", ImageView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTotalGoods = Utils.findRequiredViewAsType(source, R.id.tv_total_goods, "field 'tvTotalGoods'", TextView.class);
    target.tvNumberGoods = Utils.findRequiredViewAsType(source, R.id.tv_number_good, "field 'tvNumberGoods'", TextView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_total_order, "field 'tvTotalOrder'", TextView.class);
    target.btnCannelPay = Utils.findRequiredViewAsType(source, R.id.btn_cannel_order, "field 'btnCannelPay'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.cvPay = Utils.findRequiredViewAsType(source, R.id.cv_pay, "field 'cvPay'", CardView.class);
    target.ivPayWehat = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat, "field 'ivPayWehat'", ImageView.class);
    target.ivPayAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay, "field 'ivPayAlipay'", ImageView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvHash = Utils.findRequiredViewAsType(source, R.id.tv_hash, "field 'tvHash'", TextView.class);
    target.tvHashInfo = Utils.findRequiredViewAsType(source, R.id.tv_hash_info, "field 'tvHashInfo'", TextView.class);
    target.ivHashCopy = Utils.findRequiredViewAsType(source, R.id.iv_hash_copy, "field 'ivHashCopy'", ImageView.class);
    target.rcvRz = Utils.findRequiredViewAsType(source, R.id.rcv_rz, "field 'rcvRz'", RecyclerView.class);
    // Each click on any of CLICK_IDS reaches target.onClick with the clicked view, which onClick
    // has to tell apart by id.
    clicks = new ClickBinding(source, CLICK_IDS, target::onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields twice. target is cleared before
    // the fields so that this check holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references into the old view hierarchy; any code that reads these
    // fields after unbind will get null.
    target.rootView = null;
    target.clInfo = null;
    target.clAuth = null;
    target.tvOrderStateInfo = null;
    target.ivCancelStatus = null;
    target.tvGood = null;
    target.ivGood = null;
    target.ivCompany = null;
    target.tvCompany = null;
    target.tvTotalGoods = null;
    target.tvNumberGoods = null;
    target.tvTotalOrder = null;
    target.btnCannelPay = null;
    target.btnPay = null;
    target.cvPay = null;
    target.ivPayWehat = null;
    target.ivPayAlipay = null;
    target.tvOrderNumber = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvHash = null;
    target.tvHashInfo = null;
    target.ivHashCopy = null;
    target.rcvRz = null;

    // The listeners are removed last, after every field has been cleared.
    clicks.unbind();
  }
}
