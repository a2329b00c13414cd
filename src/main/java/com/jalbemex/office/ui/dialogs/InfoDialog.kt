/*
 * Shows a title and an HTML-derived text, both taken from navigation arguments, inside a bottom
 * full-screen dialog base. The toolbar close action dismisses it, and the text view scrolls on its
 * own.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.databinding.DialogInfoBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.utils.extensions.fromHtml

class InfoDialog : BaseBottomFullScreenDialog<DialogInfoBinding>() {

    private val args: InfoDialogArgs by navArgs()

    override fun initBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogInfoBinding {
        // The parent is not used, so the binding is inflated without being attached to any
        // container.
        return DialogInfoBinding.inflate(inflater)
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        with(binding) {
            deltaToolbar.setOnCloseListener { dismiss() }
            deltaToolbar.setTitleText(args.title)
            infoView.apply {
                text = args.info.fromHtml()
                // ScrollingMovementMethod lets long info text scroll inside the text view itself.
                movementMethod = ScrollingMovementMethod()
            }
        }
    }
}
