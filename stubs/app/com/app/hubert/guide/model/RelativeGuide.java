package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for the guide library's layout placed beside a highlight: the stand-in places it at
 * the gravity's edge of the guide layer, and hands the inflated view to onLayoutInflated.
 */
public class RelativeGuide {
    public final int layout;
    public final int gravity;

    /**
     * The padding is ignored here, while the library offsets the guide from the highlight by it.
     */
    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
    }

    public void onLayoutInflated(View view, Controller controller) {
    }
}
