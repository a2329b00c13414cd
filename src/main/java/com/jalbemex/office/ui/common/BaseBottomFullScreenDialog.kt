/*
 * Base for bottom sheets that open at a fixed, nearly full height. The sheet cannot be dragged, is
 * expanded on show, and closes only by the back key or by code. Subclasses create the binding in
 * initBinding, which onCreateView stores and returns. They then set up views in initView, which
 * runs after the binding exists.
 */
package com.jalbemex.office.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalbemex.office.R

abstract class BaseBottomFullScreenDialog<VB : ViewBinding> : BottomSheetDialogFragment() {

    protected lateinit var binding: VB

    /**
     * need for draggable = false and custom height
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // isCancelable is false, so this listener is what keeps the back key closing the sheet.
        // Returning true consumes the key.
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            false
        }
        dialog.setOnShowListener {
            // Runs once the dialog is shown, when the library's sheet container exists. If the
            // container is missing, nothing is changed.
            dialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let { bottomSheet: FrameLayout ->
                val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                sheetBehavior.isDraggable = false
                // The height is the display height minus CORRECTION, so a 2400 px tall display
                // gives 2300 px.
                val windowHeightPx: Int = windowHeight
                bottomSheet.layoutParams?.apply {
                    height = windowHeightPx
                }.also { bottomSheet.layoutParams = it }
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    private val windowHeight: Int
        get() = resources.displayMetrics.heightPixels - CORRECTION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops outside taps and the default back handling from cancelling the sheet.
        isCancelable = false
        initView(view = view, savedInstanceState = savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = initBinding(inflater = inflater, container = container)
        return binding.root
    }

    protected abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    companion object {

        private const val CORRECTION = 100
    }
}
