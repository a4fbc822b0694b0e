/*
 * Turns each typed event call into an EventParams and posts it through DataCollectNetInvoker,
 * passing the caller's callback straight through. Every event method except onReportEvent goes
 * through report. report combines the inherited app and device info with the event type and data
 * map.
 */
package com.fenralia.datacollect.collect;

import com.fenralia.datacollect.datamodel.EventParams;
import com.fenralia.datacollect.datamodel.EventParams.EventType;
import com.fenralia.datacollect.net.DataCollectNetInvoker;
import com.fenralia.datacollect.net.INetCallback;

import java.util.Map;

/**
 * 数据采集实现：由 app 信息、设备信息、事件类型和数据组成事件并上报
 */
class DataCollectImpl extends DataCollect<Map<String, String>> {

    /**
     * checkInit runs before mAppInfo is read, because building the EventParams immediately asks
     * the app info for its session id.
     */
    private void report(EventType eventType, Map<String, String> data, INetCallback<EventParams> netCallBack) {
        checkInit();
        DataCollectNetInvoker.postAppCollectData(new EventParams(mAppInfo, mDeviceInfo, eventType, data), netCallBack);
    }

    @Override
    public void onAppInitEvent(INetCallback<EventParams> netCallBack) {
        super.onAppInitEvent(netCallBack);
        // super.onAppInitEvent runs first, and the APP_INIT event then carries null data.
        report(EventType.APP_INIT, null, netCallBack);
    }

    @Override
    public void onAppBeatEvent(Map<String, String> data, INetCallback<EventParams> netCallBack) {
        report(EventType.APP_BEAT, data, netCallBack);
    }

    @Override
    public void onPageBeatEvent(Map<String, String> data, INetCallback<EventParams> netCallBack) {
        report(EventType.PAGE_BEAT, data, netCallBack);
    }

    @Override
    public void onReportEvent(EventParams eventParams, INetCallback<EventParams> netCallBack) {
        // No new EventParams is built here and checkInit is not run. A resent event therefore
        // keeps the session id and timestamp from when it was first created.
        DataCollectNetInvoker.postAppCollectData(eventParams, netCallBack);
    }

    @Override
    public void onButtonClick(Map<String, String> data, INetCallback<EventParams> netCallBack) {
        report(EventType.BUTTON_CLICK, data, netCallBack);
    }

    @Override
    public void onRegistEvent(Map<String, String> data, INetCallback<EventParams> netCallBack) {
        report(EventType.REGIST, data, netCallBack);
    }

    @Override
    public void onCustomEvent(Map<String, String> data, INetCallback<EventParams> netCallBack) {
        report(EventType.CUSTOM, data, netCallBack);
    }

    @Override
    public void onPageStartEvent(Map<String, String> data, INetCallback<EventParams> netCallBack) {
        report(EventType.PAGE_START, data, netCallBack);
    }

    @Override
    public void onPageCloseEvent(Map<String, String> data, INetCallback<EventParams> netCallBack) {
        report(EventType.PAGE_CLOSE, data, netCallBack);
    }
}
