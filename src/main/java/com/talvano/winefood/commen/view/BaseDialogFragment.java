/*
 * Base for dialogs whose subclass gives a layout, binds its views and says whether it can be
 * cancelled; this class places the window. The position is chosen through setLocal, and onCreate
 * turns it into a gravity. onCreateView inflates the layout and binds it, then onStart sizes, dims
 * and places the window. Defaults are the bottom of the screen, half dim, full width and wrapped
 * height.
 */
package com.talvano.winefood.commen.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvano.winefood.R;

/**
 * Dialog made of one layout, placed at the top, centre or bottom of the screen.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public enum Local {
        TOP, CENTER, BOTTOM
    }

    /**
     * BOTTOM is used unless setLocal picks another position before the dialog is created.
     */
    private Local local = Local.BOTTOM;
    private int gravity = Gravity.BOTTOM;

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public abstract boolean isCancel();

    /**
     * Call before the dialog is created: gravity is worked out once in onCreate, while the width
     * choice in onStart reads local each time.
     */
    public void setLocal(Local local) {
        this.local = local;
    }

    /**
     * show(FragmentManager) uses this as the tag, so by default the tag is the subclass's simple
     * class name.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialogStyle);
        // Maps TOP to Gravity.TOP and CENTER to Gravity.CENTER; anything else becomes
        // Gravity.BOTTOM.
        gravity = local == Local.TOP ? Gravity.TOP : local == Local.CENTER ? Gravity.CENTER : Gravity.BOTTOM;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before bindView runs, so a subclass's isCancel decides whether back and outside taps
        // close the dialog.
        setCancelable(isCancel());
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then the window is
        // left alone.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // A centred dialog wraps its content's width, while top and bottom dialogs span the
            // full width.
            params.width = local == Local.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getHeight();
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, getFragmentTag());
    }

    public void dismissDialog() {
        // dismissAllowingStateLoss also works after the host has saved its state, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }
}
