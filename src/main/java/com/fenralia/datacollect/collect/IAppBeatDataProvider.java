/*
 * Supplies the extra key-value pairs attached to each app heartbeat.
 */
package com.fenralia.datacollect.collect;

import java.util.Map;

/**
 * 全局属性提供者：每次 app 心跳上报的数据
 */
public interface IAppBeatDataProvider {
    Map<String, String> getCustomAppBeatData();
}
