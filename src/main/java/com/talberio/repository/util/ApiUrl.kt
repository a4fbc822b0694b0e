/*
 * Command paths, each starting with a slash, appended to DataRepository.baseUrl by post.
 */
package com.talberio.repository.util

/**
 * 后端接口路径（相对 DataRepository.baseUrl）
 */
object ApiUrl {
    const val MATERIAL_TRANSCODE = "/api/material/transcode"
    const val BAOLIAO_REPORT = "/api/baoliao/report"
    const val SPIDER_ATTENTION = "/api/spider/attention"
}
