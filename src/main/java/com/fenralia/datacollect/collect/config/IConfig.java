/*
 * Minimal config view exposing only the user id.
 */
package com.fenralia.datacollect.collect.config;

/**
 * 采集配置
 */
public interface IConfig {
    String getUserId();
}
