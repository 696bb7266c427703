package com.talvano.threegs.android_3d_model_engine.camera;

import com.talvano.threegs.util.event.EventListener;

import java.util.EventObject;

/**
 * Stand-in for the 3D engine's camera controller (a GL renderer cannot run here). Nothing is drawn, so it only takes what the screens hand it.
 */
public class CameraController implements EventListener {

    public CameraController(Object camera) {
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
