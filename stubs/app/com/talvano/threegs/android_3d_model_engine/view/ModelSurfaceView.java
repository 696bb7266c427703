package com.talvano.threegs.android_3d_model_engine.view;

import android.app.Activity;
import android.view.View;

import com.talvano.threegs.android_3d_model_engine.controller.TouchController;
import com.talvano.threegs.android_3d_model_engine.services.SceneLoader;
import com.talvano.threegs.util.event.EventListener;

/**
 * Stand-in for the 3D engine's GL surface (a GL renderer cannot run here). Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class ModelSurfaceView extends View {
    private final ModelRenderer renderer = new ModelRenderer();

    public ModelSurfaceView(Activity activity, float[] backgroundColor, SceneLoader scene) {
        super(activity);
    }

    public void addListener(EventListener listener) {
    }

    public ModelRenderer getModelRenderer() {
        return renderer;
    }

    public void setTouchController(TouchController touchController) {
    }
}
