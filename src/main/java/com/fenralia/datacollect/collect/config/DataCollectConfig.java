/*
 * Holds collection settings in one process-wide instance. Readers fetch it through getConfig.
 * setConfig swaps in a new instance and then notifies registered listeners. Defaults: empty host
 * and user id, collection enabled, both beat values 5000, and a repeat count of 3.
 */
package com.fenralia.datacollect.collect.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 采集配置：采集服务地址、是否采集、心跳周期、失败重试次数、用户id。
 * app 通过 setConfig 更换配置，已注册的监听者随即收到新配置。
 */
public class DataCollectConfig implements IConfig {
    /**
     * volatile makes an instance published by setConfig visible to getConfig on other threads.
     */
    private static volatile DataCollectConfig config = new DataCollectConfig();
    /**
     * Copy-on-write lets setConfig iterate while another thread registers or unregisters. A
     * listener added twice is notified twice, and each unregister removes one registration.
     */
    private static final List<OnConfigChangedListener> listeners = new CopyOnWriteArrayList<>();
    private String host = "";
    private boolean enableCollect = true;
    private int appBeatTime = 5000;
    private int pageBeatTime = 5000;
    private int repeatCount = 3;
    private String userId = "";

    public interface OnConfigChangedListener {
        void onConfigChange(DataCollectConfig dataCollectConfig);
    }

    public static DataCollectConfig getConfig() {
        return config;
    }

    /**
     * Listeners run synchronously on the caller's thread, in registration order, after the new
     * instance is already returned by getConfig. A listener that throws stops the ones after it.
     */
    public static void setConfig(DataCollectConfig newConfig) {
        config = newConfig;
        for (OnConfigChangedListener listener : listeners) {
            listener.onConfigChange(newConfig);
        }
    }

    public static void registerOnConfigChangedListener(OnConfigChangedListener listener) {
        listeners.add(listener);
    }

    public static void unRegisterOnConfigChangedListener(OnConfigChangedListener listener) {
        listeners.remove(listener);
    }

    public String getHost() {
        return host;
    }

    /**
     * Setters mutate this instance and return it for chaining. Using them on the object from
     * getConfig changes the live config without notifying listeners.
     */
    public DataCollectConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public boolean getEnableCollect() {
        return enableCollect;
    }

    public DataCollectConfig setEnableCollect(boolean enableCollect) {
        this.enableCollect = enableCollect;
        return this;
    }

    public int getAppBeatTime() {
        return appBeatTime;
    }

    public DataCollectConfig setAppBeatTime(int appBeatTime) {
        this.appBeatTime = appBeatTime;
        return this;
    }

    public int getPageBeatTime() {
        return pageBeatTime;
    }

    public DataCollectConfig setPageBeatTime(int pageBeatTime) {
        this.pageBeatTime = pageBeatTime;
        return this;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public DataCollectConfig setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public DataCollectConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
