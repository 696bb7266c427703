package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/**
 * Stand-in for the first-run guide library, which no registry here serves: a guide is a dimmed
 * layer over the activity with the guide's layouts on it, drawn around the highlighted views.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
