/*
 * Binds InputCodeActivity's views. The constructor finds the phone label, code input and resend
 * label in the given root and assigns them to the activity's public fields. It also routes taps on
 * the resend label and the back icon to onClick and onClickBack. unbind may run only once; it
 * clears those fields and detaches both listeners.
 */
package com.talvano.winefood.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvano.winefood.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners; iv_back has no
     * activity field.
     */
    private View tvSendView;
    private View ivBackView;

    @UiThread
    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        // Without an explicit root, the lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", VerificationCodeInputView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind throws instead of running
        // again.
        this.target = null;

        target.tvPhone = null;
        target.mv = null;
        target.tvSend = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
