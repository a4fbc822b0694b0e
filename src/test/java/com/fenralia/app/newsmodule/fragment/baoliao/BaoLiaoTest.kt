/*
 * Robolectric tests of the baoliao nav adapter shown in a RecyclerView. They cover each row's
 * texts and placeholder avatar, and the content's expand and collapse kept on the item. They also
 * cover row and more-menu clicks, the block list read through a second activity, and the report
 * dialog's request and resulting toast.
 */
package com.fenralia.app.newsmodule.fragment.baoliao

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenralia.app.newsmodule.R
import com.fenralia.app.newsmodule.fragment.SimpleBottomSheetDialog
import com.fenralia.app.newsmodule.fragment.baoliao.adapter.BaoLiaoNavListAdapter
import com.fenralia.app.newsmodule.model.baoliao.list.list.BaoNiaoListItem
import com.fenralia.app.newsmodule.utils.BaoLiaoBlockListUtils
import com.fenralia.app.newsmodule.utils.BaoLiaoItemMoreHandler
import com.fenralia.app.reslib.enums.AppFactoryGlobalConfig
import com.lanmelor.view.CollapsedTextViewAppfac
import com.talberio.repository.DataRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaoLiaoTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The first item has 600 characters of content and the column City. The second has an empty
     * title, an empty column and a zero count.
     */
    private val items = listOf(
        BaoNiaoListItem(1, 11, null, "Ann", "09:00", "Road works", "Long text ".repeat(60), "City", 3, 40, 5),
        BaoNiaoListItem(2, 12, null, "Bob", "10:00", "", "Short", "", 0, 1, 2))
    private val clicks = mutableListOf<Any>()
    private val adapter = BaoLiaoNavListAdapter(activity, null).apply {
        data.addAll(items)
        // Row clicks record the position, and menu picks record the position paired with the tag.
        // One list therefore shows both kinds in click order.
        setItemClickListener { position, _, _ -> clicks += position }
        simpleBtmItemClickListener = SimpleBottomSheetDialog.ItemClickListener { position, tag -> clicks += position to tag }
    }
    /**
     * The list is set as content and the looper idled during construction, so rows exist before
     * any test reads them.
     */
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@BaoLiaoTest.adapter
        activity.setContentView(this)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(i: Int) = list.getChildAt(i)
    private fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()

    @Test
    fun rowsShowTheirItems() {
        val ids = listOf(R.id.baoniaoren, R.id.baoniaoshijian, R.id.baoniaobiaoti, R.id.baoniaoTitle, R.id.tv_bao_liao_lan_mu,
            R.id.baoniaodianzanshu, R.id.baoniaodianpinglunshu, R.id.baoLiaoCommentNum)
        // A non-empty column is shown with a trailing bar: City becomes City|.
        assertEquals(listOf("Ann", "09:00", items[0].content, "Road works", "City|", "3", "40", "5"), ids.map { text(0, it) })
        assertEquals(listOf("Bob", "10:00", "Short", "", "0", "1", "2"), (ids - R.id.tv_bao_liao_lan_mu).map { text(1, it) })
        // An empty column hides its view instead of showing a bare bar.
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.tv_bao_liao_lan_mu).visibility)
        val avatar = row(0).findViewById<ImageView>(R.id.baoniaoRenNaoKe).drawable as ColorDrawable
        assertEquals(AppFactoryGlobalConfig.DEFAULT_IMAGE_LOAD_COLOR, avatar.color)
    }

    @Test
    fun contentClickTogglesAndTheItemKeepsIt() {
        // A click must flip showAll on the item. After rebinding, the content shows all lines, and
        // a second click goes back to three lines.
        val content = row(0).findViewById<CollapsedTextViewAppfac>(R.id.baoniaobiaoti)
        content.performClick()
        assertTrue(items[0].showAll)
        // The row is rebound, so its view must read showAll back from the item rather than keep
        // its own state.
        adapter.notifyItemChanged(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Int.MAX_VALUE, row(0).findViewById<TextView>(R.id.baoniaobiaoti).maxLines)
        row(0).findViewById<View>(R.id.baoniaobiaoti).performClick()
        assertFalse(items[0].showAll)
        assertEquals(3, row(0).findViewById<TextView>(R.id.baoniaobiaoti).maxLines)
    }

    @Test
    fun rowClickAndMoreMenu() {
        row(1).performClick()
        row(1).findViewById<View>(R.id.moreIcon).performClick()
        // The sheet's options are the children of the first child of the Material bottom-sheet
        // container.
        val menu = (ShadowDialog.getLatestDialog().findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf("屏蔽此人", "屏蔽此文", "举报"), (0..2).map { (menu.getChildAt(it) as TextView).text })
        // Tapping report must hand the row's item over as the tag.
        menu.getChildAt(2).performClick()
        // The row click gives 1; the report pick gives 2 paired with the second item.
        assertEquals(listOf(1, 2 to items[1]), clicks)
    }

    @Test
    fun blockListOutlivesTheInstance() {
        // Person 11 and item 2 are blocked through one activity, then checked through another one.
        BaoLiaoBlockListUtils.addBlockPeople(activity, "11")
        BaoLiaoBlockListUtils.addUserBlockItem(activity, "2")
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Pairs are (person, item). Person 11 is blocked, item 2 is blocked, and person 12 with
        // item 1 is not.
        assertEquals(listOf(true, true, false), listOf("11" to "9", "99" to "2", "12" to "1").map {
            BaoLiaoBlockListUtils.isBlocked(other, it.first, it.second) })
    }

    @Test
    fun reportSendsTheReasonAndToastsTheAnswer() {
        val server = MockWebServer().apply { start() }
        DataRepository.baseUrl = "http://${server.hostName}:${server.port}"
        // The queued answers are served in order: an HTML page, a JSON message, then a 500 status.
        // The first and the last must both end in the failure toast.
        server.enqueue(MockResponse().setBody("<html>Server error</html>"))
        server.enqueue(MockResponse().setBody("""{"state":true,"message":"Report 1 received"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        for (toast in listOf("举报失败", "Report 1 received", "举报失败")) {
            // Each round opens a fresh dialog for uid 11 and picks the first reason.
            BaoLiaoItemMoreHandler.showReportDialog(activity, 11, activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(null, 0, 0)
            // The reason is sent form-encoded as UTF-8, so the body holds its percent-encoded
            // bytes.
            assertEquals(setOf("reason=%E5%9E%83%E5%9C%BE%E5%B9%BF%E5%91%8A", "uid=11"),
                server.takeRequest(3, TimeUnit.SECONDS)!!.body.readUtf8().split("&").toSet())
            // The toast is posted from a worker thread to the main looper, so the loop idles and
            // polls until the expected text shows up.
            for (i in 0..100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (ShadowToast.getTextOfLatestToast() == toast) break
                Thread.sleep(20)
            }
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        server.shutdown()
    }
}
