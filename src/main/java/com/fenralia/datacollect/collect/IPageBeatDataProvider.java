/*
 * Supplies a page's name and the extra pairs sent with its heartbeats.
 */
package com.fenralia.datacollect.collect;

import java.util.Map;

/**
 * 页面属性提供者：每次页面心跳上报的数据和页面名
 */
public interface IPageBeatDataProvider {
    Map<String, String> getPageBeatData();

    String getPageName();
}
