/*
 * Robolectric tests of the file upload runnable, run synchronously against a mock server. A
 * handler records each message's what code instead of dispatching it. Each test compares the
 * distinct codes in order. A full run gives 1, 6, 4; upload failures end in 3, transcode failures
 * end in 5, and a stop before start gives only -1.
 */
package com.talberio.common.internal

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.talberio.repository.DataRepository
import com.talberio.repository.util.ApiUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val server = MockWebServer().apply { start() }
    private val host = "http://${server.hostName}:${server.port}"
    /**
     * The 20000 bytes must produce more than two what-1 messages, as uploadThenTranscode checks.
     */
    private val file = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(20000) { it.toByte() }) }
    private val uploader = Uploader(file.path, "Title", "news,video", "A summary", "u1")
    private val seen = mutableListOf<Int>()

    @After
    fun stop() = server.shutdown()

    private fun run(vararg answers: MockResponse): List<Int> {
        answers.forEach(server::enqueue)
        DataRepository.baseUrl = host
        val handler = object : Handler(Looper.getMainLooper()) {
            // sendMessage and its variants route through here. Returning true reports the message
            // as queued without running anything.
            override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
                seen += msg.what
                // Every what-1 message for this uploader must report a position no greater than
                // the file size.
                if (msg.what == 1 && msg.obj === uploader) assertTrue(uploader.position <= uploader.size)
                return true
            }
        }
        // run is called directly on the test thread, so all network work ends before it returns.
        // The map holds the uploader under key v.
        OkhttpFileUploadRunnable(host, "v", ConcurrentHashMap(mapOf("v" to uploader)), handler).run()
        // distinct keeps first-seen order, so repeated 1s collapse into one entry.
        return seen.distinct()
    }

    private fun ok(body: String) = MockResponse().setBody(body)
    /**
     * A successful upload answer: state is the string true, and data lists one file.
     */
    private val uploaded = ok("""{"state":"true","data":[{"url":"http://h/f.mp4","filename":"f.mp4","path":"up/f.mp4","time":7}]}""")

    @Test
    fun uploadThenTranscode() {
        assertEquals(listOf(1, 6, 4), run(uploaded, ok("""{"state":true,"data":{"meta":[{"title":"Title","path":"up/f.mp4"}]}}""")))
        assertTrue(seen.count { it == 1 } > 2)
        assertEquals(file.length(), uploader.size)
        assertEquals("up/f.mp4", uploader.data!!.path)
        val upload = server.takeRequest()
        assertEquals("/servlet/BlUploadServlet?TenantID=default&type=video", upload.path)
        // The request wraps the file's bytes, so its body is longer than the file.
        assertTrue(upload.body.size() > file.length())
        val transcode = server.takeRequest()
        assertEquals(ApiUrl.MATERIAL_TRANSCODE, transcode.path)
        // The transcode form combines the uploaded file's fields with the uploader's title, tags,
        // summary and user, URL-encoded.
        assertEquals("description=A%20summary&filename=f.mp4&path=up%2Ff.mp4&tags=news%2Cvideo&time=7&title=Title" +
            "&url=http%3A%2F%2Fh%2Ff.mp4&user=u1", transcode.body.readUtf8())
    }

    @Test
    fun stoppedBeforeStartSendsOnlyMinusOne() {
        // Status -1 set before run means no request is made and only -1 is sent.
        uploader.status = -1
        assertEquals(listOf(-1), run())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun uploadFailuresEndInThree() {
        // A 500 status, a false state, an HTML page and a closed server must each end in 3, with
        // no transcode request.
        assertEquals(listOf(1, 3), run(MockResponse().setResponseCode(500)))
        seen.clear()
        assertEquals(listOf(1, 3), run(ok("""{"state":"false","data":[]}""")))
        seen.clear()
        assertEquals(listOf(1, 3), run(ok("<html>Server error</html>")))
        seen.clear()
        server.shutdown()
        assertEquals(listOf(1, 3), run())
    }

    @Test
    fun transcodeFailuresEndInFive() {
        assertEquals(listOf(1, 6, 5), run(uploaded, MockResponse().setResponseCode(500)))
        seen.clear()
        assertEquals(listOf(1, 6, 5), run(uploaded, ok("""{"state":false}""")))
        // A failed transcode must leave data null.
        assertEquals(null, uploader.data)
        // An HTML page and a true state without data must both count as transcode failures.
        for (answer in listOf("<html>Server error</html>", """{"state":true}""")) {
            seen.clear()
            assertEquals(listOf(1, 6, 5), run(uploaded, ok(answer)))
        }
    }
}
