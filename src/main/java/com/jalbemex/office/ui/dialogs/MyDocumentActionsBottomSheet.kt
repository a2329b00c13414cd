/*
 * Callers open the sheet only through show. It creates an instance, stores both callbacks and then
 * hands the sheet to the fragment manager under its class name as the tag. initView wires the
 * binding's two buttons to those callbacks.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.jalbemex.office.databinding.DialogMyDocumentsActionsBinding
import com.jalbemex.office.ui.common.BaseBottomDialog

/**
 * Bottom sheet with copy and download actions. Each button runs its callback, if set, and then
 * closes the sheet; a sheet that the system recreates has no callbacks.
 */
class MyDocumentActionsBottomSheet : BaseBottomDialog<DialogMyDocumentsActionsBinding>() {

    /**
     * Only show assigns this. It is lateinit and has no default, so reading it before assignment
     * throws, which is why the listeners check isInitialized first.
     */
    private lateinit var onCopyClick: () -> Unit
    private lateinit var onDownloadClick: () -> Unit

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogMyDocumentsActionsBinding =
        DialogMyDocumentsActionsBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            copyButton.setOnClickListener {
                // Without the isInitialized check, a click on a sheet that show did not build
                // would throw instead of just closing.
                if (::onCopyClick.isInitialized) onCopyClick.invoke()
                // dismiss is called after the callback in both cases, whether or not a callback
                // ran.
                dismiss()
            }
            downloadButton.setOnClickListener {
                if (::onDownloadClick.isInitialized) onDownloadClick.invoke()
                dismiss()
            }
        }
    }


    companion object {
        fun show(fragmentManager: FragmentManager, onCopyClick: () -> Unit, onDownloadClick: () -> Unit) {

            MyDocumentActionsBottomSheet()
                .apply {
                    this.onCopyClick = onCopyClick
                    this.onDownloadClick = onDownloadClick
                    // This two-argument show is the sheet's own, not the companion's
                    // three-argument one. Inside apply, this::class.java.name is the sheet's class
                    // name.
                    show(fragmentManager, this::class.java.name)
                }

        }
    }
}
