package com.app.hubert.guide.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.List;

/**
 * Stand-in for the guide library's shown guide: a dimmed layer over the activity's window that
 * holds each highlight's guide layout and has its highlight listener draw around the view. A tap
 * on the layer removes it, as the library does by default.
 */
public class Controller {
    private final Activity activity;
    private final List<GuidePage> pages;
    private FrameLayout layer;

    Controller(Activity activity, List<GuidePage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    public void show() {
        if (layer != null) {
            return;
        }
        layer = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                for (GuidePage page : pages) {
                    for (int i = 0; i < page.views.size(); i++) {
                        HighlightOptions options = page.options.get(i);
                        if (options.drewListener != null) {
                            options.drewListener.onHighlightDrew(canvas, bounds(page.views.get(i)));
                        }
                    }
                }
            }
        };
        layer.setBackgroundColor(Color.parseColor("#99000000"));
        layer.setOnClickListener(tapped -> remove());
        // This stub places every page's guide layouts on one layer at once, and a single tap
        // removes them all. The library shows the pages one after another.
        for (GuidePage page : pages) {
            for (HighlightOptions options : page.options) {
                if (options.relativeGuide != null) {
                    View guide = LayoutInflater.from(activity).inflate(options.relativeGuide.layout, layer, false);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(guide.getLayoutParams());
                    params.gravity = options.relativeGuide.gravity;
                    layer.addView(guide, params);
                    options.relativeGuide.onLayoutInflated(guide, this);
                }
            }
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (layer != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            layer = null;
        }
    }

    private RectF bounds(View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        layer.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
