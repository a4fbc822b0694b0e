/*
 * Holds app and device details for collector subclasses, filled once by appInit. The init flag
 * blocks a second call, and checkInit lets subclasses refuse work before it. updateConfig may run
 * before appInit; it then builds AppInfo from whatever fields are set, which appInit later
 * replaces, and copies the config's user id.
 */
package com.fenralia.datacollect.collect;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.fenralia.datacollect.collect.config.IConfig;
import com.fenralia.datacollect.datamodel.AppInfo;
import com.fenralia.datacollect.datamodel.DeviceInfo;
import com.fenralia.datacollect.datamodel.EventParams;
import com.fenralia.datacollect.net.INetCallback;

/**
 * 数据采集接口实现--实现数据采集接口的默认接口
 */
public abstract class DataCollect<T> implements IDataCollect<T> {
    private String versionCode;
    private String versionName;
    private String appName;
    private String tenantId;
    private String userId;
    AppInfo mAppInfo;
    Application mApplication;
    DeviceInfo mDeviceInfo;
    private boolean init = false;

    DataCollect() {

    }

    /**
     * 未初始化直接抛异常
     */
    void checkInit() {
        if (!init) {
            throw new RuntimeException("before use data collect must be init");
        }
    }

    @Override
    public void appInit(Application application, String versionCode, String versionName, String appName, String tenantId, String userId) {
        // A second call is ignored, so the values from the first call stay in effect.
        if (init) {
            Log.d("DataCollect", "has init");
            return;
        }
        this.mApplication = application;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appName = appName;
        this.tenantId = tenantId;
        this.userId = userId;
        // AppInfo can exist here only if updateConfig ran first; it is logged and then overwritten
        // with the values given to this call.
        if (mAppInfo != null) {
            Log.e("DataCollect", "it impossible init by updateConfig");
        }
        mAppInfo = new AppInfo(application, versionCode, versionName, appName, tenantId, userId);
        mDeviceInfo = new DeviceInfo(mApplication);
        init = true;
    }


    @Override
    public void onAppInitEvent(INetCallback<EventParams> netCallBack) {
        checkInit();
        mDeviceInfo = new DeviceInfo(mApplication);
    }

    /**
     * 配置更新
     *
     * @param config 新配置
     */
    @Override
    public void updateConfig(IConfig config) {
        if (mAppInfo == null) {
            Log.e("DataCollect", "mAppInfo is null please check");
            mAppInfo = new AppInfo(mApplication, versionCode, versionName, appName, tenantId, userId);
            mDeviceInfo = new DeviceInfo(mApplication);
        }
        // A null config and an empty user id both set the user id to an empty string, never to
        // null.
        if (config == null) {
            mAppInfo.setUserId("");
        } else {
            mAppInfo.setUserId(!TextUtils.isEmpty(config.getUserId()) ? config.getUserId() : "");
        }
    }
}
