package com.talvano.winefood.commen.mvp;

/**
 * Base presenter: holds its view until the view detaches it, after which getV() is null.
 */
public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        // Null before attachV and after detachV, so check it before use.
        return v;
    }
}
