package com.talvano.winefood.commen.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Stand-in for the push service's helper: the push service cannot be had here, so preInit and
 * init reach no server; isMainProcess is computed for real.
 */
public class PushHelper {
    public static void preInit(Context context) {
    }

    public static void init(Context context) {
    }

    /**
     * True in the process named after the package (the app's main process).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
