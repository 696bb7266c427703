/*
 * Singleton that tracks live activities in creation order by listening to the application's
 * lifecycle callbacks: an activity is added when created and removed when destroyed. The last one
 * added counts as current, and the finish methods walk a snapshot of the list.
 */
package com.talvano.winefood.commen.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, fed by activity lifecycle callbacks so that every activity counts,
 * XActivity or not.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public Activity currentActivity() {
        // The most recently created activity that is still alive, which need not be the one in the
        // foreground; null when none is alive.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every activity except those of the given class.
     */
    public void finishAllActivity(Class<?> keep) {
        // The copy lets the list change while the activities are being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            // Only the exact class is kept: subclasses of keep are finished, and a null keep
            // spares none.
            if (keep == null || !keep.equals(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public void appExit(Context context, boolean killProcess) {
        finishAllActivity(null);
        if (killProcess) {
            // Kills this app's own process right after asking each activity to finish.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
