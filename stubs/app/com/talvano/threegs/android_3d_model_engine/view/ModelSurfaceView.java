package com.talvano.threegs.android_3d_model_engine.view;

import android.app.Activity;
import android.view.View;

import com.talvano.threegs.android_3d_model_engine.controller.TouchController;
import com.talvano.threegs.android_3d_model_engine.services.SceneLoader;
import com.talvano.threegs.util.event.EventListener;

/**
 * Stand-in for the 3D engine's GL surface (a GL renderer cannot run here): a plain view of the
 * background colour whose size changes reach the renderer's listeners, and its own.
 */
public class ModelSurfaceView extends View {
    private final ModelRenderer renderer = new ModelRenderer();

    public ModelSurfaceView(Activity activity, float[] backgroundColor, SceneLoader scene) {
        super(activity);
        setBackgroundColor(android.graphics.Color.rgb((int) backgroundColor[0], (int) backgroundColor[1], (int) backgroundColor[2]));
    }

    public void addListener(EventListener listener) {
        renderer.addListener(listener);
    }

    public ModelRenderer getModelRenderer() {
        return renderer;
    }

    /**
     * Nothing is drawn, so touches move no camera here.
     */
    public void setTouchController(TouchController touchController) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderer.onSurfaceChanged(this, w, h);
    }
}
