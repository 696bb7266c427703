/*
 * Keeps one random UUID in SharedPref under "device_uuid", making it on first use and reading the
 * same one back on later runs.
 */
package com.talvano.winefood.commen.utils;

import android.content.Context;

import com.talvano.winefood.commen.cache.SharedPref;

import java.util.UUID;

/**
 * A random id made once for this install and kept.
 */
public class DeviceUuidFactory {
    private static final String KEY = "device_uuid";
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPref pref = SharedPref.getInstance(context);
        String id = pref.getString(KEY, "");
        // Only an empty or missing stored value creates and stores a new id, so the id changes
        // only when that entry is cleared.
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            pref.putString(KEY, id);
        }
        // UUID.fromString throws IllegalArgumentException if the stored text is not in UUID form.
        uuid = UUID.fromString(id);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
