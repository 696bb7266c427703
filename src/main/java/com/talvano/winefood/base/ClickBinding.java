package com.talvano.winefood.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The click half of a hand-written view binding: the views with these ids hand their clicks to
 * one listener, a double tap once, until unbind.
 */
public class ClickBinding {
    private final View[] views;

    public ClickBinding(View source, int[] ids, View.OnClickListener onClick) {
        views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Throws when source has no view with this id; the quoted text names the target in
            // that message.
            views[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // The debouncing base ignores a click that follows too closely on the one before.
            views[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onClick.onClick(v);
                }
            });
        }
    }

    public void unbind() {
        for (View view : views) {
            // Drops the listener, so these views no longer reach onClick.
            view.setOnClickListener(null);
        }
    }
}
