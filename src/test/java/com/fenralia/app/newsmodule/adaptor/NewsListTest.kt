/*
 * Robolectric tests of the news list adaptor bound to a real ListView. They cover each article and
 * component type's row, catalog row styles and view-type bounds, and the baoliao nav strip driven
 * by server config. They also cover the block and report menu, the followed-publisher request sent
 * on login, and the play control. Rows are checked by their title, image placeholder, and the URL
 * of the activity a click starts.
 */
package com.fenralia.app.newsmodule.adaptor

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenralia.app.model.eventbus.event.LoginEvent
import com.fenralia.app.model.news.ArticleItem
import com.fenralia.app.model.news.CatalogItem
import com.fenralia.app.newsmodule.R
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener
import com.fenralia.app.reslib.enums.AppFactoryGlobalConfig
import com.fenralia.app.user.model.UserInfo
import com.talberio.repository.DataRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewsListTest {
    /**
     * The controller is kept so the login test can destroy the activity and check that the adaptor
     * leaves EventBus.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()
    private val listView = ListView(activity).also { activity.setContentView(it) }
    /**
     * Of these article types, only 3, 10, 5, 9 and 15 must show a news_play control.
     */
    private val types = listOf(1, 20, 2, 3, 10, 4, 5, 9, 8, 11, 14, 15, 17, 19, 1001011, 77)
    /**
     * The six listed component types plus 999916 to 999936, minus 999918 and 999933: 25 types in
     * all.
     */
    private val components = listOf(10086, 99991, 99992, 99993, 99999, 999910) + (999916..999936) - 999918 - 999933

    /**
     * Builds an item whose URL ends in its id, so opens can tell rows apart. A publisher s<spider>
     * named Ann is attached only when spider is positive; for example, 31 gives s31.
     */
    private fun item(id: Int, type: Int, spider: Int = 0) = ArticleItem(id, type, "Title $id", "file:///img/$id.jpg", "http://news/$id")
        .apply { if (spider > 0) setSpider("s$spider", ArticleItem.SpiderUser().also { it.uid = spider; it.nickname = "Ann" }) }

    /**
     * Without a play listener the adaptor is built from a catalog (null by default), otherwise
     * from the listener. toMutableList gives it its own list, so removals never touch the test's
     * list.
     */
    private fun adaptor(items: List<ArticleItem>, catalog: String? = null, play: PlayClickListener? = null) =
        (if (play == null) NewsListItemStyleAdaptor(activity, CatalogItem(catalog)) else NewsListItemStyleAdaptor(activity, play))
            .apply { setListContentData(items.toMutableList()); listView = this@NewsListTest.listView.also { it.adapter = this } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun opens(row: View, id: Int) {
        row.performClick()
        assertEquals("http://news/$id", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun everyTypeShowsItsLayoutTitleAndImageAndOpens() {
        val a = adaptor(types.map { item(it, it) })
        for ((i, type) in types.withIndex()) {
            val row = a.getView(i, null, listView)
            assertEquals(type in listOf(3, 10, 5, 9, 15), row.findViewById<View>(R.id.news_play) != null)
            assertEquals("Title $type", row.text(R.id.news_title))
            // Image URLs point at files that are not present here, so the assertion expects the
            // placeholder colour drawable.
            val image = row.findViewById<ImageView>(R.id.news_image).drawable as ColorDrawable
            assertEquals(AppFactoryGlobalConfig.DEFAULT_IMAGE_LOAD_COLOR, image.color)
            opens(row, type)
        }
    }

    @Test
    fun componentsShowTheirOwnItems() {
        // Every component gets two children, of types 1 and 5. Both must appear in order inside
        // component_items, and the second must open its own URL.
        val a = adaptor(components.map { item(it, it).apply { items += item(1, 1); items += item(2, 5) } })
        for (i in components.indices) {
            val box = a.getView(i, null, listView).findViewById<ViewGroup>(R.id.component_items)
            assertEquals(listOf("Title 1", "Title 2"), (0..1).map { box.getChildAt(it).text(R.id.news_title) })
            opens(box.getChildAt(1), 2)
        }
    }

    @Test
    fun catalogStylesAndViewTypesInRange() {
        // Under each of these catalogs, the second row (type 5) must still show and open its item.
        for (catalog in listOf("7", "19", "26")) {
            val row = adaptor(listOf(item(1, 1), item(2, 5)), catalog).getView(1, null, listView)
            assertEquals("Title 2", row.text(R.id.news_title))
            opens(row, 2)
        }
        for (catalog in listOf(null, "7", "19", "26")) {
            // The extra item has an empty image URL, so a row without an image is covered as well.
            val a = adaptor((types + components).map { item(it, it) } + ArticleItem(0, 1, "No logo", "", "http://news/0"), catalog)
            // ListView indexes its recycler by view type, so every type must lie in 0 until
            // viewTypeCount.
            assertTrue((0 until a.count).all { a.getItemViewType(it) in 0 until a.viewTypeCount })
            // a recycled row has the layout of its view type
            assertTrue((0 until a.count).groupBy({ a.getItemViewType(it) }, { a.getLayoutResID(a.getItem(it)) }).values.all { it.toSet().size == 1 })
        }
    }

    @Test
    fun baoliaoNavStyleWhenTheServerConfigSaysSo() {
        // The shared server config is changed in place: 2 must show the nav strip and 0 must hide
        // it.
        val config = AppFactoryGlobalConfig.getAppServerConfigInfo(activity)
        config.content_list_baoliao = 2
        val a = adaptor(listOf(item(5, 19, 55)))
        val row = a.getView(0, null, listView)
        // The row becomes the content view and the looper is idled, so the RecyclerView inside it
        // lays out children before getChildAt.
        activity.setContentView(row)
        idle()
        val nav = row.findViewById<RecyclerView>(R.id.baoliaoNavStyle)
        assertEquals(View.VISIBLE, nav.visibility)
        assertEquals("Ann", nav.getChildAt(0).text(R.id.baoniaoren))
        opens(nav.getChildAt(0), 5)
        // Marking the list as an essence list must hide the strip even while the config still says
        // 2.
        a.isEssenceList = true
        assertEquals(View.GONE, a.getView(0, null, listView).findViewById<View>(R.id.baoliaoNavStyle).visibility)
        config.content_list_baoliao = 0
        val plain = adaptor(listOf(item(5, 19, 55))).getView(0, null, listView)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.baoliaoNavStyle).visibility)
        assertEquals("Title 5", plain.text(R.id.news_title))
    }

    @Test
    fun menuBlocksPeopleAndArticlesAndReports() {
        // Publishers 7, 7, 8, 9, 8. The third and fifth items share id 3 and publisher 8.
        val items = listOf(item(1, 1, 7), item(2, 1, 7), item(3, 1, 8), item(4, 1, 9), item(3, 1, 8))
        val a = adaptor(items)
        // A tag that is not a baoliao item must remove nothing.
        a.itemClicked(0, "not a baoliao item")
        assertEquals(5, a.count)
        // Menu positions follow block person, block article, report. Blocking publisher 7 must
        // leave ids 3 and 4.
        a.itemClicked(0, items[0].buildBaoLiaoItem())
        assertEquals(listOf(3, 4), a.listContentData.map { it.id })
        // Blocking the article with id 4 must leave only id 3.
        a.itemClicked(1, items[3].buildBaoLiaoItem())
        assertEquals(listOf(3), a.listContentData.map { it.id })
        // Report shows a dialog fragment, whose transaction runs only once the main looper is
        // idled.
        a.itemClicked(2, items[2].buildBaoLiaoItem())
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    @Test
    fun loginAsksWhichSpidersTheUserFollows() {
        val server = MockWebServer().apply { start() }
        // Points the repository at the mock server for the rest of the process.
        DataRepository.baseUrl = "http://${server.hostName}:${server.port}"
        val items = listOf(item(1, 1, 31), item(2, 1, 32))
        val a = adaptor(items, play = PlayClickListener {})
        EventBus.getDefault().post(LoginEvent())
        // With no saved user, a login event must not reach the server.
        assertEquals(0, server.requestCount)
        UserInfo.saveUserInfo(activity, UserInfo("u1"))
        val crashes = mutableListOf<Throwable>()
        // Exceptions on the worker thread would not fail the test, so a default handler collects
        // them and the list is checked to be empty later.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // The first answer has no data list and must be ignored without a crash.
        server.enqueue(MockResponse().setBody("""{"state":false,"message":"busy"}"""))
        EventBus.getDefault().post(LoginEvent())
        // Waiting for the first request keeps the second answer queued for the next login.
        server.takeRequest(3, TimeUnit.SECONDS)
        server.enqueue(MockResponse().setBody("""{"state":true,"data":[{"id":"s31","attention":true},{"id":"s32","attention":false}]}"""))
        EventBus.getDefault().post(LoginEvent())
        // The body is form-encoded, so the comma in s31,s32 arrives as %2C. Splitting into a set
        // ignores field order.
        assertEquals(setOf("userId=u1", "spiderIds=s31%2Cs32"), server.takeRequest(3, TimeUnit.SECONDS)!!.body.readUtf8().split("&").toSet())
        // Attention arrives through an event bus from a worker thread, so the loop idles the main
        // looper and polls for about two seconds at most.
        for (i in 0..100) {
            idle()
            if (items[0].spider_user.isAttention) break
            Thread.sleep(20)
        }
        assertEquals(listOf(true, false), items.map { it.spider_user.isAttention })
        assertEquals(listOf<Throwable>(), crashes)
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Destroying the activity must unregister the adaptor from EventBus.
        controller.destroy()
        assertFalse(EventBus.getDefault().isRegistered(a))
        server.shutdown()
    }

    @Test
    fun playControlCallsTheListener() {
        val played = mutableListOf<Int>()
        // Each of types 5, 3 and 9 has a play control. Clicking it must pass that row's item to
        // the listener.
        val a = adaptor(listOf(item(1, 5), item(2, 3), item(3, 9)), play = PlayClickListener { played += it.id })
        (0..2).forEach { a.getView(it, null, listView).findViewById<View>(R.id.news_play).performClick() }
        assertEquals(listOf(1, 2, 3), played)
    }
}
