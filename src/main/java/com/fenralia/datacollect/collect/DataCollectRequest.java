/*
 * Public static entry points that forward to the single DataCollectManager. The manager does the
 * enable check, shapes the data and posts the work to its own thread. initDataCollect must come
 * first, because it is the only place the manager reference is set. Any other call before it fails
 * with a NullPointerException.
 */
package com.fenralia.datacollect.collect;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * 采集请求入口
 */

public class DataCollectRequest {
    private static DataCollectManager dataCollectManager;

    /**
     * 采集工具初始化
     *
     * @param application 全局context
     * @param versionCode 版本号
     * @param versionName 版本名
     * @param appName     app名称
     * @param tenantId    租户id
     * @param userId      用户id
     */
    public static void initDataCollect(Application application, String versionCode, String versionName, String appName, String tenantId, String userId) {
        // The reference is stored even when appInit rejects the input. Later calls still reach the
        // manager, but its collector is left uninitialized.
        dataCollectManager = DataCollectManager.getDataCollectManager();
        dataCollectManager.appInit(application, versionCode, versionName, appName, tenantId, userId);
    }

    public static void onAppInitEvent() {
        dataCollectManager.onAppInitEvent();
    }

    /**
     * 注册全局属性提供者并开始心跳周期
     *
     * @param appBeatDataProvider 属性提供者
     */
    public static void registerAppBeat(IAppBeatDataProvider appBeatDataProvider) {
        dataCollectManager.registerAppBeat(appBeatDataProvider);
    }

    /**
     * 注册页面账号信息提供者并开启心跳周期
     *
     * @param pageBeatDataProvider 属性提供者
     */
    public static void registerPageBeat(IPageBeatDataProvider pageBeatDataProvider) {
        dataCollectManager.registerPageBeat(pageBeatDataProvider);
    }

    /**
     * Has an effect only when the given provider is the one currently registered.
     */
    public static void unRegisterPageBeat(IPageBeatDataProvider pageBeatDataProvider) {
        dataCollectManager.unregisterPageBeat(pageBeatDataProvider);
    }

    public static void onButtonClick(String pageName, Map<String, String> data) {
        dataCollectManager.onButtonClick(pageName, data);
    }

    public static void onPageStartEvent(String pageName, Map<String, String> data) {
        dataCollectManager.onPageStartEvent(pageName, data);
    }

    public static void onPageCloseEvent(String pageName, Map<String, String> data) {
        dataCollectManager.onPageCloseEvent(pageName, data);
    }

    public static void onRegistEvent(Map<String, String> data) {
        dataCollectManager.onRegistEvent(data);
    }

    /**
     * Packs the five registration values under fixed keys into a new map; the manager then
     * serializes it to JSON under vData.
     */
    public static void onRegistEvent(String type, String deviceId, String registerId, String registerName, String registerChannel) {
        final Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("deviceId", deviceId);
        data.put("registerId", registerId);
        data.put("registerName", registerName);
        data.put("registerChannel", registerChannel);
        dataCollectManager.onRegistEvent(data);
    }

    public static void onCustomEvent(Map<String, String> data) {
        dataCollectManager.onCustomEvent(data);
    }

}
