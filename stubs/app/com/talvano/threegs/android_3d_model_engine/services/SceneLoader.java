package com.talvano.threegs.android_3d_model_engine.services;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.talvano.threegs.android_3d_model_engine.view.ModelSurfaceView;
import com.talvano.threegs.util.event.EventListener;
import com.talvano.threegs.util.xml.XmlNode;
import com.talvano.threegs.util.xml.XmlParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.EventObject;

/**
 * Stand-in for the 3D engine's scene loader (a GL renderer cannot run here): init() reads the
 * COLLADA model at its URI with the app's XmlParser and hides the loading view once it is read,
 * or tells the user that it could not be read. Nothing is drawn.
 */
public class SceneLoader implements EventListener {
    private final Activity activity;
    private final View loading;
    private URI uri;
    private ModelSurfaceView view;

    public SceneLoader(Activity activity, URI uri, int type, ModelSurfaceView view, View loading) {
        this.activity = activity;
        this.uri = uri;
        this.view = view;
        this.loading = loading;
    }

    public void setView(ModelSurfaceView view) {
        this.view = view;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public void init() {
        XmlNode model;
        try {
            model = XmlParser.parse(new FileInputStream(uri.getPath()));
        } catch (IOException | RuntimeException e) {
            model = null;
        }
        if (model == null) {
            Toast.makeText(activity, "模型加载失败", Toast.LENGTH_SHORT).show();
        } else if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public Object getCamera() {
        return view;
    }

    public void addGUIObject(Object gui) {
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
