/*
 * Robolectric checks of several views and helpers. The write bottom sheet must report a tapped
 * item's position and close, and must expand again after being dragged. The update layout's
 * generated binding must hold the very views of the inflated layout. The save keys must take the
 * app's package name as a suffix, except StartApp.
 */
package com.fenralia.app

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenralia.app.assembly.util.Reflect
import com.fenralia.app.reslib.R
import com.fenralia.app.reslib.databinding.UpdateLayoutBindingImpl
import com.fenralia.app.reslib.enums.NativeDataSaveKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanmelor.details.been.WriteBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenralia.app.newsmodule.R as NewsR

@RunWith(RobolectricTestRunner::class)
class ViewJobsTest {
    /**
     * setup drives the activity through create, start and resume, so dialogs can be shown on it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each call builds and shows a fresh sheet. Its callback appends the reported position to the
     * shared list, so one list collects positions across every sheet.
     */
    private fun sheet(calls: MutableList<Int>) = WriteBottomSheetDialog(activity).apply {
        call = object : WriteBottomSheetDialog.FunCallBack {
            override fun onFun(position: Int) {
                calls += position
            }
        }
        show()
    }

    @Test
    fun writeSheetItemsDismissAndCallTheirPosition() {
        val ids = listOf(NewsR.id.write1, NewsR.id.write2, NewsR.id.write3, NewsR.id.write4, NewsR.id.write5)
        val calls = mutableListOf<Int>()
        // The close control is clicked last and must dismiss without reporting anything. That
        // leaves exactly the five item positions 0 to 4 in calls.
        for (id in ids + NewsR.id.close) {
            val dialog = sheet(calls)
            dialog.findViewById<View>(id)!!.performClick()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf(0, 1, 2, 3, 4), calls)
    }

    @Test
    fun writeSheetSnapsBackWhenDragged() {
        val dialog = sheet(mutableListOf())
        // The sheet is hidden first, so the final assertion can only pass if the drag callback
        // expands it again.
        dialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The behaviour's private callbacks field is read by reflection, so a drag state change
        // can be signalled directly without a touch gesture.
        val callbacks = Reflect.on(dialog.behavior).get<List<BottomSheetBehavior.BottomSheetCallback>>("callbacks")
        callbacks.forEach { it.onStateChanged(View(activity), BottomSheetBehavior.STATE_DRAGGING) }
        // Two seconds of fake time on the main looper let any delayed expansion posted by a
        // callback run before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.behavior.state)
    }

    @Test
    fun updateBindingHoldsTheLayoutViews() {
        val root = LayoutInflater.from(activity).inflate(R.layout.update_layout, null)
        // The binding is built with a null component over an already-inflated root. assertSame
        // then requires each field to be the instance findViewById returns.
        val binding = UpdateLayoutBindingImpl(null, root)
        assertSame(root, binding.root)
        assertSame(root.findViewById(R.id.LinearLayout), binding.LinearLayout)
        assertSame(root.findViewById(R.id.bt1), binding.bt1)
        assertSame(root.findViewById(R.id.t1), binding.t1)
        assertSame(root.findViewById(R.id.t2), binding.t2)
        assertSame(root.findViewById(R.id.t3), binding.t3)
        assertSame(root.findViewById(R.id.tx_cancel), binding.txCancel)
        assertSame(root.findViewById(R.id.tx_makesure), binding.txMakesure)
        assertSame(root.findViewById(R.id.v1), binding.v1)
    }

    @Test
    fun saveKeysGetThePackageName() {
        // The keys are read only after generatePkgValue has run with the activity, because they
        // are compared against its package name.
        NativeDataSaveKey.generatePkgValue(activity)
        val pkg = activity.packageName
        assertEquals(listOf("FirstOpen$pkg", "SplashImage$pkg", "SplashImageURL$pkg", "GuideImageLooked$pkg", "StartApp"),
            listOf(NativeDataSaveKey.FirstOpen, NativeDataSaveKey.SplashImage, NativeDataSaveKey.SplashImageURL,
                NativeDataSaveKey.GuideImageLooked, NativeDataSaveKey.StartApp))
    }
}
