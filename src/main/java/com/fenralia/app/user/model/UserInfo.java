/*
 * Wraps the current user's id and persists it under one key of a private preferences file.
 * getUserInfo builds a fresh object from the stored id, and saveUserInfo writes one back.
 */
package com.fenralia.app.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 当前用户，保存在 SharedPreferences 中
 */
public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static UserInfo getUserInfo(Context context) {
        // With nothing saved, the empty-string default yields a UserInfo whose isLogin is false;
        // isLogin also returns false for a null id.
        return new UserInfo(preferences(context).getString("userId", ""));
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        preferences(context).edit().putString("userId", userInfo.userId).apply();
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(userId);
    }
}
