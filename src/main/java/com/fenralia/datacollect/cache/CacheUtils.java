/*
 * Forwards string reads and writes to a SharedPreferencesCache. setCacheStrategy must be called
 * first, since both methods dereference the field and throw NullPointerException while it is
 * unset.
 */
package com.fenralia.datacollect.cache;

/**
 * 缓存工具：读写交给所设置的缓存策略
 */
public class CacheUtils<T> {
    private SharedPreferencesCache cacheStrategy;

    public void setCacheStrategy(SharedPreferencesCache cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public String getString(String key) {
        return cacheStrategy.getString(key);
    }

    public void cacheString(String key, String value) {
        cacheStrategy.putString(key, value);
    }
}
