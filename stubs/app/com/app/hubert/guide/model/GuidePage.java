package com.app.hubert.guide.model;

import android.view.View;

/**
 * Stand-in for the guide library's page. Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class GuidePage {

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        return this;
    }
}
