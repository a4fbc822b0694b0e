/*
 * Static access point for a light-grey placeholder drawable and one shared server-config object.
 */
package com.fenralia.app.reslib.enums;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 应用全局配置：默认加载图和服务端下发的应用配置
 */
public class AppFactoryGlobalConfig {
    /**
     * Light grey (229, 229, 229). getDefaultImageLoadDrawable wraps it in a new ColorDrawable on
     * each call, so callers can change bounds or alpha without affecting one another.
     */
    public static final int DEFAULT_IMAGE_LOAD_COLOR = Color.rgb(0xE5, 0xE5, 0xE5);
    private static final ServerAppConfigInfo serverAppConfigInfo = new ServerAppConfigInfo();

    /**
     * 服务端下发的应用配置
     */
    public static class ServerAppConfigInfo {
        /**
         * 列表中爆料条目的样式：2 为爆料导航列表样式
         */
        public int content_list_baoliao;
    }

    public static Drawable getDefaultImageLoadDrawable() {
        return new ColorDrawable(DEFAULT_IMAGE_LOAD_COLOR);
    }

    /**
     * Returns the same static instance whatever context is passed, so a change to
     * content_list_baoliao is seen by every caller.
     */
    public static ServerAppConfigInfo getAppServerConfigInfo(Context context) {
        return serverAppConfigInfo;
    }
}
