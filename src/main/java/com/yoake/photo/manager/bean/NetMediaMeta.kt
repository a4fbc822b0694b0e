/*
 * Mutable media description whose text fields start null and whose time and size start at zero
 * until filled.
 */
package com.yoake.photo.manager.bean

/**
 * 转码后的媒体信息
 */
class NetMediaMeta {
    var title: String? = null
    var description: String? = null
    var tags: String? = null
    var user: String? = null
    var filename: String? = null
    var path: String? = null
    var url: String? = null
    var time = 0L
    var size = 0L
}
