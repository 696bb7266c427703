package com.app.hubert.guide.core;

import com.app.hubert.guide.model.GuidePage;

/**
 * Stand-in for the guide library's builder. Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class Builder {

    public Builder setLabel(String label) {
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        return this;
    }

    public Controller build() {
        return new Controller();
    }

    public Controller show() {
        return build();
    }
}
