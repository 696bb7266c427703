package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for the guide library's layout placed beside a highlight. Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class RelativeGuide {

    public RelativeGuide(int layout, int gravity, int padding) {
    }

    public void onLayoutInflated(View view, Controller controller) {
    }
}
