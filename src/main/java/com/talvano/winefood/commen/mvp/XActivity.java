/*
 * Base activity that runs a fixed start-up order (layout, view binding, optional EventBus
 * registration, then initData and initListener) and undoes it in onDestroy. The presenter is made
 * on the first getP call and attached to this activity. Loading is shown as a dialog or by hiding
 * the root view, and a network failure ends in a toast.
 */
package com.talvano.winefood.commen.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.commen.view.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: layout, view binding, EventBus, a lazily made presenter and the loading states.
 */
public abstract class XActivity<P> extends RxAppCompatActivity {
    protected Activity context;
    private P p;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract P newP();

    /**
     * Subclasses that return true are registered and unregistered on the default EventBus. The
     * value must stay the same for the whole life of the activity.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * The view that showLoading hides and showContent shows again.
     */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is set before binding so ButterKnife can find the views, and EventBus is
        // registered before initData so that events posted during setup reach this activity.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initListener();
    }

    public P getP() {
        if (p == null) {
            p = newP();
            // Only XPresent presenters are attached; a presenter of any other type is returned as
            // made.
            if (p instanceof XPresent) {
                ((XPresent) p).attachV(this);
            }
        }
        return p;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // No dialog is shown on a finishing activity, and a dialog that is already up is not shown
        // twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void getFailInfo(NetError error) {
        dismissLoadingDialog();
        if (error != null) {
            showMsg(error.getMessage());
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showLoading() {
        View root = getRootView();
        if (root != null) {
            root.setVisibility(View.INVISIBLE);
        }
    }

    public void showContent() {
        View root = getRootView();
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // After detaching, the presenter's getV() is null, so its late callbacks find no view.
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
        super.onDestroy();
    }
}
