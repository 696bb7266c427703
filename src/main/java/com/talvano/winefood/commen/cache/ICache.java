/*
 * Key-value cache contract, implemented by an in-memory LRU store and an MMKV-backed store.
 */
package com.talvano.winefood.commen.cache;

public interface ICache {

    void put(String key, Object val);

    Object get(String key);

    void remove(String key);

    boolean contains(String key);

    void clear();
}
