/*
 * Binds a chat Message into one of two bubbles: a text bubble when it has no attachments, or an
 * image bubble built from its first attachment otherwise. Each branch hides the other layout, then
 * sets the read icon, background, side alignment and date, so a recycled holder keeps nothing from
 * its previous message. The query field is read during bindView, so it must be set before binding
 * for highlighting to apply. The click callback is not wired in this holder.
 */
package com.jalbemex.office.ui.holders

import android.view.Gravity
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.pririnor.pririnor_sdk.domain.entities.MessageType
import com.pririnor.pririnor_sdk.domain.entities.ReadStatus
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemChatMessageBinding
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.messageDate
import com.jalbemex.office.utils.toHighlight
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.loadImage
import com.jalbemex.office.utils.extensions.visibleOrGone

class ChatMessageViewHolder(private val item: ItemChatMessageBinding) :
        BaseViewHolder<Message, ItemChatMessageBinding>(item) {

        /**
         * Search text to highlight in the message body; it is read only in the text branch.
         */
        var query: String = ""

        override fun bindView(
            message: Message, isNotLastItem: Boolean, onItemClick: ((Message, Int, ItemChatMessageBinding) -> Unit)?
        ) {
            item.apply {
                // Null and empty attachment lists both take the text branch.
                if (message.attachments.isNullOrEmpty()){
                    textLayout.visibleOrGone(true)
                    attachmentLayout.visibleOrGone(false)

                    // When text is null the view gets null and shows nothing, which also clears
                    // text left from an earlier bind.
                    messageText.text = message.text?.toHighlight(
                        query,
                        root.resources.getColor(R.color.support_chat_query_color, null)
                    )
                    // Any read status other than READ shows the unread icon.
                    if (message.read == ReadStatus.READ) {
                        textReadStatus.setImageResource(R.drawable.ic_message_status_read)
                    } else {
                        textReadStatus.setImageResource(R.drawable.ic_message_status_unread)
                    }
                    when (message.type) {
                        // IN messages get the outcome background and sit at END with firstView
                        // shown; every other type takes the else branch, with the income
                        // background at START.
                        MessageType.IN -> {
                            textLayout.background = ContextCompat.getDrawable(
                                context, R.drawable.background_support_chat_outcome
                            )
                            firstView.visibleOrGone(true)
                            lastView.visibleOrGone(false)
                            chatMessageLayout.gravity = Gravity.END
                            textLayout.gravity = Gravity.END
                            messageText.setTextColor(
                                context.getColor(R.color.textColorPrimaryLight))
                        }
                        else -> {
                            textLayout.background = ContextCompat.getDrawable(
                                context, R.drawable.background_support_chat_income
                            )

                            firstView.visibleOrGone(false)
                            lastView.visibleOrGone(true)

                            chatMessageLayout.gravity = Gravity.START
                            textLayout.gravity = Gravity.START

                            // Text colour is set in both branches so a recycled view never keeps
                            // the other side's colour.
                            messageText.setTextColor(context.getColorFromAttr(R.attr.appTextColor))
                        }
                    }
                    textDate.text =messageDate(context, message.date)
                } else if (!message.attachments.isNullOrEmpty()) {
                    textLayout.visibleOrGone(false)
                    attachmentLayout.visibleOrGone(true)

                    // Only the first attachment is shown. Without a link the image is cleared.
                    message.attachments?.first()?.let {
                        val link = it.link
                        if (link != null) attachmentImage.loadImage(link)
                        else Glide.with(attachmentImage).clear(attachmentImage)
                    }

                    // Clipping to the BACKGROUND outline trims the image to the bubble drawable's
                    // shape, which is set further down in this branch.
                    attachmentLayout.clipToOutline = true
                    attachmentLayout.outlineProvider = ViewOutlineProvider.BACKGROUND

                    attachmentImage.clipToOutline = true
                    attachmentImage.outlineProvider = ViewOutlineProvider.BACKGROUND
                    if (message.read == ReadStatus.READ) {
                        attachmentReadStatus.setImageResource(R.drawable.ic_message_status_read)
                    } else {
                        attachmentReadStatus.setImageResource(R.drawable.ic_message_status_unread)
                    }
                    // This uses the same side rule as the text branch, but it aligns the status
                    // row instead of setting a text colour.
                    when (message.type) {
                        MessageType.IN -> {
                            attachmentLayout.background = ContextCompat.getDrawable(
                                context, R.drawable.background_support_chat_outcome
                            )
                            firstView.visibleOrGone(true)
                            lastView.visibleOrGone(false)
                            chatMessageLayout.gravity = Gravity.END
                            attachmentStatusLayout.gravity = Gravity.END

                        }
                        else -> {
                            attachmentLayout.background = ContextCompat.getDrawable(
                                context, R.drawable.background_support_chat_income
                            )

                            firstView.visibleOrGone(false)
                            lastView.visibleOrGone(true)

                            chatMessageLayout.gravity = Gravity.START
                            attachmentStatusLayout.gravity = Gravity.START
                        }
                    }
                    // The date goes to the attachment layout's own date view, not textDate.
                    attachmentDate.text =messageDate(context, message.date)
                }
            }
        }
}
