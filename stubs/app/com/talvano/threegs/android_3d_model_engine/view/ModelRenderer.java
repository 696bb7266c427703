package com.talvano.threegs.android_3d_model_engine.view;

import com.talvano.threegs.util.event.EventListener;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * Stand-in for the 3D engine's renderer (a GL renderer cannot run here): it draws nothing and
 * tells its listeners when the surface's size changes.
 */
public class ModelRenderer {
    private final List<EventListener> listeners = new ArrayList<>();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    void onSurfaceChanged(Object source, int width, int height) {
        ViewEvent event = new ViewEvent(source, width, height);
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public static class ViewEvent extends EventObject {
        public enum Code {SURFACE_CHANGED}

        private final int width;
        private final int height;

        public ViewEvent(Object source, int width, int height) {
            super(source);
            this.width = width;
            this.height = height;
        }

        public Code getCode() {
            return Code.SURFACE_CHANGED;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
