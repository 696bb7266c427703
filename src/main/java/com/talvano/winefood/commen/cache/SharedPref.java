/*
 * Persists settings through MMKV behind a lazily created process-wide singleton; MMKV must already
 * be initialized, because defaultMMKV needs it. On first construction, any entries still in the
 * named SharedPreferences file are imported into MMKV and the file is cleared. put chooses an
 * encode overload from the value's runtime type, and the typed get methods fall back to a default.
 * The MMKV and SharedPreferences handles are static and shared by every caller.
 */
package com.talvano.winefood.commen.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.talvano.winefood.commen.MConfig;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class SharedPref implements ICache {

    private static SharedPref instance;
    public static final String SP_NAME = MConfig.CACHE_SP_NAME;
    private static MMKV mmkv;

    private static SharedPreferences sharedPreferences;

    private SharedPref(Context context) {
        mmkv = MMKV.defaultMMKV();
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (!sharedPreferences.getAll().isEmpty()) {
            mmkv.importFromSharedPreferences(sharedPreferences);
            // Clearing after the import stops the next start from importing the same entries again
            // over newer MMKV values.
            sharedPreferences.edit().clear().apply();
        }
    }

    /**
     * Keeps the application context, so an Activity passed in is not held. Only the first call's
     * context is used.
     */
    public static SharedPref getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPref.class) {
                if (instance == null) {
                    instance = new SharedPref(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void checkNull() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
    }

    @Override
    public void put(String key, Object val) {
        // The order of the checks picks the overload: Integer 5 goes to the int encode, an
        // unlisted type such as a List is stored as its toString() text, and null becomes an empty
        // string.
        if (val instanceof String) {
            mmkv.encode(key, ((String) val));
        } else if (val instanceof Integer) {
            mmkv.encode(key, ((Integer) val));
        } else if (val instanceof Boolean) {
            mmkv.encode(key, ((Boolean) val));
        } else if (val instanceof Float) {
            mmkv.encode(key, ((Float) val));
        } else if (val instanceof Long) {
            mmkv.encode(key, ((Long) val));
        } else if (val instanceof Double) {
            mmkv.encode(key, ((Double) val));
        } else if (val instanceof Set<?>) {
            // The set must hold only strings, since it is stored as a string set.
            mmkv.encode(key, ((Set<String>) val));
        } else if (val instanceof Parcelable) {
            mmkv.encode(key, ((Parcelable) val));
        } else {
            mmkv.encode(key, val == null ? "" : val.toString());
        }
    }

    @Override
    public Object get(String key) {
        return null;
    }

    public void remove(String key) {
        checkNull();
        mmkv.remove(key);
    }

    public boolean contains(String key) {
        checkNull();
        return mmkv.contains(key);
    }

    public void clear() {
        checkNull();
        mmkv.clear();
    }

    public void putInt(String key, int val) {
        checkNull();
        mmkv.putInt(key, val);
    }

    /**
     * Returns def when the key is absent, and the other getters do the same.
     */
    public int getInt(String key, int def) {
        checkNull();
        return mmkv.getInt(key, def);
    }

    /**
     * The boxed Long is unboxed for MMKV, so a null val throws NullPointerException; putBoolean
     * does the same with Boolean.
     */
    public void putLong(String key, Long val) {
        checkNull();
        mmkv.putLong(key, val);
    }

    public long getLong(String key, long def) {
        checkNull();
        return mmkv.getLong(key, def);
    }

    public void putBoolean(String key, Boolean val) {
        checkNull();
        mmkv.putBoolean(key, val);
    }

    public boolean getBoolean(String key, boolean def) {
        checkNull();
        return mmkv.getBoolean(key, def);
    }

    public void putString(String key, String val) {
        checkNull();
        mmkv.putString(key, val);
    }

    public String getString(String key, String def) {
        checkNull();
        return mmkv.getString(key, def);
    }
}
