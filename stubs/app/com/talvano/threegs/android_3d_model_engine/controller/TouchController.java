package com.talvano.threegs.android_3d_model_engine.controller;

import com.talvano.threegs.util.event.EventListener;
import android.app.Activity;

import java.util.EventObject;

/**
 * Stand-in for the 3D engine's touch controller (a GL renderer cannot run here). Nothing is drawn, so it only takes what the screens hand it.
 */
public class TouchController implements EventListener {

    public TouchController(Activity activity) {
    }

    public void addListener(EventListener listener) {
    }

    public void setSize(int width, int height) {
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
