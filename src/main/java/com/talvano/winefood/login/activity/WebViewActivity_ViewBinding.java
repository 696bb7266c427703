/*
 * Looks up WebViewActivity's views in a root view and stores them in the activity's fields. It
 * also routes the back button's clicks to onClick. unbind later clears those fields and the
 * listener, and it may run only once.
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
import com.tencent.bugly.beta.ui.H5WebView;

/**
 * Binds WebViewActivity's web view and title, and its back button to onClick.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming "field 'web'", if the id is absent or the view is another type.
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", H5WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.web = null;
        target.tvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
