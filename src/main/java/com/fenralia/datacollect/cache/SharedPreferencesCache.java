/*
 * String cache backed by a private preferences file, opened once in the constructor.
 */
package com.fenralia.datacollect.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 缓存
 */
public class SharedPreferencesCache {
    private final SharedPreferences preferences;

    public SharedPreferencesCache(Context context) {
        preferences = context.getSharedPreferences("data_collect", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null, so callers cannot tell an unset key
        // from a stored empty value.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while a getString right after already sees the
        // new value from memory.
        preferences.edit().putString(key, value).apply();
    }
}
