/*
 * Process-wide in-memory cache over an LruCache, reached through a lazily created singleton. put
 * and the typed get are synchronized on the instance, while the plain get, remove and contains
 * rely on LruCache's own locking. put ignores empty keys and replaces any value already stored
 * under the key.
 */
package com.talvano.winefood.commen.cache;

import android.text.TextUtils;
import android.util.LruCache;

/**
 * 内存缓存类
 */
public class MemoryCache implements ICache {

    private static MemoryCache instance;
    private LruCache<String, Object> cache;


    private MemoryCache() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the runtime's maximum heap is passed as the LruCache capacity.
        int cachesize = maxMemory / 8;
        cache = new LruCache<String, Object>(cachesize);
    }

    /**
     * The second null test inside the lock stops two racing threads from each building an
     * instance.
     */
    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    public synchronized void put(String key, Object val) {
        if (TextUtils.isEmpty(key))
            return;
        Object frontVal = cache.get(key);
        if (frontVal != null) {
            cache.remove(key);
        }
        // LruCache rejects a null value, so put with a null val throws.
        cache.put(key, val);
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public synchronized <T> T get(String key, Class<T> cls) {
        try {
            Object val = cache.get(key);
            return (T) val;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void remove(String key) {
        Object val = cache.get(key);
        if (val != null) {
            cache.remove(key);
        }
    }

    public boolean contains(String key) {
        Object val = cache.get(key);
        return val != null;
    }

    public void clear() {
        cache.evictAll();
    }
}
