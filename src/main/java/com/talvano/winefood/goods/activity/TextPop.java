/*
 * Full-screen popup that shows one text over a dimmed screen and closes from its OK button.
 */
package com.talvano.winefood.goods.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvano.winefood.R;

/**
 * Popup with a text, such as the pre-sale rules; a tap on its button or outside closes it.
 */
public class TextPop extends PopupWindow {
    private final TextView tvContent;

    public TextPop(Context context, String content) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_text_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tvContent = getContentView().findViewById(R.id.tv_content);
        // setContent can also be called later to change the text of a popup that already exists.
        setContent(content);
        // Half-transparent black, so the screen behind shows through dimmed.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        getContentView().findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
