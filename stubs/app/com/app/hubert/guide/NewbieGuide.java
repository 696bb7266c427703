package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/**
 * Stand-in for the first-run guide library, which no registry here serves. Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder();
    }
}
