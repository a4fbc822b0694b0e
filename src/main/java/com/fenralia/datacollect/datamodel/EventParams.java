/*
 * Bundles app info, device info and a Body holding the event type, session id, creation time and
 * data map.
 */
package com.fenralia.datacollect.datamodel;

import java.util.Map;

/**
 * 上报的一个事件：app 信息、设备信息和事件内容
 */
public class EventParams {
    private final AppInfo appInfo;
    private final DeviceInfo deviceInfo;
    private final Body body;

    public enum EventType {
        APP_INIT, APP_BEAT, PAGE_BEAT, BUTTON_CLICK, REGIST, CUSTOM, PAGE_START, PAGE_CLOSE
    }

    public static class Body {
        private final EventType eventType;
        private final String sessionId;
        /**
         * Stamped when the Body is built, which the EventParams constructor does. It records
         * creation rather than sending, and resending the same object keeps it.
         */
        private final long time = System.currentTimeMillis();
        private final Map<String, String> data;

        Body(EventType eventType, String sessionId, Map<String, String> data) {
            this.eventType = eventType;
            this.sessionId = sessionId;
            this.data = data;
        }

        public EventType getEventType() {
            return eventType;
        }
    }

    public EventParams(AppInfo appInfo, DeviceInfo deviceInfo, EventType eventType, Map<String, String> data) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        // The session id is copied from appInfo once, here, so appInfo must not be null.
        this.body = new Body(eventType, appInfo.getSessionId(), data);
    }

    public Body getBody() {
        return body;
    }
}
