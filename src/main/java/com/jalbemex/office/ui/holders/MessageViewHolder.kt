/*
 * Fills one message row. The sent date is converted from one DateFormat pattern to another, the
 * short description is rendered from HTML, and an empty readAt marks the message as unread.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemMessageBinding
import com.jalbemex.office.domain.model.Message
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.fromHtml
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.visibleOrGone

class MessageViewHolder(
	private val item: ItemMessageBinding
) : BaseViewHolder<Message, ItemMessageBinding>(item) {

	override fun bindView(
		data: Message,
		isNotLastItem: Boolean,
		onItemClick: ((Message, Int, ItemMessageBinding) -> Unit)?
	) {
		with(item) {
			dateView.text = data.sentAt
				.stringDateConverter(
					DateFormat.UTC_SSSSSS,
					DateFormat.DAY_FULL_MONTH
				)
			titleView.text = data.subject
			infoView.text = data.shortDescription.fromHtml()
			unreadView.visibleOrGone(data.readAt.isEmpty())
			messageLayout.setOnSingleClickListener {
				if (data.readAt.isEmpty()) {
					// Hides the unread mark at once on click; data.readAt itself stays unchanged
					// here.
					unreadView.visibleOrGone(false)
				}
				// onItemClick is optional; when it is null, the click only hides the mark.
				onItemClick?.invoke(data, absoluteAdapterPosition, this)
			}
		}
	}
}
