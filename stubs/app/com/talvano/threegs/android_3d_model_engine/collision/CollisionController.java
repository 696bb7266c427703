package com.talvano.threegs.android_3d_model_engine.collision;

import com.talvano.threegs.util.event.EventListener;
import com.talvano.threegs.android_3d_model_engine.services.SceneLoader;
import com.talvano.threegs.android_3d_model_engine.view.ModelSurfaceView;

import java.util.EventObject;

/**
 * Stand-in for the 3D engine's collision controller (a GL renderer cannot run here). Nothing is drawn, so it only takes what the screens hand it.
 */
public class CollisionController implements EventListener {

    public CollisionController(ModelSurfaceView view, SceneLoader scene) {
    }

    public void addListener(EventListener listener) {
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
