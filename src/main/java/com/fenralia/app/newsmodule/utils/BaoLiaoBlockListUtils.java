/*
 * Keeps two string sets under separate keys of one private preferences file: blocked user ids and
 * blocked entry ids. Each add reads the current set, adds one value and writes the whole set back.
 * isBlocked reads both sets on every call and returns true when either matches.
 */
package com.fenralia.app.newsmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 爆料屏蔽名单：屏蔽的人和屏蔽的条目，保存在 SharedPreferences 中
 */
public class BaoLiaoBlockListUtils {
    private static final String BLOCK_PEOPLE = "block_people";
    private static final String BLOCK_ITEM = "block_item";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("baoliao_block_list", Context.MODE_PRIVATE);
    }

    private static void add(Context context, String key, String value) {
        // The copy matters, because the set returned by getStringSet must not be modified in
        // place; adding an id that is already present leaves the set unchanged.
        Set<String> values = new HashSet<>(preferences(context).getStringSet(key, new HashSet<String>()));
        values.add(value);
        preferences(context).edit().putStringSet(key, values).apply();
    }

    public static void addBlockPeople(Context context, String uid) {
        add(context, BLOCK_PEOPLE, uid);
    }

    public static void addUserBlockItem(Context context, String id) {
        add(context, BLOCK_ITEM, id);
    }

    /**
     * @return 此人或此条目是否被屏蔽
     */
    public static boolean isBlocked(Context context, String uid, String id) {
        return preferences(context).getStringSet(BLOCK_PEOPLE, new HashSet<String>()).contains(uid)
                || preferences(context).getStringSet(BLOCK_ITEM, new HashSet<String>()).contains(id);
    }
}
