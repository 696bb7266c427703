package com.talvano.threegs.android_3d_model_engine.services;

import com.talvano.threegs.util.event.EventListener;
import android.app.Activity;
import android.view.View;

import com.talvano.threegs.android_3d_model_engine.view.ModelSurfaceView;

import java.net.URI;

import java.util.EventObject;

/**
 * Stand-in for the 3D engine's scene loader (a GL renderer cannot run here). Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class SceneLoader implements EventListener {

    public SceneLoader(Activity activity, URI uri, int type, ModelSurfaceView view, View loading) {
    }

    public void setView(ModelSurfaceView view) {
    }

    public void setUri(URI uri) {
    }

    public void init() {
    }

    public Object getCamera() {
        return null;
    }

    public void addGUIObject(Object gui) {
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
