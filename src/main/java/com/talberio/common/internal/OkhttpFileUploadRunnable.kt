/*
 * Uploads one queued video file as a multipart form post, then asks the server to transcode it,
 * reporting each stage through the Handler. The job is read from the shared queue by id, and each
 * status change is written onto that entry before a Message carrying the same entry is posted.
 * Stages run in a fixed order: upload, parse the first item of the reply, send those fields to the
 * transcode API, then parse that reply with Gson. Any failure posts its status and ends the run.
 */
package com.talberio.common.internal

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.talberio.repository.DataRepository
import com.talberio.repository.util.ApiUrl
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.yoake.photo.manager.bean.NetMaterialResponse
import com.yoake.photo.manager.bean.NetMediaMeta

import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * The entry keyed by id must stay in queue for the whole run, since each lookup uses !! and throws
 * NullPointerException on this worker thread if the entry is gone.
 */
class OkhttpFileUploadRunnable(
    private val host: String,
    private val id: String,
    private val queue: ConcurrentHashMap<String, Uploader>,
    private val handler: Handler
) :
    Runnable {

    private val TAG = "UploadRunnable"

    override fun run() {

        val path = queue[id]!!.path
        val file = File(path)
        // length is 0 when the file does not exist, and it is the size sent in every message.
        val length = file.length()

        // -1: upload was stopped before it started
        if (queue[id]!!.status == -1) {
            sendMessage(-1, 0, length)
            return
        }

        // 1: uploading
        sendMessage(1, 0, length)

        // The single form part is named request and is always typed video/mp4, whatever the file's
        // extension.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "request",
                file.name,
                RequestBody.create(MediaType.parse("video/mp4"), file)
            )
            .build()

        val request = Request.Builder()
            .url("$host/servlet/BlUploadServlet?TenantID=default&type=video")
            .post(FileRequestBody(handler, id, queue, body))
            .build()

        Log.v(TAG, "${host}/servlet/BlUploadServlet?TenantID=default&type=video")

        val response = try {
            getOkHttpClient().newCall(request).execute()
        } catch (e: IOException) {
            // 3: upload failed, network error or timeout
            sendMessage(3, 0, length)
            return
        }
        // 3: upload failed
        if (response.code() != 200) {
            // Closing releases the connection, because the body is not read on this path.
            response.close()
            sendMessage(3, 0, length)
            return
        }

        if (null == response.body()) {
            sendMessage(3, 0, length)
            return
        }

        val resultString = try {
            // string() reads the whole reply into memory and closes the body.
            response.body()!!.string()
        } catch (e: IOException) {
            sendMessage(3, 0, length)
            return
        }

        Log.v(TAG, "Response result:$resultString")

        if (TextUtils.isEmpty(resultString)) {
            sendMessage(3, 0, length)
            return
        }

        val url: String
        val filename: String
        val rPath: String
        val time: Long
        try {
            val json = JSONObject(resultString)
            val state = json.getString("state")

            // getString turns a JSON boolean into text, so both true and "true" pass this check.
            if (state != "true") {
                sendMessage(3, 0, length)
                return
            }

            val data = json.getJSONArray("data")
            if (null == data || data.length() == 0) {
                sendMessage(3, 0, length)
                return
            }

            // Only the first element of data is used; with two uploaded files in the reply, the
            // second is ignored.
            val uploadedFile = data.getJSONObject(0)
            url = uploadedFile.getString("url")
            filename = uploadedFile.getString("filename")
            rPath = uploadedFile.getString("path")
            time = uploadedFile.getLong("time")
        } catch (e: JSONException) {
            // 3: upload failed, the reply is not JSON or lacks a field
            sendMessage(3, 0, length)
            return
        }

        // 6: file uploaded, transcoding requested next
        sendMessage(6, length, length)

        // description is added only for a non-empty summary, while tags, title and user are added
        // as they are.
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(queue[id]!!.summary)) {
            params["description"] = queue[id]!!.summary
        }
        params["filename"] = filename
        params["path"] = rPath
        params["tags"] = queue[id]!!.keyword
        params["time"] = time.toString()
        params["title"] = queue[id]!!.title
        params["url"] = url
        params["user"] = queue[id]!!.user

        // The returned string is checked next, and a null or empty result counts as a transcoding
        // failure.
        val result = DataRepository.post(ApiUrl.MATERIAL_TRANSCODE, params)

        // 5: transcoding failed
        if (TextUtils.isEmpty(result)) {
            sendMessage(5, length, length)
            return
        }

        Log.v(TAG, "Transcode result:$result")

        val netMaterialResponse: NetMaterialResponse = try {
            Gson().fromJson(result, NetMaterialResponse::class.java)
        } catch (e: JsonSyntaxException) {
            sendMessage(5, length, length, null)
            return
        }
        // An empty meta list means no media entry came back, so it is treated as a failure too.
        if (netMaterialResponse.isState && netMaterialResponse.data.meta.isNotEmpty()) {
            // 4: transcoding succeeded
            sendMessage(4, length, length, netMaterialResponse.data.meta[0])
        } else {
            sendMessage(5, length, length, null)
        }
    }

    private fun sendMessage(
        status: Int,
        pos: Long = 0,
        size: Long = 0,
        data: NetMediaMeta? = null
    ) {

        // The entry is updated before the message is posted, so the handler reads the new values
        // from message.obj. data is null at every stage except 4.
        queue[id]!!.status = status
        queue[id]!!.data = data
        queue[id]!!.position = pos
        queue[id]!!.size = size

        val message = handler.obtainMessage()
        message.what = status
        message.obj = queue[id]
        handler.sendMessage(message)
    }

    private fun getOkHttpClient(): OkHttpClient {
        return try {
            // A new client is built on each run, and its TLS uses the platform's default trust
            // managers. If any step throws, a plain OkHttpClient is returned.
            val sslContext = SSLContext.getInstance("SSL")
            val trustManagers: Array<X509TrustManager> = getTrustManager()
            sslContext.init(null, trustManagers, SecureRandom())

            OkHttpClient()
                .newBuilder()
                .sslSocketFactory(
                    sslContext.socketFactory,
                    trustManagers[0]
                )
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            OkHttpClient()
        }
    }

    private fun getTrustManager(): Array<X509TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Only X509 managers are kept. If this array is empty, trustManagers[0] throws inside the
        // try, and the plain client is used.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().toTypedArray()
    }

}
