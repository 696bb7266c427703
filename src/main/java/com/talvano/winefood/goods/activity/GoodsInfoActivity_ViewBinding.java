/*
 * Binds the views of the goods-info layout to GoodsInfoActivity's fields and sends clicks on eight
 * of them to the activity's single onClick through debouncing listeners. The constructor looks up
 * every view by id and fails at once if one is missing or has the wrong type. It keeps its own
 * reference to each view that got a listener, and unbind uses those references to remove the
 * listeners and null out all the activity's view fields.
 */
package com.talvano.winefood.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.view.ObservableScrollView;
import com.talvano.winefood.commen.view.RichEditor;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and checks it first, so the null
   * value marks bindings already cleared.
   */
  private GoodsInfoActivity target;

  /**
   * This field and the seven like it below are kept only so unbind can remove the click listener
   * from the same view later; back and share have no activity field, so these are their only
   * references.
   */
  private View actionView;

  private View saleView;

  private View goLoginView;

  private View goCertView;

  private View goWxView;

  private View guizeView;

  private View backView;

  private View shareView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener, because the
    // same view object is needed for the cast, the saved reference and setOnClickListener.
    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    // Lookup and cast are split here so the uncast view can also be saved and given a listener;
    // the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    actionView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks after this one, so a fast double tap calls onClick once; every listener calls the
    // same onClick, which must tell views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvTip = Utils.findRequiredViewAsType(source, R.id.rcv_tip, "field 'rcvTip'", RecyclerView.class);
    target.rcvRz = Utils.findRequiredViewAsType(source, R.id.rcv_rz, "field 'rcvRz'", RecyclerView.class);
    // The id tv_goods_detail is cast to RichEditor, so the layout must declare that id with a
    // RichEditor or construction throws.
    target.reGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'reGoodsDetail'", RichEditor.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    target.tvFxName = Utils.findRequiredViewAsType(source, R.id.tv_fx_name, "field 'tvFxName'", TextView.class);
    target.tvMustKnow = Utils.findRequiredViewAsType(source, R.id.tv_must_know, "field 'tvMustKnow'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYNum = Utils.findRequiredViewAsType(source, R.id.tv_y_num, "field 'tvYNum'", TextView.class);
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvAwardTip = Utils.findRequiredViewAsType(source, R.id.tv_award_tip, "field 'tvAwardTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onClick'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_cert, "field 'tvGoCert' and method 'onClick'");
    target.tvGoCert = Utils.castView(view, R.id.tv_go_cert, "field 'tvGoCert'", TextView.class);
    goCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_wx, "field 'tvGoWx' and method 'onClick'");
    target.tvGoWx = Utils.castView(view, R.id.tv_go_wx, "field 'tvGoWx'", TextView.class);
    goWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'", TextView.class);
    // The field tvWx is bound to the id tv_2, not to an id named after the field.
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvWx'", TextView.class);
    // These three are bound as plain View with no cast, so any view type with the id is accepted.
    target.taskView = Utils.findRequiredView(source, R.id.task, "field 'taskView'");
    target.rz = Utils.findRequiredView(source, R.id.rz, "field 'rz'");
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    view = Utils.findRequiredView(source, R.id.guize, "field 'guize' and method 'onClick'");
    // guize is also kept as a plain View, with no type check.
    target.guize = view;
    guizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.rl3d = Utils.findRequiredViewAsType(source, R.id.rl3d, "field 'rl3d'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // Back and share are looked up only for their listeners; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local variable and nulls the field before any clearing, so a second
    // call fails the check and throws IllegalStateException instead of clearing twice.
    GoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; code that touches these
    // fields after unbind gets null.
    target.ivGoods = null;
    target.tvName = null;
    target.tvXl = null;
    target.tvNum = null;
    target.tvTip = null;
    target.ivLogo = null;
    target.tvCompany = null;
    target.tvProduct = null;
    target.tvAction = null;
    target.rcvTip = null;
    target.rcvRz = null;
    target.reGoodsDetail = null;
    target.tvCreateName = null;
    target.tvFxName = null;
    target.tvMustKnow = null;
    target.tvPrice = null;
    target.tvYNum = null;
    target.tvSy = null;
    target.tvSale = null;
    target.tvStartTime = null;
    target.tvAwardTip = null;
    target.tvGoLogin = null;
    target.tvGoCert = null;
    target.tvGoWx = null;
    target.tvLogin = null;
    target.tvCert = null;
    target.tvWx = null;
    target.taskView = null;
    target.rz = null;
    target.bottom = null;
    target.guize = null;
    target.loading = null;
    target.rl3d = null;
    target.scrollView = null;

    // Each listener captures the target, so removing it stops the views from keeping the activity
    // reachable; this uses the saved references because the activity fields were nulled above.
    actionView.setOnClickListener(null);
    actionView = null;
    saleView.setOnClickListener(null);
    saleView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    goCertView.setOnClickListener(null);
    goCertView = null;
    goWxView.setOnClickListener(null);
    goWxView = null;
    guizeView.setOnClickListener(null);
    guizeView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
