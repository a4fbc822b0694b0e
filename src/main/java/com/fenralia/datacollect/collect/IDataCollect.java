/*
 * Contract for an event collector. appInit takes the Application and app identity strings, and
 * updateConfig swaps settings. Each remaining method sends one event, with T as its data. The
 * outcome goes to an INetCallback typed on the EventParams that was sent.
 */
package com.fenralia.datacollect.collect;

import android.app.Application;

import com.fenralia.datacollect.collect.config.IConfig;
import com.fenralia.datacollect.datamodel.EventParams;
import com.fenralia.datacollect.net.INetCallback;

/**
 * 数据采集接口
 *
 * @param <T> 事件数据
 */
public interface IDataCollect<T> {
    void appInit(Application application, String versionCode, String versionName, String appName, String tenantId, String userId);

    /**
     * The only event method that takes no data argument.
     */
    void onAppInitEvent(INetCallback<EventParams> netCallBack);

    void updateConfig(IConfig config);

    void onAppBeatEvent(T data, INetCallback<EventParams> netCallBack);

    void onPageBeatEvent(T data, INetCallback<EventParams> netCallBack);

    /**
     * 重新上报已生成的事件
     */
    void onReportEvent(EventParams eventParams, INetCallback<EventParams> netCallBack);

    void onButtonClick(T data, INetCallback<EventParams> netCallBack);

    void onRegistEvent(T data, INetCallback<EventParams> netCallBack);

    void onCustomEvent(T data, INetCallback<EventParams> netCallBack);

    void onPageStartEvent(T data, INetCallback<EventParams> netCallBack);

    void onPageCloseEvent(T data, INetCallback<EventParams> netCallBack);
}
