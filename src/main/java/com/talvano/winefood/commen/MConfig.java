package com.talvano.winefood.commen;

import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.utils.ToastUtils;

/**
 * App-wide settings.
 */
public class MConfig {
    public static final boolean LOG = true;

    public static final String CACHE_SP_NAME = "winefood_config";

    /**
     * The backends' addresses, one per environment; the system properties winefood.test.url and
     * winefood.release.url point them elsewhere (the backend stand-in sets them).
     */
    public static String getBaseUrl() {
        // Any value but 0, including an unset one, selects the release address. It is read on each
        // call, so a change applies from the next call.
        int useApp = SharedPref.getInstance(ToastUtils.getApp()).getInt("use_app", 1);
        return useApp == 0
                ? System.getProperty("winefood.test.url", "http://127.0.0.1:8081/")
                : System.getProperty("winefood.release.url", "http://127.0.0.1:8080/");
    }

    /**
     * The live-update socket, beside the API on the same backend.
     */
    public static String getSocketUrl() {
        return getBaseUrl().replaceFirst("^http", "ws") + "socket";
    }
}
