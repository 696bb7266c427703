/*
 * Binds FlashActivity's image view and skip button from a root view, and sends their clicks to
 * clickAD and clickNext through debouncing listeners. The one-argument constructor uses the
 * activity window's decor view as that root. unbind reverses the work: it nulls the activity's
 * view fields and detaches both listeners. A second call to unbind throws, because the target has
 * already been cleared.
 */
package com.talvano.winefood.flash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvano.winefood.R;

public class FlashActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private FlashActivity target;

  /**
   * Both views are kept so unbind can remove their click listeners after the activity's own fields
   * are nulled.
   */
  private View flashImageView;
  private View sweepView;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'clickAD'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    flashImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAD(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_sweep, "field 'sweepButton' and method 'clickNext'");
    target.sweepButton = Utils.castView(view, R.id.welcome_sweep, "field 'sweepButton'", Button.class);
    sweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above
    // instead of touching views that are already released.
    this.target = null;

    target.ivFlash = null;
    target.sweepButton = null;

    flashImageView.setOnClickListener(null);
    flashImageView = null;
    sweepView.setOnClickListener(null);
    sweepView = null;
  }
}
