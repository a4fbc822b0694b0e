/*
 * Mutable upload task: path and descriptive text are set at creation, and status, result, bytes
 * sent and total size are updated as the upload progresses.
 */
package com.talberio.common.internal

import com.yoake.photo.manager.bean.NetMediaMeta

/**
 * 上传队列中的一个上传任务：文件、它的描述，以及上传进度与结果
 */
class Uploader(
    var path: String,
    var title: String = "",
    var keyword: String = "",
    var summary: String = "",
    var user: String = ""
) {
    var status = 0
    var data: NetMediaMeta? = null
    var position = 0L
    var size = 0L
}
