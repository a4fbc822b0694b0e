/*
 * Request body that delegates type, length and content to a wrapped body while counting bytes
 * through a forwarding sink. After each write it looks up the task for id in the shared queue. It
 * then records status 1, bytes sent and total length on that task and posts it to the handler as
 * message 1.
 */
package com.talberio.common.internal

import android.os.Handler
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import java.util.concurrent.ConcurrentHashMap

/**
 * 写出被包装的请求体，并把已发送的字节数作为上传进度（状态 1）发给 handler
 */
class FileRequestBody(
    private val handler: Handler,
    private val id: String,
    private val queue: ConcurrentHashMap<String, Uploader>,
    private val body: RequestBody
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // An unknown wrapped length comes back as -1, and size is then -1 too.
        val length = contentLength()
        val counting = Okio.buffer(object : ForwardingSink(sink) {
            var sent = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                sent += byteCount
                // If the task has left the queue, progress stops being reported but the upload
                // continues.
                val uploader = queue[id] ?: return
                uploader.status = 1
                uploader.position = sent
                uploader.size = length
                // Every message carries the same Uploader object, so a handler that reads it later
                // may already see a larger position.
                handler.sendMessage(handler.obtainMessage(1, uploader))
            }
        })
        body.writeTo(counting)
        // The buffer holds bytes until flushed, so without this the final bytes would never reach
        // the sink.
        counting.flush()
    }
}
