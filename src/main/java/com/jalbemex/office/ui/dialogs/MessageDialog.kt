/*
 * Shows one inbox message in a full-screen bottom dialog, filled from the four navigation
 * arguments read through args. The body is rendered from HTML and scrolls inside its own view, and
 * the link button shows only when url has non-blank text.
 */
package com.jalbemex.office.ui.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.databinding.DialogMessageBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.utils.extensions.fromHtml
import com.jalbemex.office.utils.extensions.visibleOrGone

/**
 * One message of the inbox: date, title and text, with a button to its link when it has one.
 */
class MessageDialog : BaseBottomFullScreenDialog<DialogMessageBinding>() {

    private val args: MessageDialogArgs by navArgs()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogMessageBinding =
        DialogMessageBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            deltaToolbar.setOnCloseListener { dismiss() }
            dateView.text = args.date
            titleMessageView.text = args.title
            infoView.apply {
                // info holds HTML markup, so it is turned into styled text; the movement method
                // lets a long body scroll within the view.
                text = args.info.fromHtml()
                movementMethod = ScrollingMovementMethod()
            }
            // An empty or all-space url hides the button.
            urlButton.visibleOrGone(args.url.isNotBlank())
            urlButton.setOnClickListener {
                try {
                    // When no installed app handles the link, the exception is caught and the
                    // dialog stays open as it was.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.url)))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }
}
