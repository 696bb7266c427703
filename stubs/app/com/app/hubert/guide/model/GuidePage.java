package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the guide library's page: the views it highlights, each with its options.
 */
public class GuidePage {
    public final List<View> views = new ArrayList<>();
    public final List<HighlightOptions> options = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        views.add(view);
        this.options.add(options);
        return this;
    }
}
