/*
 * Robolectric tests of the data-collect SDK against a mock server whose dispatcher answers every
 * request with a settable status. They cover init with an empty tenant, the APP_INIT event's app
 * and device info, and the new-install values. They also cover each event type's data, app and
 * page beats from providers, disabling collection, switching host and user, and retries after
 * failed sends.
 */
package com.fenralia.datacollect.collect

import android.app.Application
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.fenralia.app.assembly.util.Reflect
import com.fenralia.datacollect.collect.config.DataCollectConfig
import com.fenralia.datacollect.datamodel.AppInfo
import com.fenralia.datacollect.net.DataCollectNetInvoker
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The SDK is a process-wide singleton: the uninitialised case runs first (names are in run order). */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DataCollectTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The status every request is answered with; the retry test sets it to 500.
     */
    private var code = 200
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(code).setBody("{}")
        }
        start()
    }
    /**
     * Beats every 150 ms and at most three sends per event, so beats and retries appear within the
     * waits used here.
     */
    private fun config(user: String = "u1") = DataCollectConfig().setHost("http://${server.hostName}:${server.port}")
        .setAppBeatTime(150).setPageBeatTime(150).setRepeatCount(3).setUserId(user)

    /**
     * The SDK is initialised first and then given the config that points it at the mock server.
     */
    private fun init() {
        DataCollectRequest.initDataCollect(app, "7", "1.7", "News", "tenant1", "u1")
        DataCollectConfig.setConfig(config())
    }

    @After
    fun stop() = server.shutdown()

    /** The next event of that type the collector receives, or null within the wait (the fake clock moves with it). */
    private fun next(type: String, millis: Long = 3000): JSONObject? {
        // Real time bounds the wait. Each pass advances the fake clock by 50 ms, so timers on the
        // main looper fire as the wait goes on.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // takeRequest gives null after 50 ms with nothing received, which just starts the next
            // pass.
            val request = server.takeRequest(50, TimeUnit.MILLISECONDS) ?: continue
            val event = JSONObject(request.body.readUtf8())
            // Requests of other types, such as beats, are consumed and skipped.
            if (event.getJSONObject("body").getString("eventType") == type) return event
        }
        return null
    }

    private fun data(event: JSONObject?) = event!!.getJSONObject("body").getJSONObject("data")

    @Test
    fun a_emptyTenantLeavesTheSdkUninitialised() {
        // With an empty tenant id, the private init flag behind the manager's dataCollect field
        // must stay false.
        DataCollectRequest.initDataCollect(app, "7", "1.7", "News", "", "u1")
        val manager = Reflect.on(DataCollectManager.getDataCollectManager()).get<DataCollect<*>>("dataCollect")
        assertFalse(Reflect.on(manager).get<Boolean>("init"))
    }

    @Test
    fun appInitEventCarriesAppAndDeviceInfo() {
        // The device id comes from ANDROID_ID, which is set before init.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "d42")
        init()
        DataCollectRequest.onAppInitEvent()
        val event = next("APP_INIT")!!
        val appInfo = event.getJSONObject("appInfo")
        assertEquals(listOf(app.packageName, "7", "1.7", "News", "tenant1", "u1", 1),
            listOf("appKey", "versionCode", "versionName", "appName", "tenantId", "userId", "newInstall").map(appInfo::get))
        assertEquals("d42", appInfo.getString("deviceId"))
        assertEquals(36, event.getJSONObject("body").getString("sessionId").length)
        assertEquals(android.os.Build.MODEL, event.getJSONObject("deviceInfo").getString("model"))
    }

    @Test
    fun newInstallIsOneThenZeroThenTwoOnAnUpdate() {
        // Three AppInfo objects for versions 1, 1, 2 must give 1, then 0, then 2. This only works
        // if the last version is remembered between instances.
        assertEquals(listOf(1, 0, 2), listOf("1", "1", "2").map { AppInfo(app, it, it, "News", "t", "u").newInstall })
    }

    @Test
    fun eventsArriveWithTheirTypeAndData() {
        init()
        // Map data arrives as a JSON string in vData; for example, button share becomes
        // {"button":"share"}.
        DataCollectRequest.onButtonClick("home", mapOf("button" to "share"))
        val click = data(next("BUTTON_CLICK"))
        assertEquals(listOf("home", "{\"button\":\"share\"}"), listOf(click["pageName"], click["vData"]))
        DataCollectRequest.onPageStartEvent("detail", HashMap())
        assertEquals("detail", data(next("PAGE_START")).getString("pageName"))
        DataCollectRequest.onPageCloseEvent("detail", HashMap())
        assertEquals("detail", data(next("PAGE_CLOSE")).getString("pageName"))
        DataCollectRequest.onRegistEvent(mapOf("a" to "1"))
        assertEquals("{\"a\":\"1\"}", data(next("REGIST")).getString("vData"))
        // The five-argument form builds vData itself, and its fourth argument appears as
        // registerName.
        DataCollectRequest.onRegistEvent("phone", "d1", "r1", "Ann", "web")
        assertEquals("Ann", JSONObject(data(next("REGIST")).getString("vData")).getString("registerName"))
        DataCollectRequest.onCustomEvent(mapOf("k" to "v"))
        assertEquals("{\"k\":\"v\"}", data(next("CUSTOM")).getString("vData"))
    }

    @Test
    fun beatsCarryTheProvidersData() {
        init()
        val appBeat = object : IAppBeatDataProvider {
            override fun getCustomAppBeatData() = mapOf("net" to "wifi")
        }
        // Two app beats are read to show that they repeat and carry the provider's map each time.
        DataCollectRequest.registerAppBeat(appBeat)
        assertEquals("wifi", data(next("APP_BEAT")).getString("net"))
        assertEquals("wifi", data(next("APP_BEAT")).getString("net"))
        val page = object : IPageBeatDataProvider {
            override fun getPageBeatData() = hashMapOf("article" to "42")
            override fun getPageName() = "detail"
        }
        DataCollectRequest.registerPageBeat(page)
        // A page beat carries the provider's page name and, merged into data, its map.
        assertEquals("detail", data(next("PAGE_BEAT")).getString("pageName"))
        assertEquals("42", data(next("PAGE_BEAT")).getString("article"))
        DataCollectRequest.unRegisterPageBeat(page)
        // A beat already under way may still arrive after unregistering, so one is drained before
        // asserting that none follow.
        next("PAGE_BEAT", 200)
        assertNull(next("PAGE_BEAT", 500))
    }

    @Test
    fun configTurnsCollectingOffMovesTheHostAndChangesTheUser() {
        init()
        // With collecting off, no custom event may reach the server within 500 ms.
        DataCollectConfig.setConfig(config().setEnableCollect(false))
        DataCollectRequest.onCustomEvent(mapOf("off" to "1"))
        assertNull(next("CUSTOM", 500))
        val other = MockWebServer().apply { start() }
        // A new config moves sending to a second server and the user to u2, and the next event
        // must carry u2.
        DataCollectConfig.setConfig(config("u2").setHost("http://${other.hostName}:${other.port}"))
        DataCollectRequest.onCustomEvent(mapOf("on" to "1"))
        val event = JSONObject(other.takeRequest(3, TimeUnit.SECONDS)!!.body.readUtf8())
        assertEquals("u2", event.getJSONObject("appInfo").getString("userId"))
        other.shutdown()
    }

    @Test
    fun failedReportsAreSentRepeatCountTimes() {
        init()
        code = 500
        // Every answer is 500 and repeatCount is 3, so the event must be sent exactly three times.
        // The sequence ends at the first wait that returns null.
        DataCollectRequest.onCustomEvent(mapOf("retry" to "1"))
        assertEquals(3, generateSequence { next("CUSTOM", 1500) }.count())
        // The client is read by reflection from a new invoker. Every connection in its pool must
        // be idle after the failed sends.
        val pool = Reflect.on(DataCollectNetInvoker()).get<OkHttpClient>("okHttpClient").connectionPool()
        assertEquals(pool.connectionCount(), pool.idleConnectionCount())
    }
}
