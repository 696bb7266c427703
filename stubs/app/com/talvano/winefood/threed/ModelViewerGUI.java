package com.talvano.winefood.threed;

import com.talvano.threegs.android_3d_model_engine.services.SceneLoader;
import com.talvano.threegs.android_3d_model_engine.view.ModelSurfaceView;
import com.talvano.threegs.util.event.EventListener;

import java.util.EventObject;

/**
 * Stand-in for the model viewer's on-screen controls (a GL renderer cannot run here). Nothing is drawn, so it only takes what the screens hand it.
 */
public class ModelViewerGUI implements EventListener {

    public ModelViewerGUI(ModelSurfaceView view, SceneLoader scene) {
    }

    public void setSize(int width, int height) {
    }

    public void setVisible(boolean visible) {
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
