/*
 * Base fragment mirroring XActivity, spread over the view lifecycle. In onCreateView the view is
 * inflated and bound and EventBus is registered; onViewCreated then calls onViewReady, which by
 * default runs initData and initListener. View binding and EventBus are released in onDestroyView.
 * The presenter is detached only in onDestroy, so it outlives a view that is rebuilt.
 */
package com.talvano.winefood.commen.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.commen.view.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base page: the fragment counterpart of XActivity. Its data is loaded as soon as its view exists.
 */
public abstract class XFragment<P> extends RxFragment {
    protected Activity context;
    private P p;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Saved state from the latest onViewCreated, kept so that a subclass can run initData later
     * with it.
     */
    protected Bundle savedState;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract P newP();

    public boolean useEventBus() {
        return false;
    }

    /**
     * The view that showLoading hides and showContent shows again.
     */
    public View getStateRootView() {
        // getView() is null before onCreateView returns and after the view is destroyed, and then
        // showLoading and showContent do nothing.
        return getView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The check matters when the fragment lives on while its view is rebuilt, as in a pager,
        // because EventBus refuses to register the same subscriber twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        onViewReady();
    }

    /**
     * Loads the page's data; XLazyFragment defers this until the page is first shown.
     */
    protected void onViewReady() {
        initData(savedState);
        initListener();
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent) p).attachV(this);
            }
        }
        return p;
    }

    public void showLoadingDialog() {
        // A fragment not attached to an activity, or attached to a finishing one, gets no dialog.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog is made once, from the activity of the first call.
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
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
        View root = getStateRootView();
        if (root != null) {
            root.setVisibility(View.INVISIBLE);
        }
    }

    public void showContent() {
        View root = getStateRootView();
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView with no new binding does not unbind again.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After this the presenter's getV() is null.
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
        super.onDestroy();
    }
}
