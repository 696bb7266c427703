/*
 * Butter Knife binding that assigns the fragment's list and refresh layout from source when
 * constructed and nulls them on unbind; it wires no clicks.
 */
package com.talvano.winefood.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;

public class CollectionHomeFragment_ViewBinding implements Unbinder {
  private CollectionHomeFragment target;

  @UiThread
  public CollectionHomeFragment_ViewBinding(CollectionHomeFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionHomeFragment target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.swipe = null;
  }
}
