/*
 * Shows a bottom sheet with a close control and five write options, and reports the chosen option
 * to a registered FunCallBack. The constructor inflates the layout, clears the sheet container's
 * background, and hooks the sheet behavior so that dragging snaps it back to expanded. It then
 * wires each option to dismiss the dialog and report its index.
 */
package com.lanmelor.details.been

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenralia.app.assembly.util.Reflect
import com.fenralia.app.newsmodule.R

class WriteBottomSheetDialog : BottomSheetDialog {
    /**
     * While this is null, tapping an option only dismisses the dialog.
     */
    var call:FunCallBack? = null

    /**
     * Receives the zero-based index of the tapped option, from 0 for write1 to 4 for write5.
     */
    interface FunCallBack{
        fun onFun(position:Int)
    }
    constructor(context: Context) : this(context, 0)

    constructor(context: Context, theme: Int) : super(context, theme) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.write_content_sheet, null)
        setContentView(inflate)
        delegate.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundColor(
                        context.resources.getColor(android.R.color.transparent))
        // Reads the behavior by field name through Reflect so that a state callback can be
        // attached.
        val behavior = Reflect.on(this).get<BottomSheetBehavior<FrameLayout>>("behavior")
        behavior.setBottomSheetCallback(object :BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging is cancelled by snapping the sheet back to fully expanded
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    this@WriteBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        // Close only dismisses the dialog and reports no index.
        inflate.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }

        // Each option dismisses the dialog first and then reports its index; for example, write3
        // reports 2.
        inflate.findViewById<View>(R.id.write1).setOnClickListener {
            dismiss()
            call?.onFun(0)

        }

        inflate.findViewById<View>(R.id.write2).setOnClickListener {
            dismiss()
            call?.onFun(1)
        }

        inflate.findViewById<View>(R.id.write3).setOnClickListener {
            dismiss()
            call?.onFun(2)
        }

        inflate.findViewById<View>(R.id.write4).setOnClickListener {
            dismiss()
            call?.onFun(3)
        }

        inflate.findViewById<View>(R.id.write5).setOnClickListener {
            dismiss()
            call?.onFun(4)
        }
    }



}
