/*
 * Posts form-encoded parameters synchronously to baseUrl plus a command path. It returns the body
 * text, or null for a non-2xx response, a missing body or an IOException.
 */
package com.talberio.repository

import android.util.Log
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * 后端接口请求：以表单提交参数，返回后端应答内容；失败时返回 null。
 * 后端地址由应用设置（baseUrl），代码中不写死主机。
 */
object DataRepository {
    @JvmStatic
    var baseUrl = ""

    private val client = OkHttpClient()

    @JvmStatic
    fun post(cmd: String, params: Map<String, String>): String? {
        val form = FormBody.Builder()
        params.forEach { (key, value) -> form.add(key, value) }
        // baseUrl must be set first, because with the empty default the URL is only a path and
        // Request.Builder rejects it.
        val request = Request.Builder().url(baseUrl + cmd).post(form.build()).build()
        return try {
            // execute blocks the calling thread, so this must not run on the Android main thread;
            // use closes the response.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body()?.string() else null
            }
        } catch (e: IOException) {
            Log.e("DataRepository", "post $cmd failed", e)
            null
        }
    }
}
