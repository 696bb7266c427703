package com.talvano.winefood.goods.activity;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Popup that shares a certificate. Smallest compiling form: the [Share] issue completes it.
 */
public class ShowOffPopupwindow extends PopupWindow {

    public ShowOffPopupwindow(Context context) {
        super(context);
    }

    public void setId(String id) {
    }
}
