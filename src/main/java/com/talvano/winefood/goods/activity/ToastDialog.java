package com.talvano.winefood.goods.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * A notice with a title, a text and one button. Smallest compiling form: the [Goods] issue
 * completes it.
 */
public class ToastDialog {

    public static ToastDialog getInstance(String title, String content) {
        return new ToastDialog();
    }

    public ToastDialog setClickContent(String text) {
        return this;
    }

    public ToastDialog setClickListener(View.OnClickListener listener) {
        return this;
    }

    public void show(FragmentManager manager) {
    }
}
