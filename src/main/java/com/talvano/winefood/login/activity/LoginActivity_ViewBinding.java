/*
 * Binds LoginActivity's views. The constructor looks up each required view in the given root and
 * assigns the activity's public fields. Taps on the two tabs, the clear and eye icons, the main
 * button and the close icon are all routed to the single onClick(View), which switches on the view
 * id. unbind clears the fields and detaches every listener, and may run only once.
 */
package com.talvano.winefood.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvano.winefood.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These six references exist only so unbind can remove the click listeners; iv_close is
     * clickable but has no activity field.
     */
    private View tvMobileLoginView;
    private View tvPwdLoginView;
    private View ivClearView;
    private View ivLookView;
    private View btnLoginView;
    private View ivCloseView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The search root defaults to the window's decor view, which covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once and then cast, so one lookup serves both the field and
        // the listener. The description string names both in the error raised when the view is
        // missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'tvMobileLogin' and method 'onClick'");
        target.tvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'tvMobileLogin'", TextView.class);
        tvMobileLoginView = view;
        // The debounced listener drops a repeat tap that arrives before the first is handled, and
        // it passes the view itself so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onClick'");
        target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
        tvPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers use the combined find-and-cast call.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_look, "field 'ivLook' and method 'onClick'");
        target.ivLook = Utils.castView(view, R.id.iv_look, "field 'ivLook'", ImageView.class);
        ivLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // pwd is a ConstraintLayout Group, so the visibility that onClick sets on it applies to
        // every view the group references.
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", Group.class);
        target.cbYs = Utils.findRequiredViewAsType(source, R.id.cb_ys, "field 'cbYs'", CheckBox.class);
        target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tvYs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is bound here, because the activity declares no field for the close
        // icon.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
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
        LoginActivity target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds its views after unbinding.
        target.tvMobileLogin = null;
        target.tvPwdLogin = null;
        target.etPhone = null;
        target.ivClear = null;
        target.etPwd = null;
        target.ivLook = null;
        target.tvTip = null;
        target.pwd = null;
        target.cbYs = null;
        target.tvYs = null;
        target.btnLogin = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
        tvMobileLoginView.setOnClickListener(null);
        tvMobileLoginView = null;
        tvPwdLoginView.setOnClickListener(null);
        tvPwdLoginView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        ivLookView.setOnClickListener(null);
        ivLookView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
