package com.talvano.threegs.android_3d_model_engine.view;

import com.talvano.threegs.util.event.EventListener;

import java.util.EventObject;

/**
 * Stand-in for the 3D engine's renderer (a GL renderer cannot run here). Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class ModelRenderer {

    public void addListener(EventListener listener) {
    }

    public static class ViewEvent extends EventObject {
        public enum Code {SURFACE_CHANGED}

        public ViewEvent(Object source) {
            super(source);
        }

        public Code getCode() {
            return Code.SURFACE_CHANGED;
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }
}
