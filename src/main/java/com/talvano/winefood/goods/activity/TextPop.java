package com.talvano.winefood.goods.activity;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Popup with a text, such as the pre-sale rules. Smallest compiling form: the [Goods] issue
 * completes it.
 */
public class TextPop extends PopupWindow {

    public TextPop(Context context, String content) {
        super(context);
    }

    public void setContent(String content) {
    }
}
