/*
 * Centred notice built by getInstance from a title and content kept in its arguments.
 * setClickContent and setClickListener can then change the button text and add an action, and both
 * return the dialog so calls chain. bindView fills the views from the arguments when the layout is
 * inflated.
 */
package com.talvano.winefood.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.view.BaseDialogFragment;

/**
 * A notice with a title, a text and one button; the button runs its listener, if any, and closes
 * the notice.
 */
public class ToastDialog extends BaseDialogFragment {
    private View.OnClickListener clickListener;

    public ToastDialog() {
        // A centred dialog wraps its width, as BaseDialogFragment decides in onStart.
        setLocal(Local.CENTER);
    }

    public static ToastDialog getInstance(String title, String content) {
        ToastDialog dialog = new ToastDialog();
        // Title and content live in the arguments Bundle, so they are kept when the fragment is
        // recreated.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    public ToastDialog setClickContent(String text) {
        // Needs the arguments Bundle that getInstance sets, and must be called before the view is
        // bound.
        getArguments().putString("click", text);
        return this;
    }

    public ToastDialog setClickListener(View.OnClickListener listener) {
        // The listener is kept in a field, not in the arguments, so a recreated dialog has none.
        clickListener = listener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_toast_layout;
    }

    @Override
    public void bindView(View v) {
        ((TextView) v.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        ((TextView) v.findViewById(R.id.tv_content)).setText(getArguments().getString("content"));
        TextView ok = v.findViewById(R.id.tv_ok);
        // Without a "click" entry the button shows the default text.
        ok.setText(getArguments().getString("click", "我知道了"));
        // The listener runs first and the dialog closes in every case, even when no listener was
        // set.
        ok.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            dismissDialog();
        });
    }

    @Override
    public boolean isCancel() {
        // Back and outside taps also close the notice, without running the listener.
        return true;
    }
}
