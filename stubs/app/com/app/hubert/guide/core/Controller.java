package com.app.hubert.guide.core;

/**
 * Stand-in for the guide library's shown guide. Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class Controller {

    public void show() {
    }

    public void remove() {
    }
}
