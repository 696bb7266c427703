package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for Tencent's MMKV, whose served build needs Android native libraries that do not load
 * on the JVM. A small key-value store with the members SharedPref calls; each change is written
 * to a file under the app's files folder, and initialize loads it again.
 */
public class MMKV {
    private static final MMKV defaultInstance = new MMKV();
    private final Properties values = new Properties();
    private File file;

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (defaultInstance) {
            // The file holds java.util.Properties text, so a store that MMKV itself wrote under
            // this name is not read back as MMKV's values.
            defaultInstance.file = new File(dir, "mmkv.default");
            defaultInstance.values.clear();
            if (defaultInstance.file.exists()) {
                try (FileInputStream in = new FileInputStream(defaultInstance.file)) {
                    defaultInstance.values.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return dir.getAbsolutePath();
    }

    /**
     * Before initialize, this stub hands back an instance that keeps values only in memory, since
     * save skips a null file; MMKV throws IllegalStateException there.
     */
    public static MMKV defaultMMKV() {
        return defaultInstance;
    }

    private synchronized void set(String key, String value) {
        values.setProperty(key, value);
        save();
    }

    private synchronized String get(String key) {
        return values.getProperty(key);
    }

    private void save() {
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof Integer) {
                encode(entry.getKey(), (int) (Integer) v);
            } else if (v instanceof Long) {
                encode(entry.getKey(), (long) (Long) v);
            } else if (v instanceof Float) {
                encode(entry.getKey(), (float) (Float) v);
            } else if (v instanceof Boolean) {
                encode(entry.getKey(), (boolean) (Boolean) v);
            } else if (v instanceof Set) {
                encode(entry.getKey(), (Set<String>) v);
            } else if (v != null) {
                encode(entry.getKey(), v.toString());
            }
        }
        return all.size();
    }

    /**
     * A null string is kept here as "", so getString then answers "" rather than its default; MMKV
     * removes the key for null.
     */
    public boolean encode(String key, String value) {
        set(key, value == null ? "" : value);
        return true;
    }

    public boolean encode(String key, int value) {
        set(key, String.valueOf(value));
        return true;
    }

    public boolean encode(String key, long value) {
        set(key, String.valueOf(value));
        return true;
    }

    public boolean encode(String key, float value) {
        set(key, String.valueOf(value));
        return true;
    }

    public boolean encode(String key, double value) {
        set(key, String.valueOf(value));
        return true;
    }

    public boolean encode(String key, boolean value) {
        set(key, String.valueOf(value));
        return true;
    }

    public boolean encode(String key, Set<String> value) {
        set(key, String.join("\n", value));
        return true;
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        set(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        parcel.recycle();
        return true;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public int getInt(String key, int def) {
        String v = get(key);
        return v == null ? def : Integer.parseInt(v);
    }

    public long getLong(String key, long def) {
        String v = get(key);
        return v == null ? def : Long.parseLong(v);
    }

    public boolean getBoolean(String key, boolean def) {
        String v = get(key);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    public String getString(String key, String def) {
        String v = get(key);
        return v == null ? def : v;
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized void clear() {
        values.clear();
        save();
    }
}
