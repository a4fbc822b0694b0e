/*
 * Gson model where JSON state maps to isState; data and meta keep their empty defaults when the
 * JSON omits them.
 */
package com.yoake.photo.manager.bean

import com.google.gson.annotations.SerializedName

/**
 * 转码接口的应答
 */
class NetMaterialResponse {
    @SerializedName("state")
    var isState = false
    var data = Data()

    class Data {
        var meta: List<NetMediaMeta> = emptyList()
    }
}
