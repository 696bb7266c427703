/*
 * Shows a modal loading dialog built from an inflated layout with an animated indicator, kept in a
 * public field. The indicator animation starts when the dialog is shown. The indicator is hidden
 * whenever a dismiss listener is registered.
 */
package com.talvano.winefood.commen.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvano.winefood.R;

public class LoadingDialog extends Dialog {


    public AVLoadingIndicatorView loadingView;


    public LoadingDialog(@NonNull Context context) {
        // Only this constructor applies the custom dialog style; the other uses the platform
        // default theme with the caller's cancel settings.
        super(context, R.style.MyDialogStyle);
        initView(context);
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * 初始化view
     * @param context 上下文
     */
    public void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        loadingView = view.findViewById(R.id.loading);

        setContentView(view);
        setCanceledOnTouchOutside(false);
        // The transparent window background means only the inflated layout is visible around the
        // indicator.
        getWindow().setBackgroundDrawableResource(R.color.transparent);

    }

    /**
     * 设置监听时隐藏动画
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The indicator is hidden at the moment the listener is registered; the listener is passed
        // on unchanged.
        if (loadingView != null){
            loadingView.hide();
        }
    }

    @Override
    public void show() {
        // The indicator starts only when the dialog is not already on screen, so repeated show()
        // calls do not restart it.
        if (loadingView != null && !isShowing()){
            loadingView.show();
        }
        super.show();
    }
}
