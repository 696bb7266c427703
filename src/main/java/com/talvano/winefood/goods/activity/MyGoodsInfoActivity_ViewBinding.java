/*
 * Fills MyGoodsInfoActivity's view fields from the layout by id and hands the ids of its clickable
 * views to ClickBinding with the activity's onClick. unbind clears every field and the click
 * binding. After unbind the binding is spent and cannot be used again.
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
import butterknife.internal.Utils;

import com.talvano.winefood.R;
import com.talvano.winefood.base.ClickBinding;

/**
 * Binds the views of MyGoodsInfoActivity by id and forwards the clicks of its @OnClick ids to its
 * onClick, until unbind.
 */
public class MyGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * These views send their clicks to target.onClick, and several of them are also bound to fields
   * below.
   */
  private static final int[] CLICK_IDS = {R.id.tv_look, R.id.tv_hash, R.id.tv_down_load, R.id.tv_bs, R.id.iv_full, R.id.iv_share, R.id.iv_hash_copy, R.id.iv_ad_copy, R.id.iv_bs_copy, R.id.iv_back};

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyGoodsInfoActivity target;

  private final ClickBinding clicks;

  @UiThread
  public MyGoodsInfoActivity_ViewBinding(MyGoodsInfoActivity target) {
    // Uses the window's decor view as the root, so it must be called once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsInfoActivity_ViewBinding(final MyGoodsInfoActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvMoneyAd = Utils.findRequiredViewAsType(source, R.id.tv_money_ad, "field 'tvMoneyAd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBs = Utils.findRequiredViewAsType(source, R.id.tv_bs, "field 'tvBs'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDownLoad = Utils.findRequiredViewAsType(source, R.id.tv_down_load, "field 'tvDownLoad'", TextView.class);
    target.rl3d = Utils.findRequiredViewAsType(source, R.id.rl3d, "field 'rl3d'", RelativeLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvMustKnow = Utils.findRequiredViewAsType(source, R.id.tv_must_know, "field 'tvMustKnow'", TextView.class);
    target.rcvRz = Utils.findRequiredViewAsType(source, R.id.rcv_rz, "field 'rcvRz'", RecyclerView.class);
    target.tvHash = Utils.findRequiredViewAsType(source, R.id.tv_hash, "field 'tvHash'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", View.class);
    // Built last, once every field is bound, so a click can only reach onClick with the fields
    // already filled.
    clicks = new ClickBinding(source, CLICK_IDS, target::onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsInfoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ivGoods = null;
    target.tvName = null;
    target.tvCode = null;
    target.ivLogo = null;
    target.tvCompany = null;
    target.tvUserName = null;
    target.tvMoneyAd = null;
    target.tvTime = null;
    target.tvBs = null;
    target.tvAddress = null;
    target.tvDownLoad = null;
    target.rl3d = null;
    target.tvEdit = null;
    target.tvLook = null;
    target.tvGift = null;
    target.tvMustKnow = null;
    target.rcvRz = null;
    target.tvHash = null;
    target.loading = null;

    // The click listeners are released last, after the view fields.
    clicks.unbind();
  }
}
