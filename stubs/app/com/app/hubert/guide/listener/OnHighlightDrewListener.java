package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Stand-in for the guide library's highlight drawing hook.
 */
public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
